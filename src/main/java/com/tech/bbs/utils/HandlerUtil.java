package com.tech.bbs.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public class HandlerUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        return MAIN_HANDLER;
    }

    /**
     * Runs at once when already on the main thread, otherwise posts.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Always posts, even from the main thread.
     */
    public static void post(Runnable runnable) {
        if (runnable != null) {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Posts to the end of the main queue, behind everything already waiting.
     */
    public static void postEnqueue(Runnable runnable) {
        post(runnable);
    }

    /**
     * @param delay in milliseconds
     */
    public static void postTaskDelay(Runnable runnable, long delay) {
        if (runnable != null) {
            MAIN_HANDLER.postDelayed(runnable, delay);
        }
    }

    public static void cancel(Runnable runnable) {
        if (runnable != null) {
            MAIN_HANDLER.removeCallbacks(runnable);
        }
    }
}
