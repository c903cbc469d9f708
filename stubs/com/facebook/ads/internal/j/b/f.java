package com.facebook.ads.internal.j.b;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK's media cache server: nothing is cached or proxied, so
 * a url is handed back as it is.
 */
public class f {
  public f(Context context) {
  }

  /** Precaches the media at url; here there is nothing to fetch. */
  public void a(String url) {
  }

  /** The url to play the media from. */
  public String b(String url) {
    return url;
  }
}
