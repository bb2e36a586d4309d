package com.tech.bbs.eshop.analyse.sharjah;

import java.util.Map;

/**
 * Receives the shop's Sharjah analytics events; the host app registers its recorder.
 */
public interface ISharjahEvent {
    void recordEvent(String keyName, String[] paths, Map<String, String> eventData);
}
