/*
 * Handler that sets the fragment's tapCount back to zero on every message, whatever its what or
 * contents.
 */
package com.velvovex.mx.videoplayer;

import android.os.Handler;
import android.os.Message;

class ResetHandler extends Handler
{

    final AboutFragment fragment;

    ResetHandler(AboutFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg)
    {
        fragment.tapCount = 0;
    }

}
