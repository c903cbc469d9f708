/*
 * Inflates fragment_about, sets one shared click listener on each entry of ROWS, and fills the
 * version line from the installed package's versionName through the about_version string.
 */
package com.velvovex.mx.videoplayer;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * About page: the app's version and the rate, update, feedback, terms and privacy rows.
 */
public class AboutFragment extends BaseFragment {
    private static final int[] ROWS = {
            R.style.Base_Theme_AppCompat_Light_Dialog_MinWidth, R.style.Base_ThemeOverlay_AppCompat_Dialog,
            R.style.Base_V11_Theme_AppCompat_Dialog, R.style.Base_V11_Theme_AppCompat_Light_Dialog,
            R.style.Base_V11_ThemeOverlay_AppCompat_Dialog};

    /**
     * Taps counted on this page; ResetHandler sets it back to 0.
     */
    int tapCount;

    /**
     * Given this fragment and built once, so every row shares the same listener.
     */
    private final View.OnClickListener clickListener = new AboutClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_about, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        for (int row : ROWS) {
            view.findViewById(row).setOnClickListener(clickListener);
        }
        // Stays empty when the package lookup fails, so the version line still shows, with a blank
        // version.
        String version = "";
        try {
            version = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.e("UI.AboutFragment", "no package info: " + e);
        }
        ((TextView) view.findViewById(R.id.about_version)).setText(getString(R.string.about_version, version));
    }
}
