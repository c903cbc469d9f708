/*
 * Runs full-screen playback: it builds a playlist from the launching intent, hands it to
 * PlayNavigationView, and ties that view, the drawer-backed PlaySlideView, a screen wake lock and
 * an exit receiver to the activity lifecycle. There are two ways in. A view intent recognised by
 * GlobalScanHelper yields at most one item, while start() packs a serialized list, a start
 * position and a source into extras. onSaveInstanceState writes the current list and position
 * under those same extra keys, so onCreate can copy them back onto the intent before loading. An
 * empty playlist is still reported, and then the activity finishes.
 */
package com.velvovex.mx.videoplayer.play;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.DrawerLayout;

import com.velvovex.mx.videoplayer.AppContext;
import com.velvovex.mx.videoplayer.BaseActivity;
import com.velvovex.mx.videoplayer.BaseFragmentActivity;
import com.velvovex.mx.videoplayer.PlayExitReceiver;
import com.velvovex.mx.videoplayer.GlobalScanHelper;
import com.velvovex.mx.videoplayer.IntentSource;
import com.velvovex.mx.videoplayer.PlayEventReporter;
import com.velvovex.mx.videoplayer.PlayableItem;
import com.velvovex.mx.videoplayer.PageStats;
import com.velvovex.mx.videoplayer.Preferences;
import com.velvovex.mx.videoplayer.R;
import com.velvovex.mx.videoplayer.RemoteConfigUpdater;
import com.velvovex.mx.videoplayer.VideoDetailItem;
import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;
import com.velvovex.mx.videoplayer.play.control.PlaySlideView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PlayActivity extends BaseActivity {

    private PowerManager.WakeLock wakeLock;
    private PlaySlideView slideView;
    private PlayNavigationView navigationView;

    /**
     * Guards the register/unregister pair, so repeated calls to either method do nothing until the
     * other one has run.
     */
    private AtomicBoolean receiverRegistered = new AtomicBoolean(false);
    private BroadcastReceiver exitReceiver = new PlayExitReceiver(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_play);
        // Both views must be found before they are wired together; onResume, onPause and onDestroy
        // call into navigationView without a null check.
        this.navigationView = this.findViewById(R.style.Platform_V25_AppCompat);
        this.slideView = this.findViewById(R.style.Platform_V25_AppCompat_Light);
        this.slideView.bindDrawer(this, (DrawerLayout) this.findViewById(R.style.Base_V22_Theme_AppCompat));
        this.navigationView.setPlaySlideView(this.slideView);
        Preferences.getInstance().setLastPlayTime(System.currentTimeMillis());
        this.registerExitReceiver();
        RemoteConfigUpdater.requestIfOnline(this.getApplicationContext());
        // The shared counter is raised here and lowered in onDestroy, so the two calls must stay
        // paired.
        BaseFragmentActivity.activityCount++;
        if (savedInstanceState != null) {
            // Recreated: the list and position that onSaveInstanceState kept take the start's place.
            this.setIntent(new Intent(this.getIntent()).setAction(null)
                    .putExtra("play_video_items", savedInstanceState.getString("play_video_items"))
                    .putExtra("play_video_position", savedInstanceState.getInt("play_video_position")));
        }
        // Runs after the intent rewrite, so a recreated activity loads the saved list and
        // position. The copied intent also keeps the original play_source extra.
        this.loadPlayList();
    }

    private void loadPlayList() {
        // Starts empty; the view-intent branch adds at most one item.
        List items = new ArrayList();
        int playPosition = 0;
        String source;
        if (GlobalScanHelper.getInstance().isViewIntent(this.getIntent())) {
            VideoDetailItem videoDetailItem = GlobalScanHelper.getInstance().itemFromIntent(this, this.getIntent());
            if (videoDetailItem != null) {
                items.add(videoDetailItem);
            }
            IntentSource intentSource = IntentSource.fromIntent(this.getIntent());
            // The source name unknown_portal is reported as third_party, and any other name passes
            // through unchanged.
            source = "unknown_portal".equals(intentSource.toString()) ? "third_party" : intentSource.toString();
        } else {
            // If this yields null, startPlayback treats it as an empty list and finishes the
            // activity.
            items = (List) AppContext.deserialize(this.getIntent().getStringExtra("play_video_items"));
            // Falls back to position 0 when the extra is missing.
            playPosition = this.getIntent().getIntExtra("play_video_position", 0);
            source = this.getIntent().getStringExtra("play_source");
        }
        this.startPlayback(items, playPosition, source);
    }

    private void startPlayback(final List<PlayableItem> playList, int startPosition, String playSource) {
        int playCount = 0;
        // For example, a null or empty list leaves playCount at 0: the start is reported with a
        // count of 0 and the activity finishes. A three-item list reports 3 and plays from
        // startPosition.
        if (playList != null && !playList.isEmpty()) {
            playCount = playList.size();
        }
        PlayEventReporter.reportPlayStart(this, playCount, playSource);
        if (playCount != 0) {
            this.navigationView.setPlayList(playList, startPosition);
        } else {
            this.finish();
        }
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        List<PlayableItem> items = new ArrayList();
        // Intents that are not view intents are ignored and the current playlist keeps playing.
        // setIntent is not called, so getIntent still returns the original intent.
        if (GlobalScanHelper.getInstance().isViewIntent(intent)) {
            VideoDetailItem videoDetailItem = GlobalScanHelper.getInstance().itemFromIntent(this, intent);
            if (videoDetailItem != null) {
                items.add(videoDetailItem);
            }
            IntentSource intentSource = IntentSource.fromIntent(intent);
            String source = "unknown_portal".equals(intentSource.toString()) ? "third_party" : intentSource.toString();
            // Always starts at position 0. If itemFromIntent returned null, the list is empty and
            // the activity finishes.
            this.startPlayback(items, 0, source);
        }
    }

    protected void onResume() {
        // The view is resumed and the wake lock taken before super.onResume; onPause undoes both
        // in the same order.
        this.navigationView.resume();
        this.acquireWakeLock();
        PageStats.onResume(this);
        super.onResume();
    }

    protected void onPause() {
        this.navigationView.pause();
        this.releaseWakeLock();
        PageStats.onPause(this);
        super.onPause();
    }

    protected void onDestroy() {
        this.navigationView.release(this);
        this.unregisterExitReceiver();
        BaseFragmentActivity.activityCount--;
        super.onDestroy();
    }

    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same keys that start() writes and onCreate restores, so the restore reads these
        // values back.
        outState.putString("play_video_items", AppContext.serialize(this.navigationView.getCurrentPlayList()));
        outState.putInt("play_video_position", this.navigationView.getCurrentPlayPosition());
        super.onSaveInstanceState(outState);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // navigationView is null only before onCreate has assigned it.
        if (this.navigationView != null) {
            this.navigationView.onOrientationChanged();
        }
    }

    public void onBackPressed() {
        // Back closes an open drawer first; the next Back press leaves the activity normally.
        if (this.slideView.isOpen()) {
            this.slideView.close();
        } else {
            super.onBackPressed();
        }
    }

    protected void acquireWakeLock() {
        // releaseWakeLock always nulls the field, so the null check below always passes and each
        // call creates a fresh lock.
        this.releaseWakeLock();
        if (this.wakeLock == null) {
            // Bright screen lock that also wakes the device up
            this.wakeLock = ((PowerManager) this.getSystemService("power")).newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, this.getClass().getSimpleName());
        }
        // The lock is acquired without a timeout and is held until releaseWakeLock runs in
        // onPause.
        if (this.wakeLock != null && !this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
        }
    }

    protected void releaseWakeLock() {
        if (this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
        // The field is cleared even when the lock was not held.
        this.wakeLock = null;
    }

    /**
     * The only place that sets play_source; loadPlayList reads it back and passes it to
     * reportPlayStart.
     */
    public static final void start(Context context, List<PlayableItem> playList, int startPosition, String playSource) {
        Intent intent = new Intent(context, PlayActivity.class);
        intent.putExtra("play_video_items", AppContext.serialize(playList));
        intent.putExtra("play_video_position", startPosition);
        intent.putExtra("play_source", playSource);
        context.startActivity(intent);
    }

    private void registerExitReceiver() {
        // The flag flips before registering and stays true even if registration throws; every
        // exception here is swallowed.
        if (this.receiverRegistered.compareAndSet(false, true)) {
            try {
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.ushareit.action.EXIT_SELF");
                filter.addAction("com.velvovex.mx.videoplayer.action.LOGOUT");
                // The receiver is registered on LocalBroadcastManager, so only broadcasts sent
                // through this app's local manager with either action reach it.
                LocalBroadcastManager.getInstance(this).registerReceiver(this.exitReceiver, filter);
            } catch (Exception e) {
            }
        }
    }

    private void unregisterExitReceiver() {
        // Unregisters only if the flag shows that a registration was attempted.
        if (this.receiverRegistered.compareAndSet(true, false)) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(this.exitReceiver);
            } catch (Exception e) {
            }
        }
    }
}
