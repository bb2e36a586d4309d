/*
 * Integer codes for Task.observeOn that choose which kind of thread a task runs on.
 */
package com.tech.bbs.base.thread;

/**
 * @des 任务执行的线程类型
 */
public interface ThreadType {

  int TYPE_IO = 1;

  /**
   * 硬计算
   */
  int TYPE_COMPUTATION = 2;
  int TYPE_NEWTHREAD = 3;
  int TYPE_UI = 5;
}
