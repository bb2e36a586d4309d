package com.tech.bbs.ipc.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Background tasks for the IPC layer: a cached pool for work, a scheduler for delays, and results
 * delivered on the main thread.
 */
public class ThreadUtil {

    private static final ExecutorService CACHED = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    private static Handler mainHandler;

    public static <T> void executeByCached(Task<T> task) {
        task.future = CACHED.submit(task::runTask);
    }

    /**
     * The delay counts in the given unit; the task then runs on the cached pool.
     */
    public static <T> void executeByCachedWithDelay(Task<T> task, long delay, TimeUnit unit) {
        task.future = SCHEDULER.schedule(() -> executeByCached(task), delay, unit);
    }

    /**
     * A task not yet run is dropped and gets onCancel; one already running is interrupted.
     */
    public static void cancel(Task<?> task) {
        if (task != null) {
            task.cancel();
        }
    }

    private static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public abstract static class Task<T> {
        private volatile boolean cancelled;
        private volatile Future<?> future;

        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public abstract void onCancel();

        public abstract void onFail(Throwable t);

        public boolean isCanceled() {
            return cancelled;
        }

        public void cancel() {
            if (cancelled) {
                return;
            }
            cancelled = true;
            Future<?> f = future;
            if (f != null) {
                f.cancel(true);
            }
            getMainHandler().post(this::onCancel);
        }

        void runTask() {
            if (cancelled) {
                return;
            }
            try {
                final T result = doInBackground();
                if (!cancelled) {
                    getMainHandler().post(() -> onSuccess(result));
                }
            } catch (final Throwable t) {
                if (!cancelled) {
                    getMainHandler().post(() -> onFail(t));
                }
            }
        }
    }

    /**
     * Task whose cancel and failure callbacks do nothing unless overridden.
     */
    public abstract static class SimpleTask<T> extends Task<T> {
        @Override
        public void onCancel() {
        }

        @Override
        public void onFail(Throwable t) {
            t.printStackTrace();
        }
    }
}
