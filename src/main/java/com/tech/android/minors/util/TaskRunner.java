/*
 * Runs a task on the main thread, at once when already there, otherwise posted to the main
 * looper's queue.
 */
package com.tech.android.minors.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行任务：已在主线程时直接执行，否则投递到主线程
 */
public final class TaskRunner {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        // Only the main thread has the main looper, so this test is true exactly there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }
}
