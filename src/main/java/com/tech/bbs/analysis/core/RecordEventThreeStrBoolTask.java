/*
 * Defers recording of an event with type 0: the name, tag and message are captured in the proxy's
 * order and forwarded unchanged to recordEventWithParams when run executes.
 */
package com.tech.bbs.analysis.core;

class RecordEventThreeStrBoolTask implements Runnable {

    // region 依赖项
    private final RecordEventProxy proxy;
    // endregion
    // region 参数
    private final boolean useCacheData;
    private final String beanName;
    private final String beanTag;
    private final String beanMsg;
    // endregion

    RecordEventThreeStrBoolTask(RecordEventProxy instance, boolean useCacheData, String beanName, String beanTag, String beanMsg){
        this.proxy = instance;
        this.useCacheData = useCacheData;
        this.beanName = beanName;
        this.beanTag = beanTag;
        this.beanMsg = beanMsg;
    }

    @Override public void run(){
        // Same call as the sync recordEvent(beanName, beanTag, beanMsg, isCache), so the async
        // path records identical values.
        AnalysisEventRouter.getInstance().recordEventWithParams(0, useCacheData, beanName, beanTag, beanMsg);
    }
}
