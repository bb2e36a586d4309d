/*
 * Runs posted Runnables one after another on a single HandlerThread. The thread is created and
 * started the first time anything is posted. Null runnables are ignored, and the thread is never
 * stopped here.
 */
package com.tech.bbs.base.template;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * One background thread, named by the subclass's tag and started on first use, that runs posted
 * work in order.
 */
public abstract class HandlerThreadManager {
    private HandlerThread thread;
    private Handler handler;

    protected abstract String getThreadTag();

    /**
     * Synchronized so that concurrent first posts create one thread and one handler, not two.
     */
    private synchronized Handler getHandler() {
        if (handler == null) {
            thread = new HandlerThread(getThreadTag());
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }

    public void post(Runnable runnable) {
        if (runnable != null) {
            getHandler().post(runnable);
        }
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        if (runnable != null) {
            getHandler().postDelayed(runnable, delayMillis);
        }
    }

    public void remove(Runnable runnable) {
        // Reads the field instead of calling getHandler, so removing before any post does not
        // start the thread.
        if (runnable != null && handler != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
