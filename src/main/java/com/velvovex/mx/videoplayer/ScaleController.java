/*
 * Base for player view controllers. Subclasses supply the view, attachment, player binding and
 * fullscreen handling. This class sizes that view for a video's dimensions and applies a zoom
 * scale to it. getView must return a view whose layout params are FrameLayout.LayoutParams.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public abstract class ScaleController {
    /**
     * listener is only stored in this class, for subclasses to use.
     */
    protected ViewCreatedListener listener;
    protected float scale = 1.0f;

    public abstract void attach(Context context);

    public abstract void bind(VideoPlayer player);

    public abstract View getView();

    public abstract boolean isEnabled();

    public abstract void setFullscreen(boolean isFullscreen);

    public void setListener(ViewCreatedListener listener) {
        this.listener = listener;
    }

    public void layoutVideo(VideoDetailItem item) {
        int width = 0;
        int height;
        ScreenSize manager = ScreenSize.getInstance(getView().getContext());
        int screenWidth = manager.screenWidth;
        int screenHeight = manager.screenHeight;
        int videoWidth = item.videoWidth;
        int videoHeight = item.videoHeight;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getView().getLayoutParams();
        // Flag 0 fits the video inside the screen at its own aspect ratio, 1 fills the whole
        // screen, and any other value gives 0 by 0.
        switch (item.hisPlayFlag) {
            case 0:
                double screenRatio = screenWidth * 1.0 / screenHeight;
                double videoRatio = videoWidth * 1.0 / videoHeight;
                // Example: a 1920x1080 screen with a 640x480 video gives 1.33 < 1.78, so width is
                // 1080 / 480 * 640 = 1440 and height is 1080.
                if (videoRatio >= screenRatio) {
                    // Fit to the screen width
                    width = screenWidth;
                    height = (int) (videoHeight * (screenWidth * 1.0 / videoWidth));
                } else if (videoRatio < screenRatio) {
                    // Fit to the screen height
                    width = (int) (screenHeight * 1.0 / videoHeight * videoWidth);
                    height = screenHeight;
                } else {
                    // Reached when both video sizes are 0: 0/0 is NaN, both comparisons fail and
                    // the view gets 0 by 0.
                    height = 0;
                }
                break;
            case 1:
                width = screenWidth;
                height = screenHeight;
                break;
            default:
                height = 0;
                break;
        }
        params.width = width;
        params.height = height;
        // Any leftover space is split evenly on both sides.
        params.gravity = Gravity.CENTER;
        getView().setLayoutParams(params);
    }

    /**
     * The scale stays between 0.25 and 2.5 and is applied to both axes. The result is the scale as
     * a percentage, signed by the factor's direction. From 1.0, a factor of 0.1 returns 110 and
     * -0.1 returns -90.
     */
    public int zoom(float factor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.scale += factor;
            if (this.scale > 2.5f) {
                this.scale = 2.5f;
            } else if (this.scale < 0.25f) {
                this.scale = 0.25f;
            }
            getView().setScaleX(this.scale);
            getView().setScaleY(this.scale);
        }
        // Below API 14 the scale never changes, but the percentage is still computed from it.
        return (int) ((factor >= 0.0f ? 100 : -100) * this.scale);
    }

    public void resetScale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            this.scale = 1.0f;
            getView().setScaleX(this.scale);
            getView().setScaleY(this.scale);
        }
    }
}
