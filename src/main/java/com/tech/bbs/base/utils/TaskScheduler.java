/*
 * Owns four daemon pools plus a private one-thread timer. execute submits a ScheduledTask to a
 * pool at once, while executeDelayed waits on the timer and then submits it. Either way the caller
 * gets the ScheduledTask. Its future field moves from the timer's future to the pool's, so cancel
 * acts on whichever stage the task is in.
 */
package com.tech.bbs.base.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The base layer's thread pools: general work, IO, computation and one single thread, each able
 * to run a task now or after a delay.
 */
public class TaskScheduler {
    public static final ExecutorService CACHED = Executors.newCachedThreadPool(factory("bb-task"));
    /**
     * Twice the core count with a floor of four: 2 cores give 4 threads, 8 cores give 16.
     */
    public static final ExecutorService IO = Executors.newFixedThreadPool(
            Math.max(4, Runtime.getRuntime().availableProcessors() * 2), factory("bb-io"));
    /**
     * One thread per core with a floor of two: 1 core gives 2 threads, 6 cores give 6.
     */
    public static final ExecutorService COMPUTATION = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), factory("bb-computation"));
    public static final ExecutorService SINGLE = Executors.newSingleThreadExecutor(factory("bb-single"));
    private static final ScheduledExecutorService TIMER = Executors.newSingleThreadScheduledExecutor(factory("bb-timer"));

    /**
     * Names each pool's threads name-1, name-2 and so on. Marks them daemon so idle pools do not
     * keep the JVM from exiting.
     */
    private static ThreadFactory factory(final String name) {
        final AtomicInteger count = new AtomicInteger();
        return r -> {
            Thread t = new Thread(r, name + "-" + count.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
    }

    public static ScheduledTask<Object> execute(ExecutorService executor, Runnable runnable) {
        ScheduledTask<Object> task = new ScheduledTask<>(runnable);
        task.future = executor.submit(task::run);
        return task;
    }

    /**
     * Waits on the timer, then hands the task to the executor.
     */
    public static ScheduledTask<Object> executeDelayed(final ExecutorService executor, Runnable runnable,
                                                       long delay, TimeUnit unit) {
        final ScheduledTask<Object> task = new ScheduledTask<>(runnable);
        Future<?> timerFuture = TIMER.schedule(() -> {
            // Checked before submitting so a task cancelled during the delay never reaches the
            // pool; run checks the flag once more.
            if (!task.isCancelled()) {
                synchronized (task) {
                    task.future = executor.submit(task::run);
                }
            }
        }, delay, unit);
        // If the timer has already fired and stored the pool's future, that future is kept rather
        // than overwritten with the spent timer future.
        synchronized (task) {
            if (task.future == null) {
                task.future = timerFuture;
            }
        }
        return task;
    }

    /**
     * A task that can be cancelled before or while it runs.
     */
    public static class ScheduledTask<T> {
        private final Runnable runnable;
        private volatile boolean cancelled;
        volatile Future<?> future;

        ScheduledTask(Runnable runnable) {
            this.runnable = runnable;
        }

        void run() {
            if (!cancelled) {
                runnable.run();
            }
        }

        public boolean isCancelled() {
            return cancelled;
        }

        public void cancel() {
            // The flag is set before the future is read. A task not yet started then skips its
            // runnable, and a running one is interrupted.
            cancelled = true;
            Future<?> f = future;
            if (f != null) {
                f.cancel(true);
            }
        }
    }
}
