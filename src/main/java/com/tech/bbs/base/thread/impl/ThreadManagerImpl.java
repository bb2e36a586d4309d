/*
 * Maps each ThreadModule call onto a TaskScheduler pool and wraps the returned ScheduledTask in a
 * CommonTaskDisposable for the caller. Plain and delayed work go to CACHED, the computation
 * variants to COMPUTATION and the IO variants to IO. runSingle goes to SINGLE, whose one thread
 * runs tasks in submission order.
 */
package com.tech.bbs.base.thread.impl;

import com.tech.bbs.base.modules.ThreadModule;
import com.tech.bbs.base.thread.TaskDisposable;
import com.tech.bbs.base.utils.TaskScheduler;

import java.util.concurrent.TimeUnit;

/**
 * Built-in ThreadModule over TaskScheduler's pools, used when no thread module is registered.
 */
public class ThreadManagerImpl implements ThreadModule {
    /**
     * Eager singleton with no fields, so one instance serves every caller.
     */
    private static final ThreadManagerImpl INSTANCE = new ThreadManagerImpl();

    public static ThreadManagerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public TaskDisposable delay(Runnable runnable, long time, TimeUnit timeUnit) {
        // The delay runs on TaskScheduler's one timer thread, and the task reaches the CACHED pool
        // only when the delay expires. Cancelling earlier therefore keeps it from ever being
        // submitted.
        return new CommonTaskDisposable(TaskScheduler.executeDelayed(TaskScheduler.CACHED, runnable, time, timeUnit));
    }

    @Override
    public TaskDisposable delayComputation(Runnable runnable, long time, TimeUnit timeUnit) {
        return new CommonTaskDisposable(TaskScheduler.executeDelayed(TaskScheduler.COMPUTATION, runnable, time, timeUnit));
    }

    @Override
    public TaskDisposable delayIO(Runnable runnable, long time, TimeUnit timeUnit) {
        return new CommonTaskDisposable(TaskScheduler.executeDelayed(TaskScheduler.IO, runnable, time, timeUnit));
    }

    @Override
    public TaskDisposable run(Runnable runnable) {
        return new CommonTaskDisposable(TaskScheduler.execute(TaskScheduler.CACHED, runnable));
    }

    @Override
    public TaskDisposable runComputation(Runnable runnable) {
        return new CommonTaskDisposable(TaskScheduler.execute(TaskScheduler.COMPUTATION, runnable));
    }

    @Override
    public TaskDisposable runIO(Runnable runnable) {
        return new CommonTaskDisposable(TaskScheduler.execute(TaskScheduler.IO, runnable));
    }

    @Override
    public TaskDisposable runSingle(Runnable task) {
        return new CommonTaskDisposable(TaskScheduler.execute(TaskScheduler.SINGLE, task));
    }
}
