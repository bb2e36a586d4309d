package com.tech.bbs.analysis.proxy;

import com.tech.bbs.analysis.AnalysisManager2;

import java.util.Map;


/**
 * Deferred form of recordEventImmediate(event, keys, map). The keys array and the map are shared
 * with the caller, not copied.
 */
class RecordEventImmediateArrayTask implements Runnable {
    final private SharjahAsyncAnalysisManager instance;
    final private String event;
    final private String[] keys;
    final private Map map;

    RecordEventImmediateArrayTask(SharjahAsyncAnalysisManager instance, String event, String[] keys, Map map) {
        this.instance = instance;
        this.event = event;
        this.keys = keys;
        this.map = map;
    }

    @Override
    public void run() {
        AnalysisManager2.getSharjah().recordEventImmediate(event, keys, map);
    }
}
