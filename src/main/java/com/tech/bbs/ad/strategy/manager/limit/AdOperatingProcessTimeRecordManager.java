/*
 * Records the current time in milliseconds, through SPUtil under the store named by SP_NAME,
 * whenever a placement or one of its ad units shows and whenever a placement closes, and reads the
 * placement times back. Each save overwrites the earlier time under its key, and the time is kept
 * as a decimal string.
 */
package com.tech.bbs.ad.strategy.manager.limit;

import android.content.Context;

import com.tech.bbs.ad.core.internal.util.SPUtil;

/**
 * Stores when each placement (and ad unit) last showed and closed.
 */
public final class AdOperatingProcessTimeRecordManager {
    public static final AdOperatingProcessTimeRecordManager INSTANCE = new AdOperatingProcessTimeRecordManager();

    private static final String SP_NAME = "techadsdk_process_time";

    private AdOperatingProcessTimeRecordManager() {
    }

    public void savePlacementShowTime(Context context, String placementId) {
        save(context, "show_" + placementId);
    }

    public void saveAdUnitIdShowTime(Context context, String placementId, String adUnitId) {
        save(context, "show_" + placementId + "_" + adUnitId);
    }

    public void savePlacementCloseTime(Context context, String placementId) {
        save(context, "close_" + placementId);
    }

    public long getPlacementShowTime(Context context, String placementId) {
        // A null context, or a key never saved (default "0"), reads as 0.
        return context == null ? 0 : Long.parseLong(SPUtil.getString(context, SP_NAME, "show_" + placementId, "0"));
    }

    public long getPlacementCloseTime(Context context, String placementId) {
        return context == null ? 0 : Long.parseLong(SPUtil.getString(context, SP_NAME, "close_" + placementId, "0"));
    }

    private void save(Context context, String key) {
        if (context != null) {
            SPUtil.putString(context, SP_NAME, key, String.valueOf(System.currentTimeMillis()));
        }
    }
}
