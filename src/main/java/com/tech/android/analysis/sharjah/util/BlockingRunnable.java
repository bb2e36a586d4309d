/*
 * Runs the subclass's run() on a new single-thread executor and blocks the caller until run()
 * counts down mTaskCompleted.
 */
package com.tech.android.analysis.sharjah.util;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 在新线程中执行任务，并阻塞调用线程直到 mTaskCompleted 被计数归零
 */
public abstract class BlockingRunnable implements Runnable {

    protected CountDownLatch mTaskCompleted = null;

    public void executeAndWait() {
        mTaskCompleted = new CountDownLatch(1);
        ExecutorService executor = Executors.newFixedThreadPool(1);
        executor.execute(this);
        executor.shutdown();
        try {
            // If run() never counts the latch down, this waits forever; an interrupt restores the
            // flag and leaves the latch set.
            mTaskCompleted.await();
            mTaskCompleted = null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

}
