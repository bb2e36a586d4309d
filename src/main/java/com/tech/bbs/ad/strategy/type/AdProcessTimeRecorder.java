/*
 * Records ad show and close times for the operating-process limits. Event 2 stores the placement
 * show time and then that ad unit's show time; event 4 stores the placement close time; any other
 * event id is only logged. Every write goes through the shared time-record manager instance, using
 * the platform's application context.
 */
package com.tech.bbs.ad.strategy.type;

import android.app.Application;

import com.tech.bbs.ad.core.BBAdPlatform;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;
import com.tech.bbs.ad.strategy.manager.limit.AdOperatingProcessTimeRecordManager;

public final class AdProcessTimeRecorder {

    public static void recordOperatingProcessTime(CommonAdEventListener baseAdEventListener, int eventId,
            String adPosition, String adUnit) {
        LogUtil.eP(adPosition, () -> "recordOperatingProcessTime: " + eventId + "_" + adPosition + "_" + adUnit);
        // 2: 广告展示
        if (eventId == 2) {
            Application context = BBAdPlatform.getInstance().getContext();
            AdOperatingProcessTimeRecordManager.INSTANCE.savePlacementShowTime(context, adPosition);
            // Keyed by both the position and the unit, unlike the placement-level write above it.
            AdOperatingProcessTimeRecordManager.INSTANCE.saveAdUnitIdShowTime(context, adPosition, adUnit);
        } else if (eventId == 4) {
            // 4: 广告关闭
            Application context = BBAdPlatform.getInstance().getContext();
            AdOperatingProcessTimeRecordManager.INSTANCE.savePlacementCloseTime(context, adPosition);
        }
    }
}
