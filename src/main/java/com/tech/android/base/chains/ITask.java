package com.tech.android.base.chains;

import androidx.annotation.Keep;

/**
 * Implementations must call chain.next() when done, or the chain stalls here.
 */
@Keep
public interface ITask {

    /**
     * 执行当前Task
     *
     * @param chain 传递当前的ITaskChain
     */
    void execute(ITaskChain chain);
}
