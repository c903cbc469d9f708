/*
 * Creates a GradeDialog for the given source and shows it with tag "grade"; the context must be a
 * BaseActivity, or the cast throws.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;

public class RatingDialogLauncher {
	public static void show(Context context, String source) {
		GradeDialog dialog = new GradeDialog(context, source);
		dialog.show(((BaseActivity) context).getSupportFragmentManager(),
				"grade");
	}
}
