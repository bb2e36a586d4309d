/*
 * Cancel handle that forwards cancel() to the scheduled task it wraps, so that task must be
 * non-null when built.
 */
package com.tech.bbs.base.thread.impl;

import com.tech.bbs.base.thread.TaskDisposable;
import com.tech.bbs.base.utils.TaskScheduler;

public class CommonTaskDisposable implements TaskDisposable {

  TaskScheduler.ScheduledTask<Object> task;

  protected CommonTaskDisposable(TaskScheduler.ScheduledTask<Object> task) {
    this.task = task;
  }

  @Override
  public void cancel() {
    task.cancel();
  }
}
