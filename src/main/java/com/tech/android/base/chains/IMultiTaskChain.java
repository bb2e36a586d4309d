/*
 * Declares a queue of task chains: add whole ITaskChains or lone ITasks, optionally at an index,
 * then start(); next() moves on to the following chain.
 */
package com.tech.android.base.chains;

import androidx.annotation.Keep;

@Keep
public interface IMultiTaskChain {

    /**
     * 将当前的任务链管理，添加到队列中
     */
    IMultiTaskChain addMultiTask(ITaskChain task);

    /**
     * 将任务添加到指定的位置
     */
    IMultiTaskChain addMultiTaskToLocation(int location, ITaskChain task);

    IMultiTaskChain addTask(ITask task);

    IMultiTaskChain addTaskToLocation(int location, ITask task);

    void next();

    IMultiTaskChain setTaskCompleteListener(ITaskCompleteListener completeListener);

    void start();
}
