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
  private static final ExecutorService b_3 = Executors.newFixedThreadPool(5);
  private static final ExecutorService g = Executors.newCachedThreadPool();
  private static final String a = b.class.getSimpleName();
  private final d e;
  private final c d_3;
  /**
   * Created with the constructing thread's Looper, so that thread must have one. Listener
   * callbacks are posted back to it.
   */
  private final Handler c_3 = new Handler();
  private final List<Callable<Boolean>> f;

  public b(Context context) {
    this.d_3 = c.a(context);
    this.e = d.a(context);
    this.f = new ArrayList();
  }

  public void a(@Nullable com.facebook.ads.internal.c.a listener) {
    // A snapshot is taken, so tasks queued after this call belong to the next batch.
    ArrayList<Callable<Boolean>> pending = new ArrayList(this.f);
    // This coordinator waits for the batch tasks outside the five pool threads, so that waiting
    // batches never hold the threads their tasks need.
    g.submit(new Runnable() {
      public void run() {
        List<Future<Boolean>> futures = new ArrayList(pending.size());

        for (Callable<Boolean> task : pending) {
          futures.add(b.b_3.submit(task));
        }

        try {
          // Waits for the tasks in order. The first failure stops the wait and reports b(), though
          // the other tasks keep running.
          for (Future<Boolean> future : futures) {
            future.get();
          }
        } catch (InterruptedException | ExecutionException e) {
          Log.e(b.a, "Exception while executing cache downloads.", e);
          b.this.c_3.post(new Runnable() {
            public void run() {
              if (listener != null) {
                listener.b();
              }

            }
          });
          return;
        }

        b.this.c_3.post(new Runnable() {
          public void run() {
            if (listener != null) {
              listener.a();
            }

          }
        });
      }
    });
    // The queue is cleared right after submission, not after the downloads finish.
    this.f.clear();
  }

  /**
   * Queues a download handled by c. b(url) queues one handled by d.
   */
  public void a(String url) {
    this.f.add(new b.a(url));
  }

  public void b(String url) {
    this.f.add(new b.b_2(url));
  }

  /**
   * Returns null when the cache server is not ready within 500 ms.
   */
  public String c(String url) {
    return this.e.b(url);
  }

  private class b_2 implements Callable<Boolean> {
    private final String b_3;

    public b_2(String url) {
      this.b_3 = url;
    }

    public Boolean a() {
      b.this.e.a(this.b_3);
      return true;
    }

    @Override
    public Boolean call() {
      return a();
    }
  }

  private class a implements Callable<Boolean> {
    private final String b_3;

    public a(String url) {
      this.b_3 = url;
    }

    public Boolean a() {
      b.this.d_3.a(this.b_3);
      return true;
    }

    @Override
    public Boolean call() {
      return a();
    }
  }
}
