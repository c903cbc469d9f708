/*
 * Concrete rating dialog that sends satisfied raters to the app's own market listing and everyone
 * else to a feedback page. Each analytics event is tagged with the source string the dialog was
 * built with.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

import com.velvovex.mx.videoplayer.rate.RateGuideView;

public final class GradeDialog extends RatingDialog {

	GradeDialog(Context context, String source) {
		this.context = context;
		this.source = source;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velvovex.mx.videoplayer.RatingDialog#onSubmit()
	 */
	@Override
	public void onSubmit() {
		// The listing opened is for this app's own package name, taken from the context.
		ActivityLauncher.openMarket(context,
				context.getPackageName(), "SPlayer",
				"grade_playit", true);
		
		// 仅在安装了 Google Play 时展示评分引导
		if (PackageUtil.isInstalled(
				context, "com.android.vending")) {
			RateGuideView guideview = new RateGuideView(
					context);
			guideview.showGuideDelayed(1500L);
		}
		
		// The label is the bar's star count from getRatingString, e.g. "5" for a five-star bar.
		Analytics.trackEvent(context, "likeit", source, getRatingString());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.velvovex.mx.videoplayer.RatingDialog#onFeedback()
	 */
	@Override
	public void onFeedback() {
		ActivityLauncher.openFeedbackPage(context,
				"YOUR_FACEBOOK_PAGE_ID", "superSPlayer");
		Analytics.trackEvent(context, "feedback", source, getRatingString());
	}

	final Context context;
	final String source;

}
