package com.tech.bbs.analysis.proxy;

import com.tech.bbs.analysis.AnalysisManager;
import com.tech.bbs.base.analytics.AnalyticsDataBean;


/**
 * Deferred form of recordEvent(bean). The bean is held by reference, so its state is read only
 * when the task runs.
 */
class RecordEventBeanTask implements Runnable{
    final private SharjahAsyncAnalysisManager instance;
    final private AnalyticsDataBean analyticsDataBean;

    RecordEventBeanTask(SharjahAsyncAnalysisManager instance, AnalyticsDataBean analyticsDataBean) {
        this.instance = instance;
        this.analyticsDataBean = analyticsDataBean;
    }
    @Override
    public void run() {
        // The recorder is fetched at run time, not the one seen when the task was posted.
        AnalysisManager.getSharjah().recordEvent(analyticsDataBean);
    }
}
