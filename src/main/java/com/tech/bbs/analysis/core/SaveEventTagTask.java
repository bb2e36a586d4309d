/*
 * Defers a tag update: run passes the stored name and value to
 * AnalysisEventRouter.updateCacheFirst, as the proxy's saveEventTag does synchronously.
 */
package com.tech.bbs.analysis.core;

class SaveEventTagTask implements Runnable {

    // region 依赖项
    private final RecordEventProxy proxy;
    // endregion
    // region 参数
    private final String name;
    private final String value;
    // endregion

    SaveEventTagTask(RecordEventProxy instance, String inputName, String inputValue){
        this.proxy = instance;
        this.name = inputName;
        this.value = inputValue;
    }

    @Override public void run(){
        // Tag updates use the first-level update, message updates the second.
        AnalysisEventRouter.getInstance().updateCacheFirst(name, value);
    }
}
