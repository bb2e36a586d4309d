/*
 * Holds one executor, created with the class and shared by the whole process; with its single
 * worker, posted tasks never overlap.
 */
package com.quanevan.managers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One background thread; tasks posted here run in order.
 */
public class ThreadManager {
    private static final ThreadManager instance = new ThreadManager();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static ThreadManager getInstance() {
        return instance;
    }

    public void post(Runnable task) {
        executor.execute(task);
    }
}
