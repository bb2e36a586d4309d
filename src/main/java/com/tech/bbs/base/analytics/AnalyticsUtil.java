/*
 * Static helper whose trackEvent takes a tracker, an event id of 1 to 24 characters and optional
 * params of at most 36 characters.
 */
package com.tech.bbs.base.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

/**
 * 统计埋点上报相关的工具类
 */

public final class AnalyticsUtil {

	public static void trackEvent(EventTracker tracker,
			@NonNull @Size(min = 1, max = 24) String eventId,
			@Nullable @Size(max = 36) String params){

	}

}
