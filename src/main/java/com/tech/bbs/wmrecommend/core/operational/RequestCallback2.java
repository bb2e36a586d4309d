package com.tech.bbs.wmrecommend.core.operational;

import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;
import com.tech.bbs.wmrecommend.core.operational.logic.RecommendLoader;

public class RequestCallback2 implements IProcessData {
    public final RequestTask this$0;

    public RequestCallback2(RequestTask requestTask) {
        this.this$0 = requestTask;
    }

    @Override
    public void end() {
        // A new loader is used per call, so its requesting flag starts false and cannot block this
        // fetch.
        new RecommendLoader().fetchRecommends(this.this$0.places, this.this$0.data);
    }
}
