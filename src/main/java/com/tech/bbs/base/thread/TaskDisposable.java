package com.tech.bbs.base.thread;

/**
 * @des 任务是否取消
 */
public interface TaskDisposable {

  //取消任务
  void cancel();
}
