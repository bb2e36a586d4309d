/*
 * Offers one place to run work on the main thread through a Handler, on two cached thread pools
 * for general and database work, and after a delay through a Timer. The pools and timer exist only
 * after init(). Until then, work-thread posts are silently dropped. UI posts don't depend on
 * init(), because the handler is created lazily on first use.
 */
package com.tech.bbs.wmrecommend.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * desc : 线程工具
 */
public class WMRThreadUtil {

    /**
     * Created by the constructor or on the first post, and bound to the main looper, so
     * everything posted through it runs on the UI thread.
     */
    private static volatile Handler mHandler;
    /**
     * Null until init(). Each call to init() replaces all three fields with new instances.
     */
    private static ExecutorService mNormalTask;
    private static ExecutorService mDbTask;
    private static Timer mTimer;

    /**
     * Creating an instance only makes sure the shared main-looper handler exists. No per-instance
     * state is kept.
     */
    public WMRThreadUtil() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * This is not guarded, so calling it twice leaves the earlier pools and timer unreferenced but
     * still alive.
     */
    public static void init() {
        mNormalTask = Executors.newCachedThreadPool();
        mDbTask = Executors.newCachedThreadPool();
        mTimer = new Timer();
    }

    public static boolean isMainThread() {
        try {
            // The comparison is true only on the thread that owns the main looper. Any exception
            // is logged and reported as false.
            return Looper.getMainLooper().getThread() == Thread.currentThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void postDbWorkThread(Runnable r) {
        // The field is copied to a local so the null check and the execute call see the same pool.
        Executor dbTask = mDbTask;
        if (dbTask != null) {
            dbTask.execute(r);
        }
    }

    public static void postUiThread(Runnable r) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.post(r);
    }

    public static void postWorkThread(Runnable r) {
        Executor normalTask = mNormalTask;
        if (normalTask != null) {
            normalTask.execute(r);
        }
    }

    /**
     * Only callbacks still queued on the shared handler are removed. A null runnable, or a call
     * before any handler exists, does nothing.
     */
    public static void removeUiThread(Runnable r) {
        if (mHandler != null && r != null) {
            mHandler.removeCallbacks(r);
        }
    }

    /**
     * Like the undelayed overload, this creates the handler if it has not been created yet.
     */
    public static void postUiThread(Runnable r, long delayMills) {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        mHandler.postDelayed(r, delayMills);
    }

    public static void postWorkThread(Runnable runnable, long delayMills) {
        if (mNormalTask != null) {
            // The Timer thread only waits. When the delay ends, the runnable is handed to the
            // general pool, so it runs on a pool thread and not on the timer thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mNormalTask.execute(runnable);
                }
            }, delayMills);
        }
    }
}
