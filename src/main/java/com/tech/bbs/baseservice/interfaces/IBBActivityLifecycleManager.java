/*
 * Accepts IBBActivityLifecycle listeners to register for activity lifecycle events.
 */
package com.tech.bbs.baseservice.interfaces;

public interface IBBActivityLifecycleManager {
    void addListener(IBBActivityLifecycle activityLifecycle);
}
