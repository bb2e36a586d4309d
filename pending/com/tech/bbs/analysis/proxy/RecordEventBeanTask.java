package com.tech.bbs.analysis.proxy;

import com.tech.bbs.analysis.AnalysisManager2;
import com.tech.bbs.base.analytics.TrackEvent;


/**
 * Deferred form of recordEvent(bean). The bean is held by reference, so its state is read only
 * when the task runs.
 */
class RecordEventBeanTask implements Runnable{
    final private SharjahAsyncAnalysisManager instance;
    final private TrackEvent analyticsDataBean;

    RecordEventBeanTask(SharjahAsyncAnalysisManager instance, TrackEvent analyticsDataBean) {
        this.instance = instance;
        this.analyticsDataBean = analyticsDataBean;
    }
    @Override
    public void run() {
        // The recorder is fetched at run time, not the one seen when the task was posted.
        AnalysisManager2.getSharjah().recordEvent(analyticsDataBean);
    }
}
