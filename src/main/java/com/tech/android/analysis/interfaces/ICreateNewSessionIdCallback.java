/*
 * Declares one callback that receives a newly created session id string.
 */
package com.tech.android.analysis.interfaces;

public interface ICreateNewSessionIdCallback {
    void createNewSessionId         (String sessionId);
}
