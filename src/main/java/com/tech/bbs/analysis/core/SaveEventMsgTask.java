/*
 * Defers a cache update: run passes the stored name and value to
 * AnalysisEventRouter.updateCacheSecond, as the proxy's saveEventMsg does synchronously.
 */
package com.tech.bbs.analysis.core;

class SaveEventMsgTask implements Runnable {

    // region 依赖项
    private final RecordEventProxy proxy;
    // endregion
    // region 参数
    private final String name;
    private final String value;
    // endregion

    SaveEventMsgTask(RecordEventProxy instance, String inputName, String inputValue){
        this.proxy = instance;
        this.name = inputName;
        this.value = inputValue;
    }

    @Override public void run(){
        // Reads the captured values only now, on the thread the task was posted to.
        AnalysisEventRouter.getInstance().updateCacheSecond(name, value);
    }
}
