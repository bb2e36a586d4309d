/*
 * Defers recording of an event with a name and a tag, type fixed at 0, replaying them to
 * recordEventWithParams when run executes.
 */
package com.tech.bbs.analysis.core;

class RecordEventStrBoolTask implements Runnable {

    // region 依赖项
    private final RecordEventProxy proxy;
    // endregion
    // region 参数
    private final boolean useCacheData;
    private final String beanName;
    private final String beanTag;
    // endregion

    RecordEventStrBoolTask(RecordEventProxy instance, boolean useCacheData, String beanName, String beanMsg){
        this.proxy = instance;
        this.useCacheData = useCacheData;
        this.beanName = beanName;
        // The constructor parameter called beanMsg is stored as beanTag; the proxy passes its
        // beanTag here, so it reaches the router as the fourth argument.
        this.beanTag = beanMsg;
    }

    @Override public void run(){
        AnalysisEventRouter.getInstance().recordEventWithParams(0, useCacheData, beanName, beanTag);
    }
}
