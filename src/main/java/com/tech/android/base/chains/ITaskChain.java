/*
 * Declares an ordered task chain with a completion listener, run by start() or next().
 */
package com.tech.android.base.chains;

import androidx.annotation.Keep;

@Keep
public interface ITaskChain {

    ITaskChain addTask(ITask task);

    void next();

    ITaskChain setTaskCompleteListener(ITaskCompleteListener listener);

    void start();
}
