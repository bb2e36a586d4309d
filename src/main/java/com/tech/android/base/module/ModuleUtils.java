/*
 * Final holder for a static event-reporting helper that takes a StatisticsAgent.
 */
package com.tech.android.base.module;

public final class ModuleUtils {

    public static void reportEvent(StatisticsAgent statisticsAgent, String eventId) {
    }
}
