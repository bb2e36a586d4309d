/*
 * One-step conversion that Task.map uses to turn a T into an R.
 */
package com.tech.bbs.base.thread;

public interface TaskFunc<T, R> {

  R call(T t);
}
