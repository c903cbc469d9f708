/*
 * Shows the invite dialog through InviteCallback.callback(null), finds it under the fragment tag
 * "bluetooth", and drives its buttons, the back key and its background in Robolectric. After each
 * action the main looper is idled so that posted dismissals and starts have run before the checks.
 * Each path is checked by whether the dialog is still added, which activity was started for a
 * result, and how many click lines were logged.
 */
package com.velvovex.mx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/**
 * The confirm dialog, through the invite dialog that InviteCallback shows: its texts and buttons,
 * OK's positive action, and Cancel, back and the background.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDialogTest {
    private BaseActivity activity;
    private InviteDialog dialog;

    @Before
    public void showInviteDialog() {
        // setup() takes the activity to resumed, so the fragment manager can commit the dialog the
        // callback shows.
        activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        new InviteCallback(activity).callback(null);
        // The dialog's fragment transaction is posted to the paused main looper; without this
        // idle, findFragmentByTag would return null.
        idle();
        dialog = (InviteDialog) activity.getSupportFragmentManager().findFragmentByTag("bluetooth");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * performClick runs the listener at once, but the dismissal and any activity start are posted,
     * so the looper is idled afterwards.
     */
    private void click(int id) {
        dialog.getView().findViewById(id).performClick();
        idle();
    }

    /**
     * Counts log entries under any tag whose message is exactly "UF_InviteDialogClick: " plus the
     * choice. ShadowLog keeps entries for the whole test, so counts add up across dialogs: a
     * cancel followed by a back gives "cancel" a count of 2.
     */
    private int clicks(String choice) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            count += item.msg.equals("UF_InviteDialogClick: " + choice) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void showsItsTextsAndOkDismissesThenAsksToTurnOnBluetooth() {
        View view = dialog.getView();
        assertEquals(activity.getString(R.string.invite_content), ((TextView) view.findViewById(R.id.dialog_content)).getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_title).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.dialog_negative_button).getVisibility());

        click(R.id.dialog_positive_button);
        assertFalse(dialog.isAdded());
        // Only a positive click should start an activity for a result;
        // getNextStartedActivityForResult takes the request from the shadow's queue.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        assertEquals(4097, request.requestCode);
        assertEquals(1, clicks("ok"));
    }

    @Test
    public void cancelAndBackRunTheNegativeActionAndTheBackgroundOnlyCloses() {
        click(R.id.dialog_negative_button);
        assertFalse(dialog.isAdded());
        assertEquals(1, clicks("cancel"));

        // Each call builds a new activity and dialog, but the log is not cleared, so the expected
        // cancel count rises from 1 to 2.
        showInviteDialog();
        dialog.getDialog().onBackPressed();
        idle();
        assertFalse(dialog.isAdded());
        assertEquals(2, clicks("cancel"));

        showInviteDialog();
        // A background tap must close the dialog without logging a click, so the count stays at 2.
        click(R.id.view_dialog_background);
        assertFalse(dialog.isAdded());
        assertEquals(2, clicks("cancel"));
        // This reads the third activity's queue only: the background tap asked for nothing.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
