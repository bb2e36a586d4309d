/*
 * Callback contract that receives a whole TrackEvent object to record.
 */
package com.tech.bbs.base.analytics;

/**
 * 事件记录
 *
 */

public interface EventRecordHandler {

    void recordEvent(TrackEvent trackEvent);

}
