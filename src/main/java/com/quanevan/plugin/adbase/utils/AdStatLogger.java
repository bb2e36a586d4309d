/*
 * Forwards ad statistics events to BBAdPlatformStrategy through static, stateless methods. In
 * debug mode each event is first written to the log under a tag built from the ad type.
 */
package com.quanevan.plugin.adbase.utils;

import com.tech.bbs.ad.strategy.api.BBAdPlatformStrategy;
import com.tech.bbs.ad.strategy.api.StatConst;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;

/**
 * describe: 统计埋点统一管理
 */
public class AdStatLogger {

    public static void logShowTimeAccumulated(int adType, int playTime, int exposeTime) {
        // Only the log line depends on debug mode. The stat call below runs in every mode.
        if (BBHelper.isDebugMode()) {
            // For example, an adType of 4 gives the tag KidAppAd_4_Track.
            LogUtil.d("KidAppAd_" + adType + "_Track",
                    "banner时长统计：游戏允许展示时长:" + playTime +
                            " ,广告曝光时长：" + exposeTime);
        }
        BBAdPlatformStrategy.AppStatAdShowTimeAccumulated(adType, playTime, exposeTime);
    }

    /**
     * 尝试展示此广告的结果记录（表明此处是否有正确的广告展示）
     */
    public static void logEntryResult(int adType, boolean openSuccess, StatConst.ShowFailReason showFailReason) {
        if (BBHelper.isDebugMode()) {
            LogUtil.d("KidAppAd_" + adType + "_Track",
                    "展示结果：" + (openSuccess ? "成功" : ("失败," +
                            (showFailReason != null ? showFailReason.toString() : "UNKNOWN")
                    )));
        }
        BBAdPlatformStrategy.AppStatEntryAdScene(adType, openSuccess, showFailReason);
    }
}
