/*
 * Static helpers for LevelPlay ad results: they turn a load or show error into readable text,
 * report a self-mediated bid price to the ironSource ad quality SDK, and write a per-thousand
 * price onto an ad unit from an ad's reported revenue. The two setPrice overloads apply identical
 * rules, one to LevelPlay's ad info and one to ironSource's AdInfo, so a change to one should be
 * mirrored in the other. No state is kept, and every method works only on its arguments.
 */
package com.tech.bbs.ad.unitylevelplay.util;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.tech.bbs.ad.core.bean.AdPlacement;
import com.tech.bbs.ad.core.internal.util.log.LogUtil;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;

public class UnityLevelPlayUtil {


    /**
     * Prefers the SDK's own message and falls back to a fixed text chosen by error code only when
     * that message is null or empty. For example, code 509 with an empty message yields "No Fill",
     * and any code not listed yields "unKnow".
     */
    public static String handleErrorMessage(LevelPlayAdError levelPlayAdError) {
        String errorMessage = levelPlayAdError.getErrorMessage();

        if (!TextUtils.isEmpty(errorMessage)) {
            return errorMessage;
        }
        String value;
        switch (levelPlayAdError.getErrorCode()) {
            case 509:
                value = "No Fill";
                break;
            case 508:
                value = "Init failure of the mediation/Network.Calling a Demand Only API in non Demand Only mode. Calling a non Demand Only API in Demand Only mode";
                break;
            case 510:
                value = "Load Fail: Server response failed.Load Fail: Adapters loading failure";
                break;
            case 526:
                value = "Show Fail: Ad unit has reached its daily cap per session";
                break;
            case 525:
                value = "Show Fail: Ad-unit has reached its limit as defined per pace.Show Fail: Ad-unit has reached its capping limit";
                break;
            case 524:
                value = "Show Fail: Placement %@ has reached its limit as defined per pace.Show Fail: Placement %@ has reached its capping limit";
                break;
            case 520:
                value = "Show Fail: No internet connection; ShouldTrackNetworkState is enabled.Show Fail: No internet connection";
                break;
            case 1007:
                value = "Auction Fail: Auction request did not contain all required information";
                break;
            case 1022:
                value = "Show Fail: Cannot show an RV while another RV is showing";
                break;
            case 1023:
                value = "Show Fail: Show RV called when there are no available ads to show";
                break;
            case 1036:
                value = "Show Fail: Cannot show an interstitial while another interstitial is showing";
                break;
            case 1037:
            case 1056:
                value = "Load Fail: Cannot load an interstitial while another interstitial is showing";
                break;
            case 1055:
                value = "Load Fail: Load aborted due to a timeout";
                break;
            default:
                value = "unKnow";
                break;
        }
        return value;
    }


    /**
     * 自定义渠道 bidding 价格上报
     *
     * @param adType  广告Type
     * @param revenue 价格
     */
    public static void sendCustomMediationRevenue(ISAdQualityAdType adType, String levelPlayName, float revenue) {
        // The placement is the caller's LevelPlay name and the network is always marked
        // self-mediated; the revenue is set on the builder before build so it is carried in the
        // built report.
        ISAdQualityCustomMediationRevenue.Builder builder = new ISAdQualityCustomMediationRevenue.Builder()
                .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
                .setAdType(adType)
                .setPlacement(levelPlayName);
        builder.setRevenue(revenue);
        ISAdQualityCustomMediationRevenue customMediationRevenue = builder.build();
        sendCustomMediationRevenue(customMediationRevenue);
    }

    /**
     * Hands the built report to the ad quality SDK's shared instance.
     */
    private static void sendCustomMediationRevenue(ISAdQualityCustomMediationRevenue cusToadqMediationRevenue) {

        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(cusToadqMediationRevenue);
    }

    /**
     * Leaves the price untouched unless both arguments are non-null, revenue is zero or more, and
     * the unit's bidding type is 2. A network named "admob" in any letter case gets a fixed 0.01
     * instead of its revenue; every other network gets revenue times 1000, so 0.0025 per
     * impression becomes a price of 2.5.
     */
    public static void setPrice(AdPlacement.AdUnit adUnit, LevelPlayAdInfo adInfo) {
        if (adInfo != null && adUnit != null) {
            double revenue = adInfo.getRevenue();
            if (revenue >= 0 && adUnit.getBiddingType() == 2) {
                String adNetwork = adInfo.getAdNetwork();
                LogUtil.e(() -> "UnityLevelPlayProvider adNetwork " + adNetwork);
                if (!TextUtils.isEmpty(adNetwork) && "admob".equalsIgnoreCase(adNetwork)) {
                    adUnit.setPrice(0.01F);
                    LogUtil.e(() -> "UnityLevelPlayProvider  admob 修改 price 为 0.01");
                } else {
                    //单次收益换算为千次展示价格
                    adUnit.setPrice((float) (revenue * 1000));
                }
            }
        }
    }

    /**
     * Same rules as the LevelPlayAdInfo overload, read from ironSource's AdInfo: a null argument,
     * a negative revenue or a bidding type other than 2 leaves the price as it was.
     */
    public static void setPrice(AdPlacement.AdUnit adUnit, AdInfo adInfo) {
        if (adInfo != null && adUnit != null) {
            double revenue = adInfo.getRevenue();
            if (revenue >= 0 && adUnit.getBiddingType() == 2) {
                String adNetwork = adInfo.getAdNetwork();
                LogUtil.e(() -> "UnityLevelPlayProvider adNetwork " + adNetwork);
                if (!TextUtils.isEmpty(adNetwork) && "admob".equalsIgnoreCase(adNetwork)) {
                    adUnit.setPrice(0.01F);
                    LogUtil.e(() -> "UnityLevelPlayProvider  admob 修改 price 为 0.01");
                } else {
                    //单次收益换算为千次展示价格
                    adUnit.setPrice((float) (revenue * 1000));
                }
            }
        }
    }
}
