/*
 * Holds one ITask for TaskChain's queue and hands it back via getTask.
 */
package com.tech.android.base.chains;

import androidx.annotation.Keep;

@Keep
class TaskWrapper {

    private ITask iTask;

    TaskWrapper(ITask iTask) {
        this.iTask = iTask;
    }

    ITask getTask(){
        return iTask;
    }
}
