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
     * beanMsg holds the caller's beanTag and beanMsg2 holds its beanMsg. run forwards them in that
     * order, after the type and the cache flag.
     */
    private final String beanMsg;
    private final String beanMsg2;
    // endregion

    RecordEventIntThreeStrBoolTask(RecordEventProxy instance, int type, boolean useCacheData, String beanName,
                                   String beanMsg, String beanMsg2){
        this.proxy = instance;
        this.type = type;
        this.useCacheData = useCacheData;
        this.beanName = beanName;
        this.beanMsg = beanMsg;
        this.beanMsg2 = beanMsg2;
    }

    @Override public void run(){
        AnalysisEventRouter.getInstance().recordEventWithParams(type, useCacheData, beanName, beanMsg, beanMsg2);
    }
}
