package com.velvovex.mx.videoplayer;

/**
 * Confirmation dialog for the invite flow: both buttons record the choice in InviteStats, and only
 * the positive button goes on to ask for Bluetooth to be enabled through the activity held by
 * InviteCallback.
 */
public class InviteDialog extends ConfirmDialogFragment {
    final InviteCallback inviteCallback;

    InviteDialog(InviteCallback inviteCallback) {
        this.inviteCallback = inviteCallback;
    }

    @Override
    public void onPositiveClick() {
        InviteStats.collectDialogClick(this.inviteCallback.activity, "ok");
        // A failure from the enable request is logged and swallowed, so the click handler does not
        // throw.
        try {
            BluetoothHelper.requestEnable(this.inviteCallback.activity, 4097);
        } catch (Exception e) {
            Logger.error("UI.InviteActivity", e);
        }
    }

    @Override
    public void onNegativeClick() {
        InviteStats.collectDialogClick(this.inviteCallback.activity, "cancel");
    }
}
