/*
 * Defers recording of an event given only by name: the cache flag and bean name are captured now
 * and passed to AnalysisEventRouter.recordEventWithParams when run executes.
 */
package com.tech.bbs.analysis.core;

class RecordEventBoolTask implements Runnable {

    // region 依赖项
    private final RecordEventProxy proxy;
    // endregion
    // region 参数
    private final boolean useCacheData;
    private final String beanName;
    // endregion

    RecordEventBoolTask(RecordEventProxy instance, boolean useCacheData, String beanName){
        this.proxy = instance;
        this.useCacheData = useCacheData;
        this.beanName = beanName;
    }

    @Override public void run(){
        // The type is fixed at 0, as in the sync recordEvent(beanName, isCache) overload.
        AnalysisEventRouter.getInstance().recordEventWithParams(0, useCacheData, beanName);
    }
}
