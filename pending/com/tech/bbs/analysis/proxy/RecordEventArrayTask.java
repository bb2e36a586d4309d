package com.tech.bbs.analysis.proxy;

import com.tech.bbs.analysis.AnalysisManager2;

import java.util.Map;

/**
 * Deferred form of recordEvent(event, keys, map). The keys array is held by reference, so later
 * edits to it are visible here.
 */
class RecordEventArrayTask implements Runnable {
    final private SharjahAsyncAnalysisManager instance;
    final private String event;
    final private String[] keys;
    final private Map map;

    RecordEventArrayTask(SharjahAsyncAnalysisManager instance, String event, String[] keys, Map map) {
        this.instance = instance;
        this.event = event;
        this.keys = keys;
        this.map = map;
    }

    @Override
    public void run() {
        AnalysisManager2.getSharjah().recordEvent(event, keys, map);
    }
}
