/*
 * Contract for analytics: categorized exception reports with stack text, variable-length event
 * data, and recording a thrown exception.
 */
package com.quanevan.plugins.interfaces;

import androidx.annotation.NonNull;

public interface AnalyticsPlugin {
    void reportException(int catId, String typeName, String message, String stackTrace);

    void sendEvent(String... data);

    void recordException(@NonNull Throwable e);

}
