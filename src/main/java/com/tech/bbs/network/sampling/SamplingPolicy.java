/*
 * Contract for a sampling policy: it takes events with string attributes, reports whether it is
 * enabled, and supplies its StringMatcher list.
 */
package com.tech.bbs.network.sampling;

import java.util.List;
import java.util.Map;

public interface SamplingPolicy {

    /**
     * @param eventId    事件ID
     * @param attributes 事件参数属性集
     */
    void onEvent(final String eventId, Map<String, String> attributes);

    boolean isEnabled();

    List<StringMatcher> getMatchers();

}
