/*
 * Joins both recording interfaces and adds track, which takes the same size-limited event id and
 * params as AnalyticsUtil.trackEvent.
 */
package com.tech.bbs.base.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

/**
 * {@link AnalyticsUtil#trackEvent(EventTracker, String, String) }
 *
 */
public interface EventTracker extends EventRecorder,EventRecordHandler {

    void track(@NonNull @Size(min = 1, max = 24) String eventId, @Nullable @Size(max = 36)
        String params);

}
