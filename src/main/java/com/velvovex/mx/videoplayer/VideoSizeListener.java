/*
 * On each video size change, records the new size on the current item. It then either lays the
 * video out at once or first asks the activity to rotate to the item's orientation. Either way it
 * ends by updating the control bar's fullscreen layout and the view's stored video orientation.
 */
package com.velvovex.mx.videoplayer;

import android.app.Activity;
import android.media.MediaPlayer;

import com.velvovex.mx.videoplayer.play.control.PlayNavigationView;

public class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    final PlayNavigationView navigationView;

    public VideoSizeListener(PlayNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        VideoDetailItem detailItem = PlayNavigationView.getCurrentItem(this.navigationView);
        if (detailItem == null) {
            // With no current item, a blank one still carries the new sizes into the layout.
            detailItem = new VideoDetailItem();
        }
        detailItem.videoWidth = width;
        detailItem.videoHeight = height;
        // The view's context must be an Activity for these casts. When a rotation is requested
        // instead, this call does no layout and does not change the aspect mode.
        if (!PlayerSettings.isOrientationSupported() || ((Activity) PlayNavigationView.getViewContext(this.navigationView)).getRequestedOrientation() == detailItem.getScreenOrientation()) {
            PlayNavigationView.getScaleController(this.navigationView).layoutVideo(detailItem);
            PlayNavigationView.getControlBar(this.navigationView).setAspectMode(detailItem.hisPlayFlag);
        } else if (PlayerSettings.isOrientationSupported()) {
            ((Activity) PlayNavigationView.getViewContext(this.navigationView)).setRequestedOrientation(detailItem.getScreenOrientation());
        }
        // The control bar and the view are updated with the orientation on every size change.
        PlayNavigationView.getControlBar(this.navigationView).setFullScreenLayout(((Activity) PlayNavigationView.getViewContext(this.navigationView)).getRequestedOrientation());
        PlayNavigationView.setVideoOrientation(this.navigationView, detailItem.getScreenOrientation());
    }
}
