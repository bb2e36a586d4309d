/*
 * Sink for extra events: an event id, a label array and a key-value map.
 */
package com.tech.bbs.verify.base.listener;

import java.util.Map;

/**
 * 额外的事件上报
 */
public interface VerifyShaJiaListener {

    void recordEvent(String eventId, String[] labels, Map<String, String> kvs);
}
