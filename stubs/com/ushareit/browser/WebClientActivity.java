package com.ushareit.browser;

/**
 * Stand-in for the outside SDK's web page screen: the app's own BrowserActivity, which loads the
 * extra "url".
 */
public class WebClientActivity extends BrowserActivity {
}
