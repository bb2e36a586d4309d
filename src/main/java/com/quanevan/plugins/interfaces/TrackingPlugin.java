/*
 * Tracking contract: reports events and exposes a user id and token, which clear() resets.
 */
package com.quanevan.plugins.interfaces;

public interface TrackingPlugin {

    void report(String event, String pageType, String action);

    /**
     * 清除id
     */
    void clear();

    String getUserId();

    String getToken();

}
