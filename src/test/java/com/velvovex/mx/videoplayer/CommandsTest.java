package com.velvovex.mx.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.LocalBroadcastManager;

import com.ushareit.browser.WebClientActivity;
import com.ushareit.cmd.CmdMsgBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Commands: each type the executor knows, the dispatcher's queue, the message box, notifications. */
@RunWith(RobolectricTestRunner.class)
public class CommandsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final CmdDispatcher dispatcher = CmdDispatcher.factory.create("test");

    private boolean execute(Context context, int type, String cmd) {
        return CommandExecutor.execute(context, "medium", type, cmd, null);
    }

    private static CmdInfo cmd(String id, String type, int execType, String param) {
        CmdInfo cmd = new CmdInfo(id, type);
        cmd.execType = execType;
        cmd.param = param;
        return cmd;
    }

    @Test
    public void eachCommandTypeStartsWhatItNames() {
        assertTrue(execute(app, 1, "#Intent;action=test.OPEN;end"));
        assertEquals("test.OPEN", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(execute(app, 2, "#Intent;action=test.TELL;end"));
        assertEquals("test.TELL", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(execute(app, 3, "#Intent;component=com.velvovex.mx.videoplayer/.service.CommonService;end"));
        assertEquals(".service.CommonService", shadowOf(app).getNextStartedService().getComponent().getShortClassName());
        assertTrue(execute(app, 6, "https://video.example/v"));
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals("Open with", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("https://video.example/v", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertTrue(execute(app, 7, "{url:'https://page.example',title:'Page'}"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebClientActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("Page", web.getStringExtra("title"));
        assertTrue(execute(app, 8, "{inner_func_type:5}"));
        assertEquals("mailto:feedback@support.example", shadowOf(app).getNextStartedActivity().getDataString());

        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertTrue(execute(activity, 9, "{title:'News',msg:'Hello'}"));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment feed = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("feed");
        assertTrue(feed.getDialog().isShowing());

        assertFalse(execute(app, 4, "x"));
        assertTrue(execute(app, 0, "x"));
    }

    @Test
    public void theDispatcherRunsQueuedCommandsOnceAndUnderWifiOnlyJustTheDefaultTypes() {
        new AppPreferences(app).putBoolean("wifi_download_only", true);
        dispatcher.addCmd(cmd("q1", CmdDispatcher.TYPE_EXEC, 1, "#Intent;action=test.Q1;end"));
        dispatcher.addCmd(cmd("q2", "cmd_type_other", 1, "#Intent;action=test.Q2;end"));
        CommandRegistry.executeCmds(app, 1, false, true);
        CommandRegistry.executeCmds(app, 1, false, true);
        assertEquals("test.Q1", shadowOf(app).getNextStartedActivity().getAction());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(CmdInfo.WAITING, dispatcher.getCmd("q2").state);
    }

    private CmdMsgBox box(String positiveId, String negativeId, boolean exitOnCancel) {
        Intent intent = new Intent(app, CmdMsgBox.class).putExtra("title", "Update").putExtra("msg", "Now?")
                .putExtra("positive_intent", new Intent().putExtra("cmd_id", positiveId))
                .putExtra("negative_intent", new Intent().putExtra("cmd_id", negativeId))
                .putExtra("exit_on_cancel", exitOnCancel);
        CmdMsgBox box = Robolectric.buildActivity(CmdMsgBox.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return box;
    }

    @Test
    public void msgBoxButtonsRunTheirCommandsAndCancelCanCloseEveryScreen() {
        dispatcher.addCmd(cmd("yes", CmdDispatcher.TYPE_EXEC, 1, "#Intent;action=test.YES;end"));
        dispatcher.addCmd(cmd("no", CmdDispatcher.TYPE_EXEC, 2, "#Intent;action=test.NO;end"));
        CmdMsgBox box = box("yes", "no", false);
        CmdMsgBox.getDialog(box).getView().findViewById(R.id.dialog_positive_button).performClick();
        assertEquals("test.YES", shadowOf(app).getNextStartedActivity().getAction());
        assertTrue(box.isFinishing());

        final boolean[] exit = {false};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                exit[0] = true;
            }
        }, new IntentFilter("com.ushareit.action.EXIT_SELF"));
        box = box("yes", "no", true);
        CmdMsgBox.getDialog(box).getView().findViewById(R.id.dialog_negative_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("test.NO", shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertTrue(exit[0] && box.isFinishing());
    }

    private Notification notify(NotificationData data) {
        dispatcher.addCmd(new CmdInfo("n" + data.id, CmdDispatcher.TYPE_NOTIFICATION));
        dispatcher.getCmd("n" + data.id).notification = data;
        CommandRegistry.executeCmds(app, 1, false, true);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(data.id);
    }

    private static NotificationData data(int id) {
        NotificationData data = new NotificationData();
        data.id = id;
        data.ticker = "New";
        data.title = "<b>Title</b>";
        data.content = "Text";
        return data;
    }

    @Test
    public void aNotificationCommandShowsItsNotificationAndCancelRemovesIt() {
        NotificationData data = data(7);
        data.contentIntentType = 1;
        data.contentIntentUri = "#Intent;action=test.OPEN;end";
        data.deleteIntentType = 2;
        data.deleteIntentUri = "#Intent;action=test.GONE;end";
        Notification n = notify(data);
        assertEquals("Title", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Text", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("test.OPEN", shadowOf(n.contentIntent).getSavedIntent().getAction());
        assertTrue(shadowOf(n.contentIntent).isActivity());
        assertTrue(shadowOf(n.deleteIntent).isBroadcast());
        assertTrue((shadowOf(n.deleteIntent).getFlags() & PendingIntent.FLAG_IMMUTABLE) != 0);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Messages", manager.getNotificationChannel(n.getChannelId()).getName().toString());
        new NotificationCmdHandler().cancel(app, 7);
        assertNull(shadowOf(manager).getNotification(7));
    }

    @Test
    public void aCustomViewAndABigPictureTakeTheirLayouts() throws Exception {
        NotificationData custom = data(8);
        custom.showType = 1;
        custom.contentViewTitle = "Now";
        assertEquals(R.layout.notification_cmd_content, notify(custom).contentView.getLayoutId());
        java.io.File png = java.io.File.createTempFile("pic", ".png");
        android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
        NotificationData big = data(9);
        big.showType = 2;
        big.imageUrl = png.toURI().toString();
        assertEquals(R.layout.notification_cmd_big, notify(big).bigContentView.getLayoutId());
    }
}
