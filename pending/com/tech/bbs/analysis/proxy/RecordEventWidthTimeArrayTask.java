package com.tech.bbs.analysis.proxy;

import com.tech.bbs.analysis.AnalysisManager2;

import java.util.Map;


/**
 * Deferred form of recordEventWidthTime with keys. The times are captured by value, while keys and
 * map stay shared with the caller.
 */
class RecordEventWidthTimeArrayTask implements Runnable {
    final private SharjahAsyncAnalysisManager instance;
    final private String event;
    final private String[] keys;
    final private long startTime;
    final private long endTime;
    final private Map map;

    RecordEventWidthTimeArrayTask(SharjahAsyncAnalysisManager instance, String event, String[] keys, long startTime, long endTime, Map map) {
        this.instance = instance;
        this.event = event;
        this.keys = keys;
        this.startTime = startTime;
        this.endTime = endTime;
        this.map = map;
    }

    @Override
    public void run() {
        AnalysisManager2.getSharjah().recordEventWidthTime(event, keys, startTime, endTime, map);
    }
}
