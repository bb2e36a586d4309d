/*
 * Captures a type, cache flag, bean name and one more string, and replays them to
 * AnalysisEventRouter.recordEventWithParams on whichever thread runs the task.
 */
package com.tech.bbs.analysis.core;

class RecordEventIntStrBoolTask implements Runnable {

    // region 依赖项
    private final RecordEventProxy proxy;
    // endregion
    // region 参数
    private final int type;
    private final boolean useCacheData;
    private final String beanName;
    private final String beanMsg;
    // endregion

    RecordEventIntStrBoolTask(RecordEventProxy instance, int type, boolean useCacheData, String beanName, String beanMsg){
        this.proxy = instance;
        this.type = type;
        this.useCacheData = useCacheData;
        this.beanName = beanName;
        this.beanMsg = beanMsg;
    }

    @Override public void run(){
        // The proxy passes its beanTag argument into beanMsg, and it reaches the router in fourth
        // position, the same place the sync recordEvent(type, beanName, beanTag, isCache) uses.
        AnalysisEventRouter.getInstance().recordEventWithParams(type, useCacheData, beanName, beanMsg);
    }
}
