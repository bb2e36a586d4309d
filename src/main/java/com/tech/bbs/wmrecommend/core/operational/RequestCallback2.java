/*
 * Continues the network path: when the place step ends, a new RecommendLoader fetches
 * recommendations for the task's places, passing along the task's original callback.
 */
package com.tech.bbs.wmrecommend.core.operational;

import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;
import com.tech.bbs.wmrecommend.core.operational.logic.RecommendLoader;

public class RequestCallback2 implements IProcessData {
    public final RequestTask task;

    public RequestCallback2(RequestTask requestTask) {
        this.task = requestTask;
    }

    @Override
    public void end() {
        new RecommendLoader().fetchRecommends(this.task.places, this.task.data);
    }
}
