/*
 * Promotes a view to a hardware layer for the length of an animation when
 * DelayedRefreshHost.shouldRunOnHardwareLayer approves, then returns it to no layer at the end.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;
import android.view.animation.Animation;

/**
 * 控制控件层级的动画监听器
 */
class ViewAnimationListener implements Animation.AnimationListener {

	public ViewAnimationListener(View animatedView, Animation animation) {

		// If either argument is null the view stays unset; the animation itself is only checked,
		// never stored.
		if (animatedView != null && animation != null) {
			this.animatedView = animatedView;
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only undoes a layer that onAnimationStart set, as recorded in animating.
		if (animating) {
			ViewLayerUtil.setLayerType(animatedView, View.LAYER_TYPE_NONE,
					null);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// do nothing
	}

	@Override
	public void onAnimationStart(Animation animation) {
		animating = DelayedRefreshHost.shouldRunOnHardwareLayer(animatedView,
				animation);
		if (animating) {
			ViewLayerUtil.setLayerType(
					animatedView, View.LAYER_TYPE_HARDWARE, null);
		}
	}

	private View animatedView;
	private boolean animating = false;
}
