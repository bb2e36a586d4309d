package com.tech.bbs.analysis.proxy;

import com.tech.bbs.analysis.AnalysisManager2;

import java.util.Map;

/**
 * Deferred form of recordEventImmediateWidthTime(event, startTime, endTime, map). The times are
 * fixed when posted; the map is shared, not copied.
 */
class RecordEventImmediateWidthTimeTask implements Runnable {
    final private SharjahAsyncAnalysisManager instance;
    final private String event;
    final private long startTime;
    final private long endTime;
    final private Map map;

    RecordEventImmediateWidthTimeTask(SharjahAsyncAnalysisManager instance, String event, long startTime, long endTime, Map map) {
        this.instance = instance;
        this.event = event;
        this.startTime = startTime;
        this.endTime = endTime;
        this.map = map;
    }

    @Override
    public void run() {
        AnalysisManager2.getSharjah().recordEventImmediateWidthTime(event, startTime, endTime, map);
    }
}
