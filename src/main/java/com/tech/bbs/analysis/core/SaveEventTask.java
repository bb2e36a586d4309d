/*
 * Defers a cache write: three strings captured at construction are passed to
 * AnalysisEventRouter.putCache when run executes, as the proxy's saveEvent does synchronously.
 */
package com.tech.bbs.analysis.core;

class SaveEventTask implements Runnable {

    // region 依赖项
    private final RecordEventProxy proxy;
    // endregion
    // region 参数
    private final String name;
    private final String value;
    private final String extra;
    // endregion

    SaveEventTask(RecordEventProxy instance, String beanName, String itemName, String itemMsg){
        this.proxy = instance;
        this.name = beanName;
        // beanName, itemName and itemMsg map to name, value and extra, and run hands them to
        // putCache in that same order.
        this.value = itemName;
        this.extra = itemMsg;
    }

    @Override public void run(){
        AnalysisEventRouter.getInstance().putCache(name, value, extra);
    }
}
