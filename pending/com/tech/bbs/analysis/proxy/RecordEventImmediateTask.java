package com.tech.bbs.analysis.proxy;

import com.tech.bbs.analysis.AnalysisManager2;

import java.util.Map;

/**
 * Deferred form of recordEventImmediate(event, map). Any immediacy is left to the recorder; this
 * task is queued like the rest.
 */
class RecordEventImmediateTask implements Runnable {
    final private SharjahAsyncAnalysisManager instance;
    final private String event;
    final private Map map;

    RecordEventImmediateTask(SharjahAsyncAnalysisManager instance, String event, Map map) {
        this.instance = instance;
        this.event = event;
        this.map = map;
    }

    @Override
    public void run() {
        AnalysisManager2.getSharjah().recordEventImmediate(event, map);
    }
}
