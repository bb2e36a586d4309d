package com.tech.android.analysis.sharjah.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work for Sharjah: tasks run one after another off the main thread, and their result
 * is handed back on the main thread.
 */
public class ThreadUtils {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * A unit of background work and what to do with its result.
     */
    public abstract static class Task2<T> {
        public abstract T doInBackground() throws Throwable;

        public abstract void onSuccess(T result);

        /** Called on the main thread when doInBackground throws. */
        public void onFail(Throwable t) {
            t.printStackTrace();
        }
    }

    public static <T> void execute(final Task2<T> task) {
        EXECUTOR.execute(() -> {
            try {
                final T result = task.doInBackground();
                MAIN.post(() -> task.onSuccess(result));
            } catch (final Throwable t) {
                MAIN.post(() -> task.onFail(t));
            }
        });
    }
}
