/*
 * Hides the soft keyboard for the window that an EditText is attached to.
 */
package com.velvovex.mx.videoplayer;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class InputMethodUtils {
	private static int softInputFlag = -1;

	public static void hideSoftInput(Context context, EditText editText) {
		// A null view, or a view with no window token because it is not attached, is skipped, so
		// the input method service is never called for it.
		if (editText != null && editText.getWindowToken() != null) {
			InputMethodManager imm = (InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(editText.getWindowToken(),
					InputMethodManager.RESULT_UNCHANGED_SHOWN);
		}
	}
}
