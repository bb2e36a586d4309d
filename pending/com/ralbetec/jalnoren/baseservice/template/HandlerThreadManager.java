/*
 * Runs work on one background HandlerThread per instance, named by the subclass through
 * getThreadTag. ensureThreadState builds the thread and its Handler on first use, and again
 * whenever the thread has died; post and cancel call it before they touch the handler.
 */
package com.ralbetec.jalnoren.baseservice.template;

import android.os.Handler;
import android.os.HandlerThread;

import com.ralbetec.jalnoren.base.proxy.AsyncExecutor;

/**
 * <p>
 * 后台线程管理类
 */
public abstract class HandlerThreadManager {
    private Handler handler;
    private HandlerThread handlerThread;

    protected abstract String getThreadTag();

    /**
     * getThreadTag is called here before a subclass constructor body runs, so it must not rely on
     * the subclass's own fields. Failures are only printed, and later calls try again.
     */
    public HandlerThreadManager() {
        try {
            ensureThreadState();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void ensureThreadState() {
        if (handlerThread == null || !handlerThread.isAlive()) {
            // The lock is the class object, shared by every subclass instance; the second check
            // stops two callers from each starting a thread.
            synchronized (HandlerThreadManager.class) {
                if (handlerThread == null || !handlerThread.isAlive()) {
                    handlerThread = new HandlerThread(getThreadTag());
                    handlerThread.start();
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
    }

    /**
     * 向子线程发消息,若无法执行则在异步线程执行
     *
     * @param runnable
     */
    public void post(Runnable runnable) {
        try {
            ensureThreadState();
            handler.post(runnable);
        } catch (Exception e) {
            // If building the thread or posting throws, the runnable still runs, but on
            // AsyncExecutor instead of this thread.
            AsyncExecutor.execute(runnable);
        }
    }

    /**
     * Removes pending posts of this exact runnable only; any error is swallowed.
     */
    public void cancel(Runnable runnable) {
        try {
            ensureThreadState();
            handler.removeCallbacks(runnable);
        } catch (Exception e) {
        }
    }
}
