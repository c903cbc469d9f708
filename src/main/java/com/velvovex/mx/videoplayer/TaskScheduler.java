package com.velvovex.mx.videoplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs tasks on a worker pool and hands their callbacks to the UI thread through the main looper.
 */
public final class TaskScheduler {
    private static final String TAG = "TaskScheduler";
    private static final Handler UI = new Handler(Looper.getMainLooper());
    private static final ScheduledExecutorService WORKERS = Executors.newScheduledThreadPool(4, threads("TaskScheduler"));
    private static final Map<TaskType, ScheduledExecutorService> QUEUES = new EnumMap<TaskType, ScheduledExecutorService>(TaskType.class);

    private TaskScheduler() {
    }

    public static void execute(BackgroundTask task) {
        execute(task, 0, 0);
    }

    /**
     * Runs the task on a worker workDelay ms from now, and its callback on the UI thread uiDelay ms
     * after the work ends.
     */
    public static void execute(BackgroundTask task, long workDelay, long uiDelay) {
        run(WORKERS, task, workDelay, uiDelay);
    }

    /** Safe from any thread. */
    public static void execute(AsyncCallback callback) {
        schedule(callback, 0, 0);
    }

    public static void execute(final NamedTask task) {
        WORKERS.execute(new Runnable() {
            @Override
            public void run() {
                Thread thread = Thread.currentThread();
                String threadName = thread.getName();
                thread.setName(task.name);
                try {
                    task.execute();
                } catch (RuntimeException e) {
                    Logger.error(TAG, task.name + " failed", e);
                } finally {
                    thread.setName(threadName);
                }
            }
        });
    }

    public static void schedule(Runnable work) {
        WORKERS.execute(work);
    }

    public static void schedule(BackgroundTask task) {
        execute(task);
    }

    /**
     * An AsyncCallback has no worker part, so both delays pass before it runs on the UI thread.
     */
    public static void schedule(AsyncCallback callback, long workDelay, long uiDelay) {
        post(callback, null, workDelay + uiDelay);
    }

    /**
     * Queues the task on the type's own worker. Width and height are size hints that the task
     * carries itself; name labels the request in the log.
     */
    public static void submit(TaskType type, BackgroundTask task, int width, int height, String name) {
        Logger.verbose(TAG, "submit " + type + ": " + name + " (" + width + "x" + height + ")");
        run(queue(type), task, 0, 0);
    }

    /**
     * Delivers a result that is already at hand; the callback still runs later on the UI thread,
     * never inside this call.
     */
    public static void submit(TaskType type, AsyncCallback callback, int width, int height) {
        post(callback, null, 0);
    }

    private static synchronized ScheduledExecutorService queue(TaskType type) {
        ScheduledExecutorService queue = QUEUES.get(type);
        if (queue == null) {
            queue = Executors.newSingleThreadScheduledExecutor(threads(type.name()));
            QUEUES.put(type, queue);
        }
        return queue;
    }

    private static void run(ScheduledExecutorService executor, final BackgroundTask task, long workDelay,
            final long uiDelay) {
        task.future = executor.schedule(new Runnable() {
            @Override
            public void run() {
                Exception error = null;
                try {
                    task.execute();
                } catch (Exception e) {
                    error = e;
                }
                post(task, error, uiDelay);
            }
        }, workDelay, TimeUnit.MILLISECONDS);
    }

    private static void post(final AsyncCallback callback, final Exception error, long delay) {
        UI.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (callback instanceof BackgroundTask && ((BackgroundTask) callback).isCancelled()) {
                    return;
                }
                callback.callback(error);
            }
        }, delay);
    }

    private static ThreadFactory threads(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable work) {
                Thread thread = new Thread(work, name + "-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
