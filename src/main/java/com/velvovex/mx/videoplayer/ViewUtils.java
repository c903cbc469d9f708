/*
 * Helpers that swap popup fragments in and out of an activity and change a view's layout params.
 * addFragment and removeFragment both cast the activity to ContainerActivity and record the
 * current fragment there: it is set on add and cleared on remove.
 */
package com.velvovex.mx.videoplayer;

import android.os.Build;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ViewUtils {

	public static void addFragment(FragmentActivity activity, PopupFragment fragment) {
		if (activity == null || fragment == null) {
			return;
		}

		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.replace(R.style.TextAppearance_AppCompat_Widget_Switch, fragment);
		// A plain commit throws if it runs after the activity has saved its state, unlike the
		// commitAllowingStateLoss used in removeFragment.
		ft.commit();
		((ContainerActivity) activity).setPendingFragment(fragment);
	}

	public static void removeFragment(FragmentActivity activity, BaseFragment fragment) {
		if (activity == null || fragment == null) {
			return;
		}
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		ft.remove(fragment);
		// commitAllowingStateLoss lets the removal go through even after the state is saved, but
		// the change can be lost if the activity is later restored.
		ft.commitAllowingStateLoss();
		((ContainerActivity) activity).setPendingFragment(null);
	}

	public static boolean isKitKatOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	public static void setTopMargin(View view, int topMargin) {
		// The view must already have MarginLayoutParams; otherwise the cast throws
		// ClassCastException, and a view with null params throws NullPointerException.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view
				.getLayoutParams();
		params.topMargin = topMargin;
		// Setting the params back on the view makes it request a new layout, so the new margin
		// takes effect.
		view.setLayoutParams(params);
	}

	public static void setGravity(View view, int gravity) {
		// Works only for direct children of a FrameLayout, since only their params carry a gravity
		// field.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view
				.getLayoutParams();
		params.gravity = gravity;
		view.setLayoutParams(params);
	}

}
