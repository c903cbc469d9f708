package com.velvovex.mx.videoplayer;

import android.os.Bundle;

/**
 * Once the asynchronous step finishes, shows an InviteDialog with the invite text as its "content"
 * argument, whatever exception is passed in. The dialog reaches the activity through this object.
 */
public final class InviteCallback extends AsyncCallback {
    final BaseActivity activity;

    public InviteCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(Exception e) {
        Bundle args = new Bundle();
        args.putString("content", this.activity.getString(R.string.invite_content));
        ConfirmDialogFragment fragment = new InviteDialog(this);
        fragment.setArguments(args);
        fragment.show(this.activity.getSupportFragmentManager(), "bluetooth");
    }
}
