package com.ushareit.cmd;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.velvovex.mx.videoplayer.CmdMsgBoxDialog;

/**
 * A dialog screen for a command: extras "title" and "msg"; its buttons run the commands of the
 * Intents "positive_intent" and "negative_intent" (each names "cmd_id"); with "exit_on_cancel"
 * the negative button closes every screen.
 */
public class CmdMsgBox extends FragmentActivity {
    private CmdMsgBoxDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // No fragment state is restored: the dialog has no no-arg constructor and is made anew.
        super.onCreate(null);
        Bundle args = new Bundle();
        args.putString("title", getIntent().getStringExtra("title"));
        args.putString("content", getIntent().getStringExtra("msg"));
        dialog = new CmdMsgBoxDialog(this);
        dialog.setArguments(args);
        dialog.show(getSupportFragmentManager(), "cmd_msg_box");
    }

    public static CmdMsgBoxDialog getDialog(CmdMsgBox box) {
        return box.dialog;
    }

    public static Intent getPositiveIntent(CmdMsgBox box) {
        return box.getIntent().getParcelableExtra("positive_intent");
    }

    public static Intent getNegativeIntent(CmdMsgBox box) {
        return box.getIntent().getParcelableExtra("negative_intent");
    }

    public static boolean isExitOnCancel(CmdMsgBox box) {
        return box.getIntent().getBooleanExtra("exit_on_cancel", false);
    }
}
