/*
 * Dialog fragment base that gives every dialog a shared window animation, falls back to plain
 * fragment mode when no dialog exists, and swallows failures in show.
 */
package com.velvovex.mx.videoplayer;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

public class BaseDialogFragment extends SupportDialogFragment
{

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setWindowAnimations(R.style.DialogAnimation);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        // This must run before super.onActivityCreated, which works with the dialog only while
        // showsDialog is true.
        if (getDialog() == null)
        {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void show(final FragmentManager manager, final String tag)
    {
        try
        {
            super.show(manager, tag);
        }
        catch (IllegalStateException e) 
        {
            Logger.e("BaseDialogFragment", "show dialog exception " + e);
        } 
    }

}
