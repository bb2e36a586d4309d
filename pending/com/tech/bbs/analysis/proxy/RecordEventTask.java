package com.tech.bbs.analysis.proxy;

import com.tech.bbs.analysis.AnalysisManager2;

import java.util.Map;

/**
 * Carries one recordEvent(event, map) call to the thread that runs tasks posted to
 * MapEventThreadManager.
 */
class RecordEventTask implements Runnable {
    final private SharjahAsyncAnalysisManager instance;
    final private String event;
    final private Map map;

    RecordEventTask(SharjahAsyncAnalysisManager instance, String event, Map map) {
        this.instance = instance;
        this.event = event;
        this.map = map;
    }

    @Override
    public void run() {
        AnalysisManager2.getSharjah().recordEvent(event, map);
    }
}
