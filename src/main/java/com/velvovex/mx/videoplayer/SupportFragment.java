package com.velvovex.mx.videoplayer;

import android.support.v4.app.Fragment;

/**
 * Root of the app's fragments: a support Fragment.
 */
public abstract class SupportFragment extends Fragment
{
}
