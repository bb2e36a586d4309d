/*
 * Task scheduling contract: run a Runnable immediately or after a TimeUnit delay, in default, IO
 * or computation variants, plus runSingle; every method returns a TaskDisposable handle.
 */
package com.tech.bbs.base.modules;

import com.tech.bbs.base.thread.TaskDisposable;

import java.util.concurrent.TimeUnit;

public interface ThreadModule {
    TaskDisposable delay(Runnable runnable, long time, TimeUnit timeUnit);

    TaskDisposable delayComputation(Runnable runnable, long time, TimeUnit timeUnit);

    TaskDisposable delayIO(Runnable runnable, long time, TimeUnit timeUnit);

    TaskDisposable run(Runnable runnable);

    TaskDisposable runComputation(Runnable runnable);

    TaskDisposable runIO(Runnable runnable);

    TaskDisposable runSingle(Runnable task);
}
