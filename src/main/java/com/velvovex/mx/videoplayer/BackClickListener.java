/*
 * Forwards clicks on the action bar's left button to the activity's onLeftButtonClick; the clicked
 * view is ignored.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class BackClickListener implements View.OnClickListener
{

    final ActionBarBaseActivity activity;

    BackClickListener(ActionBarBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onLeftButtonClick();
    }

}
