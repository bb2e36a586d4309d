package com.tech.bbs.analysis.core;

class RecordEventIntThreeStrBoolTask implements Runnable {

    // region 依赖项
    private final RecordEventProxy proxy;
    // endregion
    // region 参数
    private final int type;
    private final boolean useCacheData;
    private final String beanName;
    /**
     * run forwards beanTag and beanMsg in that order, after the type and the cache flag.
     */
    private final String beanTag;
    private final String beanMsg;
    // endregion

    RecordEventIntThreeStrBoolTask(RecordEventProxy instance, int type, boolean useCacheData, String beanName,
                                   String beanTag, String beanMsg){
        this.proxy = instance;
        this.type = type;
        this.useCacheData = useCacheData;
        this.beanName = beanName;
        this.beanTag = beanTag;
        this.beanMsg = beanMsg;
    }

    @Override public void run(){
        AnalysisEventRouter.getInstance().recordEventWithParams(type, useCacheData, beanName, beanTag, beanMsg);
    }
}
