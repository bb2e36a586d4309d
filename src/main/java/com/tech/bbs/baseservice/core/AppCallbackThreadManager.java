/*
 * Runs callbacks and SDK initialisation either on the main thread or on one background
 * HandlerThread that is created lazily and re-created if it dies. Which thread is chosen depends
 * on module flags or BBAppHelper.initSDKAsync. post wraps each task so its exceptions are printed
 * and swallowed, and falls back to ThreadManager.run if posting itself fails. The safe methods
 * switch threads only when the current thread is not the target; otherwise they run the task
 * inline and synchronously.
 */
package com.tech.bbs.baseservice.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.baseservice.BBAppHelper;
import com.tech.bbs.baseservice.module.BBAppModule;
import com.tech.bbs.utils.HandlerUtil;

/**
 * UI 和 固定子线程的 Handler类
 * 主要 用于 转到UI线程 或者 某些 要永远放到 一个线程中执行的 任务
 */
public class AppCallbackThreadManager {
    private static final String TAG = "AppCallbackThreadManager";
    /**
     * Created eagerly; the constructor is public, so any other instance gets its own separate
     * thread.
     */
    private static AppCallbackThreadManager INSTANCE = new AppCallbackThreadManager();
    private HandlerThread handlerThread;
    private Handler handler;

    public static AppCallbackThreadManager getInstance() {
        return INSTANCE;
    }

    public AppCallbackThreadManager() {
        try {
            ensureThreadState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureThreadState() {
        // Double-checked under a class-wide lock, so the thread is built only when it was never
        // started or has stopped.
        if (handlerThread == null || !handlerThread.isAlive()) {
            synchronized (AppCallbackThreadManager.class) {
                if (handlerThread == null || !handlerThread.isAlive()) {
                    handlerThread = new HandlerThread("AppModuleManager_" + "Callback");
                    handlerThread.start();
                    // The handler is bound to the new thread's looper, so posted tasks run one at
                    // a time in posting order.
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    public void post(final Runnable runnable) {
        try {
            ensureThreadState();
            // Task exceptions are caught and printed inside the wrapper, so they do not propagate
            // out of the looper.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            // Used if ensureThreadState or handler.post throws, so the task still runs elsewhere.
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 以设置的线程执行一段代码
     *
     * @param runnable 待执行的代码
     */
    public void safeCallback(BBAppModule module, Runnable runnable) {
        boolean isCurrentOnMainLooper = Thread.currentThread() == Looper.getMainLooper().getThread();
        // UI modules called off the main thread go through HandlerUtil.post. A non-UI module
        // called on the main thread goes to the shared background thread, while calls already off
        // the main thread run on whatever thread they are on.
        if (module.callbackOnUIThread()) {
            if (!isCurrentOnMainLooper) {
                HandlerUtil.post(runnable);
            } else {
                runnable.run();
            }
        } else {
            if (isCurrentOnMainLooper) {
                post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * 以设置的线程执行一段代码
     *
     * @param runnable 待执行的代码
     */
    public void safeInitSDK(BBAppModule module, Runnable runnable) {
        boolean isCurrentOnMainLooper = Thread.currentThread() == Looper.getMainLooper().getThread();
        if (module.forceInitSDKOnUIThread()) {
            //如果要求在UI线程执行但是当前不是在 UI线程，需要转到 UI线程执行
            if (!isCurrentOnMainLooper) {
                HandlerUtil.post(runnable);
            } else {
                runnable.run();
            }
        } else {
            //在统一设置允许线程执行的应该执行的线程
            if (BBAppHelper.initSDKAsync() && isCurrentOnMainLooper) {
                // Work leaves the main thread only when async init is enabled; otherwise it always
                // runs inline on the caller.
                post(runnable);
            } else {
                runnable.run();
            }
        }
    }

    /**
     * 以设置的线程执行一段代码
     *
     * @param runnable 待执行的代码
     */
    public void safeInitSDK(Runnable runnable) {
        // Same as the module overload, but with no per-module requirement to run on the UI thread.
        boolean isCurrentOnMainLooper = Thread.currentThread() == Looper.getMainLooper().getThread();
        //在统一设置允许线程执行的应该执行的线程
        if (BBAppHelper.initSDKAsync() && isCurrentOnMainLooper) {
            post(runnable);
        } else {
            runnable.run();
        }
    }
}
