/*
 * ModuleTracker whose every method has an empty body, so tracking calls, module enter and exit,
 * and event records are accepted and dropped. One shared instance is created when the class loads
 * and is handed out by getInstance.
 */
package com.tech.bbs.base.impl;

import com.tech.bbs.base.analytics.ModuleTracker;

import java.util.Map;

public class NoopAnalyticsTracker implements ModuleTracker {
    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static NoopAnalyticsTracker instance = new NoopAnalyticsTracker();

    public static NoopAnalyticsTracker getInstance() {
        return instance;
    }

    @Override
    public void setCS(String key, String value) {

    }

    @Override
    public void startTrack(String name, String desc) {

    }

    @Override
    public void startTrack(String name, String desc, String params) {

    }

    @Override
    public void startTrack(String name, String desc, Map<String, String> params) {

    }

    @Override
    public void startTrack(String name, Map<String, String> params) {

    }

    @Override
    public void viewActivating(String name) {

    }

    @Override
    public void viewActivating(String name, String type) {

    }

    @Override
    public void enterModule(String module) {

    }

    @Override
    public void exitModule(String module) {

    }

    @Override
    public void recordEvent(String name) {

    }

    @Override
    public void recordEvent(String name, String label) {

    }

    @Override
    public void recordEvent(String name, String acc, String label) {

    }

    /**
     * startEvent and endEvent keep no state, so an endEvent without a matching start is accepted
     * too.
     */
    @Override
    public void startEvent(String name) {

    }

    @Override
    public void startEvent(String name, String label) {

    }

    @Override
    public void startEvent(String name, String acc, String label) {

    }

    @Override
    public void endEvent(String name) {

    }
}
