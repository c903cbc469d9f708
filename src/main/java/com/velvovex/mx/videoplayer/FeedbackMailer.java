package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class FeedbackMailer {

	/**
	 * Opens a mail app with the address, subject and a body that ends in a device info block. Any
	 * exception, including no app handling ACTION_SENDTO, goes to ActivityLauncher.openFeedbackPage.
	 */
	public static void sendFeedbackEmail(Context context, String emailAddr,
			String emailTitle) {
		try {
			// 发送邮件
			StringBuilder emailText = new StringBuilder();
			// The body starts with four empty lines, which sit above the separator-framed device
			// info section.
			emailText.append("\n");
			emailText.append("\n");
			emailText.append("\n");
			emailText.append("\n");
			emailText.append("--------------------------------------------");
			emailText.append("\n");
			emailText.append(context.getString(R.string.settings_feedback_device_info));
			emailText.append("\n");
			emailText.append("--------------------------------------------");
			emailText.append("\n");

			emailText.append(buildDeviceInfo(context));
			Uri uri = Uri.parse("mailto:" + emailAddr);
			Intent i = new Intent(Intent.ACTION_SENDTO, uri);
			i.setData(uri);
			i.putExtra(Intent.EXTRA_SUBJECT, emailTitle);
			i.putExtra(Intent.EXTRA_TEXT, emailText.toString());
			// Required when the context is not an Activity; otherwise startActivity throws.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
		} catch (Exception e) {
			ActivityLauncher.openFeedbackPage(context, "1764505645645432843835", "superSPlayer");
		}
	}

    /**
     * Device info text appended to the feedback mail.
     */
    private static String buildDeviceInfo(Context context) {
        return "sdasdas";
    }
}
