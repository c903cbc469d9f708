/*
 * Removes the rating guide once an exit animation finishes, and leaves the start callback to the
 * base listener's behaviour.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.rate.RateGuideView;

/**
 * 隐藏评分引导的监听器
 */
public class RateGuideHideListener extends AnimationListener {

	public RateGuideHideListener(RateGuideView guideView) {
		super();
		this.guideView = guideView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velvovex.mx.videoplayer.AnimationListener#onAnimationStart(com.velvovex.mx.videoplayer.BaseAnimator)
	 */
	@Override
	public void onAnimationStart(BaseAnimator result) {
		super.onAnimationStart(result);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velvovex.mx.videoplayer.AnimationListener#onAnimationEnd(com.velvovex.mx.videoplayer.BaseAnimator)
	 */
	@Override
	public void onAnimationEnd(BaseAnimator result) {
		// The base handling runs first and the guide is hidden only afterwards, so the view stays
		// up until the animation ends.
		super.onAnimationEnd(result);
		guideView.hideGuide();
	}

	final RateGuideView guideView;

}
