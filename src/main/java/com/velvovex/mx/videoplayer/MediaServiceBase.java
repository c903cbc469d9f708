/*
 * Abstract contract for a playback service. It covers playing and prepared state, progress updates
 * with current and buffered positions, a state dump to a writer, and creating a session from a
 * title.
 */
package com.velvovex.mx.videoplayer;

import android.support.v4.app.FragmentTransaction;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public abstract class MediaServiceBase  {
    public abstract FragmentTransaction getPlaybackState();
    public abstract boolean isPlaying();
    public abstract boolean isPrepared();
    public abstract void onProgressChanged(int currentPosition, int bufferedPosition);
    public abstract void dumpState(String prefix, FileDescriptor fd, PrintWriter writer, String[] args);
    public abstract SupportFragment createSession(String title);
}
