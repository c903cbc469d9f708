package com.velvovex.mx.videoplayer;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;

import java.util.List;

/**
 * Host that DelayedRunner refreshes and MoveItemRunnable moves playlist entries in.
 */
public abstract class DelayedRefreshHost {
    Playlist playlist;

    /** The list of entries that MoveItemRunnable moves. */
    interface Playlist {
        List<Object> getItems();
    }

    abstract void refresh();

    abstract void moveItem(List<Object> items, Object item, int fromIndex, int toIndex);

    /**
     * A view without a layer of its own that overlaps itself is drawn on a hardware layer while an
     * animation changes its alpha.
     */
    static boolean shouldRunOnHardwareLayer(View view, Animation animation) {
        if (view == null || view.getLayerType() != View.LAYER_TYPE_NONE || !view.hasOverlappingRendering()) {
            return false;
        }
        if (animation instanceof AnimationSet) {
            for (Animation child : ((AnimationSet) animation).getAnimations()) {
                if (child instanceof AlphaAnimation) {
                    return true;
                }
            }
        }
        return animation instanceof AlphaAnimation;
    }
}
