package com.tech.bbs.wmrecommend.core.operational;

import com.tech.bbs.wmrecommend.core.interfaces.IProcessData;
import com.tech.bbs.wmrecommend.core.operational.logic.RecommendLoader;

public class LocalCallback implements IProcessData {
    public final LocalTask this$0;

    public LocalCallback(LocalTask localTask) {
        this.this$0 = localTask;
    }

    @Override
    public void end() {
        // Each call uses a new loader, which reads the cached result instead of requesting.
        new RecommendLoader().processLocalData(this.this$0.places, this.this$0.data);
    }
}
