package com.tech.bbs.analysis.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.tech.bbs.base.proxy.ThreadManager;

public abstract class HandlerThreadManager2 {
    private HandlerThread thread;
    private Handler handler;

    /**
     * Starts the thread eagerly; a failure is only printed, and post() tries startThread() again.
     */
    public HandlerThreadManager2() {
        try {
            startThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startThread() {
        // Also restarts a thread that has died. The lock is the base class, so all subclasses take
        // turns creating threads.
        if (thread == null || !thread.isAlive()) {
            synchronized (HandlerThreadManager2.class) {
                if (thread == null || !thread.isAlive()) {
                    thread = new HandlerThread(getThreadName());
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    protected abstract String getThreadName();

    /**
     * Any exception here, including one from an inline run, sends the runnable to ThreadManager
     * instead.
     */
    public void post(final Runnable runnable) {
        try {
            // run inline unless async recording is switched on
            if (!com.tech.bbs.analysis.AnalysisManager2.isAnalysisAllowed()) {
                runnable.run();
            } else {
                startThread();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Catching inside the task keeps one failing task from ending the handler
                        // thread.
                        try {
                            runnable.run();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

        } catch (Exception e) {
            //use default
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
}
