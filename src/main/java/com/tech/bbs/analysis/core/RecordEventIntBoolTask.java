/*
 * Defers recording of an event with a caller-chosen type: type, cache flag and bean name are
 * captured at construction and read only when run executes.
 */
package com.tech.bbs.analysis.core;

class RecordEventIntBoolTask implements Runnable {

    // region 依赖项
    private final RecordEventProxy proxy;
    // endregion
    // region 参数
    private final int type;
    private final boolean useCacheData;
    private final String beanName;
    // endregion

    RecordEventIntBoolTask(RecordEventProxy instance, int type, boolean useCacheData, String beanName){
        this.proxy = instance;
        this.type = type;
        this.useCacheData = useCacheData;
        this.beanName = beanName;
    }

    @Override public void run(){
        // Arguments keep the sync overload's order, e.g. type 3, flag true, name "x" become
        // recordEventWithParams(3, true, "x").
        AnalysisEventRouter.getInstance().recordEventWithParams(type, useCacheData, beanName);
    }
}
