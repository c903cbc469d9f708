package com.facebook.ads.internal.c;

import android.content.Context;

/**
 * Stand-in for the Audience Network ad SDK's asset cache: one per process; nothing is downloaded
 * here.
 */
public class c {
  private static c a;

  private c() {
  }

  public static synchronized c a(Context context) {
    if (a == null) {
      a = new c();
    }
    return a;
  }

  /** Caches the asset at url; here there is nothing to fetch. */
  public void a(String url) {
  }
}
