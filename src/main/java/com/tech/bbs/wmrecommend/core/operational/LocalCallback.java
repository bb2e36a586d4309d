/*
 * Bridges the cache-only path: when the place step signals end, a new RecommendLoader processes
 * the task's places from cache with the task's callback.
 */
package com.tech.bbs.wmrecommend.core.operational;

import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;
import com.tech.bbs.wmrecommend.core.operational.logic.RecommendLoader;

public class LocalCallback implements IProcessData {
    public final LocalTask task;

    public LocalCallback(LocalTask localTask) {
        this.task = localTask;
    }

    @Override
    public void end() {
        new RecommendLoader().processLocalData(this.task.places, this.task.data);
    }
}
