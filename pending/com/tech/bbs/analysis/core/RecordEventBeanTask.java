package com.tech.bbs.analysis.core;

import com.tech.bbs.base.analytics.TrackEvent;

/**
 * Runs recordEventBean later. The bean is held by reference, so changes made to it before run
 * executes are what gets recorded.
 */
class RecordEventBeanTask implements Runnable {

    // region 依赖项
    private final RecordEventProxy proxy;
    // endregion
    // region 参数
    private final TrackEvent analyticsDataBean;
    // endregion

    RecordEventBeanTask(RecordEventProxy instance, TrackEvent analyticsDataBean){
        this.proxy = instance;
        this.analyticsDataBean = analyticsDataBean;
    }

    @Override public void run(){
        AnalysisEventRouter.getInstance().recordEvent2(analyticsDataBean);
    }
}
