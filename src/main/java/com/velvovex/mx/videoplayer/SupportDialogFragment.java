package com.velvovex.mx.videoplayer;

import android.support.v4.app.DialogFragment;

/**
 * Root of the app's dialogs: a support DialogFragment.
 */
public class SupportDialogFragment extends DialogFragment
{
}
