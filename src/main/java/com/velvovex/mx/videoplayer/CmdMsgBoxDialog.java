/*
 * Turns the two buttons of a command message box into actions. Each button dismisses the box's
 * dialog, then runs the command named by that button's intent if there is one, and finally
 * finishes the box. Cancel can also send the app exit broadcast before finishing.
 */
package com.velvovex.mx.videoplayer;

import android.content.Intent;

import com.ushareit.cmd.CmdMsgBox;

public class CmdMsgBoxDialog extends ConfirmDialogFragment {

    final CmdMsgBox msgBox;

    public CmdMsgBoxDialog(CmdMsgBox msgBox) {
        this.msgBox = msgBox;
    }

    @Override
    public void onPositiveClick() {
        CmdMsgBox.getDialog(msgBox).dismiss();
        
        Intent intent = CmdMsgBox.getPositiveIntent(msgBox);
        if (intent != null) {
            runCommand(intent);
        }
        // Finishing comes last, so the command runs while the box is still alive.
        msgBox.finish();
    }

    @Override
    public void onNegativeClick() {
        CmdMsgBox.getDialog(msgBox).dismiss();
        
        Intent intent = CmdMsgBox.getNegativeIntent(msgBox);
        if (intent != null) {
            runCommand(intent);
        }
        
        // The exit broadcast goes out only when the box asks for exit on cancel, and it is sent
        // before the box finishes.
        if (CmdMsgBox.isExitOnCancel(msgBox)) {
            AppExitHelper.sendExitBroadcast(msgBox);
        }
        msgBox.finish();        
    }
    
    private void runCommand(Intent intent) {
        
        CmdDispatcher dispatcher = CmdDispatcher.factory.create("CommandMsgBox.showMsgBox.mDialog.doCommand");
        // The intent's cmd_id extra selects the command; when the dispatcher returns no command,
        // the intent is dropped.
        CmdInfo cmdInfo = dispatcher.getCmd(intent.getStringExtra("cmd_id"));
        if (cmdInfo != null) {
            dispatcher.handleCmd(cmdInfo, intent);
        }
    }
}
