package com.tech.bbs.ad.admob.util;

import android.text.TextUtils;

import com.tech.bbs.ad.core.bean.AdPlacement;
import com.tech.bbs.ad.core.internal.showrevenue.IShowRevenueCallback;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;
import com.tech.bbs.ad.strategy.manager.limit.AdSourceRequestManager;

public class AdmobUtil {

    private static IShowRevenueCallback showRevenueCallback;

    /**
     * Codes 0 to 3 map to fixed names. Any other code keeps the given message, cut down to just
     * the connection-error phrase when it contains it. An unknown code with a null message returns
     * null.
     */
    public static String handleErrorMessage(int code, String message) {
        String errorMsg = message;
        switch (code) {
            case 0:
                // Something happened internally; for instance, an invalid response was received from the ad server.
                errorMsg = "INTERNAL_ERROR";
                break;
            case 1:
                // The ad request was invalid; for instance, the ad unit ID was incorrect.
                errorMsg = "INVALID_REQUEST";
                break;
            case 2:
                // The ad request was unsuccessful due to network connectivity.
                errorMsg = "NETWORK_ERROR";
                break;
            case 3:
                // The ad request was successful, but no ad was returned due to lack of ad inventory.
                errorMsg = "NO_FILL";
                break;
            default:
                if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("Error while connecting to ad server")) {
                    errorMsg = "Error while connecting to ad server";
                }
        }
        return errorMsg;
    }

    public static void registerShowRevenueCallback(IShowRevenueCallback showRevenueCallback) {
        // Only one callback is kept: a later call replaces the earlier one, and passing null stops
        // revenue reporting.
        AdmobUtil.showRevenueCallback = showRevenueCallback;
    }

    public static void setShowRevenue(AdPlacement.AdUnit adUnit, long valueMicros, String currencyCode) {
        if (adUnit == null) {
            return;
        }
        //谷歌广告单位：1000000微= 1美元
        if (valueMicros > 0) {
            // Micros to whole currency units, e.g. 1,500,000 micros gives 1.5f.
            adUnit.setShowRevenue(valueMicros / 1000_000f);

            // Passes micros divided by 1000, e.g. 1,500,000 micros gives 1500.0.
            AdSourceRequestManager.getInstance().recordAdPrice(adUnit, (valueMicros / 1000f));
        } else {
            LogUtil.i("SourceEcpm", () -> "展示级别价格为0，数据无效");
        }

        if (showRevenueCallback != null) {
            // Runs even when valueMicros is 0 or negative. The int cast keeps only the low 32
            // bits, so values above Integer.MAX_VALUE wrap.
            showRevenueCallback.trackAdExposeRevenue(adUnit.getUnitId(), (int) valueMicros, currencyCode);
        }
    }
}
