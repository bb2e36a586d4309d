package com.tech.bbs.analysis.proxy;

import com.tech.bbs.analysis.AnalysisManager2;

import java.util.Map;

/**
 * Deferred form of recordEventWidthTime(event, startTime, endTime, map). The two longs are copied
 * at posting time, so they stay fixed.
 */
class RecordEventWidthTimeTask implements Runnable {
    final private SharjahAsyncAnalysisManager instance;
    final private String event;
    final private long startTime;
    final private long endTime;
    final private Map map;

    RecordEventWidthTimeTask(SharjahAsyncAnalysisManager instance, String event, long startTime, long endTime, Map map) {
        this.instance = instance;
        this.event = event;
        this.startTime = startTime;
        this.endTime = endTime;
        this.map = map;
    }

    @Override
    public void run() {
        AnalysisManager2.getSharjah().recordEventWidthTime(event, startTime, endTime, map);
    }
}
