package com.tech.bbs.analysis.proxy;

import com.tech.bbs.analysis.AnalysisManager2;

import java.util.Map;

/**
 * Deferred form of recordEventImmediateWidthTime with keys. The times are fixed when posted; keys
 * and map remain the caller's objects, read only when run.
 */
class RecordEventImmediateWidthTimeArrayTask implements Runnable {
    final private SharjahAsyncAnalysisManager instance;
    final private String event;
    final private String[] keys;
    final private long startTime;
    final private long endTime;
    final private Map map;

    RecordEventImmediateWidthTimeArrayTask(SharjahAsyncAnalysisManager instance, String event, String[] keys, long startTime, long endTime, Map map) {
        this.instance = instance;
        this.event = event;
        this.keys = keys;
        this.startTime = startTime;
        this.endTime = endTime;
        this.map = map;
    }

    @Override
    public void run() {
        AnalysisManager2.getSharjah().recordEventImmediateWidthTime(event, keys, startTime, endTime, map);
    }
}
