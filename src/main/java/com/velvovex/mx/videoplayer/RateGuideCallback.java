/*
 * Shows the rating guide once the asynchronous work it is handed to completes.
 */
package com.velvovex.mx.videoplayer;

import com.velvovex.mx.videoplayer.rate.RateGuideView;

/**
 * 展示评分引导
 */
public class RateGuideCallback extends AsyncCallback {

	public RateGuideCallback(RateGuideView guideView) {
		super();
		this.guideView = guideView;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velvovex.mx.videoplayer.AsyncCallback#callback(java.lang.Exception)
	 */
	@Override
	public void callback(Exception e) {
		// The exception argument is ignored, so the guide appears even after a failure.
		guideView.showGuide();
	}

	final RateGuideView guideView;

}
