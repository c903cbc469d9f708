/*
 * Routes clicks from the browser screen's controls to the BrowserActivity it was built with,
 * choosing the action by the clicked view's id. One instance can serve every button, and ids not
 * listed in the switch do nothing.
 */
package com.velvovex.mx.videoplayer;

import android.view.View;

import com.ushareit.browser.BrowserActivity;

public class BrowserClickListener implements View.OnClickListener {

    final BrowserActivity activity;

    public BrowserClickListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.browser_start_hide_view:
                // The start view is hidden before the activity is told, so onStartViewHidden runs
                // with it already gone.
                BrowserActivity.getStartHideView(activity).setVisibility(View.GONE);
                BrowserActivity.onStartViewHidden(activity);
                break;
            case R.id.browser_url_stop:
                BrowserActivity.handleStop(activity);
                break;
            case R.id.browser_url_refresh:
                BrowserActivity.handleRefresh(activity);
                break;
            case R.id.browser_url_back:
                // The back control closes the whole screen rather than stepping back through web
                // history.
                activity.finish();
                break;
            case R.id.browser_url_download:
                BrowserActivity.handleDownload(activity);
                break;
            case R.id.browser_url_forward:
                activity.handleForward();
                break;
            case R.id.browser_url_edit:
                activity.webView.reload();
                break;
        }
    }
}
