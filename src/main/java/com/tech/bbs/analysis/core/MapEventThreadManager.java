/*
 * Eagerly created singleton owning one HandlerThread named "MapEventThreadManager" that receives
 * every posted task. Unlike HandlerThreadManager2 it has no inline path: post restarts the thread
 * if it has died, wraps the task so exceptions are printed, and falls back to ThreadManager.run
 * only when starting or posting throws.
 */
package com.tech.bbs.analysis.core;

import android.os.Handler;
import android.os.HandlerThread;

import com.tech.bbs.base.proxy.ThreadManager;

public class MapEventThreadManager {
    /**
     * Created at class load, so the thread starts on first use of the class.
     */
    private static MapEventThreadManager INSTANCE = new MapEventThreadManager();
    private HandlerThread thread;
    private Handler handler;

    /**
     * The constructor is public, so each extra instance starts a separate thread of its own.
     */
    public MapEventThreadManager() {
        try {
            startThread();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startThread() {
        if (thread == null || !thread.isAlive()) {
            // Locks on HandlerThreadManager2.class, sharing one lock with that hierarchy's thread
            // starts.
            synchronized (HandlerThreadManager2.class) {
                if (thread == null || !thread.isAlive()) {
                    thread = new HandlerThread(getThreadName());
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
    }

    public static MapEventThreadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Not an override, since this class does not extend HandlerThreadManager2; startThread reads
     * it directly.
     */
    protected String getThreadName() {
        return "MapEventThreadManager";
    }

    public void post(final Runnable runnable) {
        try {
            startThread();
            // Each task is wrapped so an exception is printed instead of escaping into the handler
            // thread.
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
