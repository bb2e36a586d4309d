/*
 * Provides one shared single-thread scheduled executor for background tasks and a Handler on the
 * main looper for UI posts. getScheduledExecutor creates the executor lazily and again after a
 * shutdown. execute and executeDelayed both go through it, so their tasks run one at a time on one
 * worker thread.
 */
package com.tech.bbs.bbmarket.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 线程工具类
 *
 */
public class ThreadUtil2 {

    /**
     * volatile so the unsynchronized first read in getScheduledExecutor sees a fully published
     * executor.
     */
    public static volatile ScheduledExecutorService scheduledExecutor;
    public static final Object lock = new Object();
    public static volatile Handler mainHandler;

    public static ScheduledExecutorService getScheduledExecutor() {
        ScheduledExecutorService executorService = scheduledExecutor;
        //先判断，这样只在第一次检查才需要同步检查。保证性能。
        if (executorService == null || executorService.isShutdown()) {
            synchronized (lock) {
                executorService = scheduledExecutor;
                // Re-checked under the lock so two threads that both saw null or shutdown create
                // only one executor.
                if (executorService == null || executorService.isShutdown()) {
                    executorService = Executors.newSingleThreadScheduledExecutor();
                    scheduledExecutor = executorService;
                }
            }
        }
        return executorService;
    }

    public static void initThreads() {
        // Assigns a fresh executor on every call, outside the lock, replacing the field's current
        // reference.
        scheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static void postToMainThread(Runnable runnable) {
        // Lazy creation without locking; a race could build two Handlers, but both target the main
        // looper, so posts still run on the UI thread.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(runnable);
    }

    /**
     * 后台线程中执行
     */
    public static void execute(final Runnable runnable) {
        if (runnable != null) {
            ScheduledExecutorService executorService = getScheduledExecutor();
            if (executorService != null) {
                executorService.schedule(runnable, 0, TimeUnit.MILLISECONDS);
            }
        }
    }

    public static void executeDelayed(final Runnable runnable, long delay) {
        if (runnable != null) {
            ScheduledExecutorService executorService = getScheduledExecutor();
            if (executorService != null) {
                // Negative delays are clamped to 0, so e.g. -50 runs as soon as the worker is
                // free.
                long delayMs = Math.max(0, delay);
                executorService.schedule(runnable, delayMs, TimeUnit.MILLISECONDS);
            }
        }
    }
}
