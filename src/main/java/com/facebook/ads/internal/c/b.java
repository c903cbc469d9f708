/*
 * Downloads cache entries in batches. a(String) and b(String) queue a URL for the asset cache or
 * the media cache, and a(listener) runs everything queued so far and empties the queue. A batch
 * succeeds only if every task finishes without throwing, and then listener.a() runs. The first
 * failure triggers listener.b() instead. c(String) reads from the media cache through d, and
 * queuing and starting happen on the caller's thread, with only the copied batch crossing to the
 * pools.
 */
package com.facebook.ads.internal.c;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Collects cache download tasks and runs them as one batch on a shared five-thread pool, while a
 * thread of its own waits for them. The result is reported on the handler's thread.
 */
public class b {
  private static final ExecutorService DOWNLOAD_POOL = Executors.newFixedThreadPool(5);
  private static final ExecutorService COORDINATOR_POOL = Executors.newCachedThreadPool();
  private static final String TAG = b.class.getSimpleName();
  private final d mediaCache;
  private final c assetCache;
  /**
   * new Handler() binds to the constructing thread's Looper, so b must be built on a thread that
   * has one, and listener calls run there.
   */
  private final Handler handler = new Handler();
  private final List<Callable<Boolean>> tasks;

  public b(Context context) {
    this.assetCache = c.a(context);
    this.mediaCache = d.a(context);
    this.tasks = new ArrayList();
  }

  public void a(@Nullable a listener) {
    // The queue is copied so the batch is fixed now. Tasks queued after this call, which clears
    // the list below, go into the next batch.
    ArrayList<Callable<Boolean>> pending = new ArrayList(this.tasks);
    // This coordinator waits for the batch tasks outside the five pool threads, so that waiting
    // batches never hold the threads their tasks need.
    COORDINATOR_POOL.submit(new Runnable() {
      public void run() {
        List<Future<Boolean>> futures = new ArrayList(pending.size());

        for (Callable<Boolean> task : pending) {
          futures.add(DOWNLOAD_POOL.submit(task));
        }

        try {
          for (Future<Boolean> future : futures) {
            // Results are ignored and only an exception matters. With three tasks where the second
            // throws, get stops at the second, b() is posted once, and the third keeps running
            // unwatched.
            future.get();
          }
        } catch (InterruptedException | ExecutionException e) {
          Log.e(TAG, "Exception while executing cache downloads.", e);
          b.this.handler.post(new Runnable() {
            public void run() {
              if (listener != null) {
                listener.b();
              }

            }
          });
          // Returning here keeps the success callback from also firing after a failure.
          return;
        }

        b.this.handler.post(new Runnable() {
          public void run() {
            // An empty batch reaches this point at once, so a() is reported even when nothing was
            // queued.
            if (listener != null) {
              listener.a();
            }

          }
        });
      }
    });
    this.tasks.clear();
  }

  public void a(String url) {
    this.tasks.add(new AssetCacheTask(url));
  }

  public void b(String url) {
    this.tasks.add(new MediaCacheTask(url));
  }

  public String c(String url) {
    return this.mediaCache.b(url);
  }

  private class MediaCacheTask implements Callable<Boolean> {
    private final String url;

    public MediaCacheTask(String url) {
      this.url = url;
    }

    /**
     * Returns true unless mediaCache.a throws. If d has no server ready, mediaCache.a does nothing
     * and the task still succeeds.
     */
    public Boolean a() {
      b.this.mediaCache.a(this.url);
      return true;
    }

    @Override
    public Boolean call() {
      return a();
    }
  }

  private class AssetCacheTask implements Callable<Boolean> {
    private final String url;

    public AssetCacheTask(String url) {
      this.url = url;
    }

    public Boolean a() {
      b.this.assetCache.a(this.url);
      return true;
    }

    @Override
    public Boolean call() {
      return a();
    }
  }
}
