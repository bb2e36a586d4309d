package com.tech.bbs.engine;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Cached background pool for engine work; results and failures are delivered on the main thread.
 */
public class ThreadUtil {
    private static final ScheduledExecutorService POOL = Executors.newScheduledThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public abstract static class SimpleTask<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        public void onFail(Throwable t) {
            t.printStackTrace();
        }

        void run() {
            try {
                final T result = doInBackground();
                MAIN.post(() -> onSuccess(result));
            } catch (final Throwable t) {
                MAIN.post(() -> onFail(t));
            }
        }
    }

    public static <T> void executeByCached(final SimpleTask<T> task) {
        POOL.execute(task::run);
    }

    public static <T> void executeByCachedWithDelay(final SimpleTask<T> task, long delay, TimeUnit unit) {
        POOL.schedule(task::run, delay, unit);
    }
}
