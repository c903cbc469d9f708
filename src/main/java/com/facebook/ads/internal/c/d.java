/*
 * Keeps one process-wide d that builds an f on a background thread and forwards URLs to it. Each
 * call waits at most 500 ms for f. If f is not ready, a(String) does nothing, b(String) returns
 * null, and later calls try again.
 */
package com.facebook.ads.internal.c;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.ads.internal.j.b.f;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class d {
  private static d instance;
  private static final String TAG = d.class.getSimpleName();
  private final Future<f> pendingServer;

  private d(final Context context) {
    this.pendingServer = Executors.newSingleThreadExecutor().submit(new Callable<f>() {
      public f call() {
        return new f(context);
      }
    });
  }

  public static d a(Context context) {
    Context applicationContext;
    if (instance == null) {
      // Uses the application context so the singleton keeps no Activity alive. The same context
      // also serves as the lock for the second null check.
      applicationContext = context.getApplicationContext();
      synchronized(applicationContext) {
        if (instance == null) {
          instance = new d(applicationContext);
        }
      }
    }

    return instance;
  }

  @Nullable
  private f awaitServer() {
    f server;
    try {
      // If building f takes 800 ms, a call at 100 ms gives up at 600 ms. A call at 900 ms gets f
      // at once, because a completed Future returns immediately.
      server = this.pendingServer.get(500L, TimeUnit.MILLISECONDS);
    } catch (InterruptedException | ExecutionException | TimeoutException e) {
      Log.e(TAG, "Timed out waiting for cache server.", e);
      server = null;
    }

    return server;
  }

  public void a(String url) {
    f server = this.awaitServer();
    if (server != null) {
      server.a(url);
    }
  }

  @Nullable
  public String b(String url) {
    f server = this.awaitServer();
    return server == null ? null : server.b(url);
  }
}
