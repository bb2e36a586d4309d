/*
 * Chainable task API: map the value, pick a thread type, add a delay, then start it to get a
 * cancel handle.
 */
package com.tech.bbs.base.thread;

import java.util.concurrent.TimeUnit;

/**
 * @des 任务
 */
public abstract class Task<T> {

  public abstract <R> Task<R> map(TaskFunc<T, R> func);

  public abstract Task<T> observeOn(int type);

  public abstract Task<T> delay(long delayTime, TimeUnit timeUnit);

  public abstract TaskDisposable start();
}
