/*
 * Static scheduling facade: each call resolves the ThreadModule registered in BBModules under
 * SDK_ThreadManager, or the built-in ThreadManagerImpl singleton when none is registered, and
 * forwards the task to it. Millisecond overloads fix TimeUnit.MILLISECONDS; the others pass the
 * unit through unchanged.
 */
package com.tech.bbs.base.proxy;

import com.tech.bbs.base.BBModules;
import com.tech.bbs.base.modules.ThreadModule;
import com.tech.bbs.base.thread.TaskDisposable;
import com.tech.bbs.base.thread.impl.ThreadManagerImpl;

import java.util.concurrent.TimeUnit;

public class ThreadManager {
    public static TaskDisposable run(Runnable task) {
        return getThreadImpl().run(task);
    }

    public static TaskDisposable runIO(Runnable task) {
        return getThreadImpl().runIO(task);
    }

    public static TaskDisposable runComputation(Runnable task) {
        return getThreadImpl().runComputation(task);
    }

    /**
     * Example: delay(task, 500) schedules after 500 ms, the same as delay(task, 500,
     * TimeUnit.MILLISECONDS).
     */
    public static TaskDisposable delay(Runnable task, long delayInMillis) {
        return getThreadImpl().delay(task, delayInMillis, TimeUnit.MILLISECONDS);
    }

    public static TaskDisposable delayIO(Runnable task, long delayInMillis) {
        return getThreadImpl().delayIO(task, delayInMillis, TimeUnit.MILLISECONDS);
    }

    public static TaskDisposable delayComputation(Runnable task, long delayInMillis) {
        return getThreadImpl().delayComputation(task, delayInMillis, TimeUnit.MILLISECONDS);
    }

    public static TaskDisposable delay(Runnable task, long delay, TimeUnit timeUnit) {
        return getThreadImpl().delay(task, delay, timeUnit);
    }

    public static TaskDisposable delayIO(Runnable task, long delay, TimeUnit timeUnit) {
        return getThreadImpl().delayIO(task, delay, timeUnit);
    }

    public static TaskDisposable delayComputation(Runnable task, long delay, TimeUnit timeUnit) {
        return getThreadImpl().delayComputation(task, delay, timeUnit);
    }

    /**
     * Looked up on every call, not cached, so a module registered after startup replaces the
     * default from the next call on.
     */
    static ThreadModule getThreadImpl() {
        ThreadModule threadModule = BBModules.getModuleTyped("SDK_ThreadManager", ThreadModule.class);
        return threadModule == null ? ThreadManagerImpl.getInstance() : threadModule;
    }
}
