/*
 * Forwards clicks on the action bar's right button to the owning activity's onRightButtonClick,
 * passing nothing else along.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

class ActionClickListener implements View.OnClickListener
{

    final ActionBarBaseActivity activity;

    ActionClickListener(ActionBarBaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onRightButtonClick();
    }

}
