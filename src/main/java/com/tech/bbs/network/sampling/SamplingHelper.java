/*
 * Static helpers around a SamplingPolicy; neither method reads the policy argument.
 */
package com.tech.bbs.network.sampling;

import java.util.List;

public final class SamplingHelper {

    /**
     * @param samplingPolicy 配置信息
     * @return 始终返回 null
     */
    public static List<StringMatcher> collectEntries(final SamplingPolicy samplingPolicy) {
        // Callers get null here, not an empty list.
        return null;
    }

    public static boolean shouldSample(final SamplingPolicy samplingPolicy) {
        return true;
    }
}
