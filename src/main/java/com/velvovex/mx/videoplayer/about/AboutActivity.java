/*
 * Shows AboutFragment under the app's action bar in the settings layout with the about title; the
 * left bar button closes the screen and the right one does nothing.
 */
package com.velvovex.mx.videoplayer.about;

import android.os.Bundle;

import com.velvovex.mx.videoplayer.AboutFragment;
import com.velvovex.mx.videoplayer.ActionBarBaseActivity;
import com.velvovex.mx.videoplayer.R;

/**
 * About screen: the app's action bar over AboutFragment, built like the settings screens.
 */
public class AboutActivity extends ActionBarBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        getSupportFragmentManager().beginTransaction()
                .add(R.style.Base_TextAppearance_AppCompat_Medium, new AboutFragment()).commit();
        // commit only queues the fragment transaction, so the title is set before the fragment is
        // actually added.
        setTitleRes(R.string.about_title);
    }

    @Override
    public void onRightButtonClick() {
    }

    @Override
    public void onLeftButtonClick() {
        finish();
    }
}
