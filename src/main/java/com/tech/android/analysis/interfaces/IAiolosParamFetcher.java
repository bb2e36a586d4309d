/*
 * Supplies the current session id and device init info as strings.
 */
package com.tech.android.analysis.interfaces;

public interface IAiolosParamFetcher {
    String getCurrentSessionId();
    String getDeviceInitInfo();
}
