/*
 * Static helpers for the LevelPlay adapter. They report self-mediated revenue to IronSource Ad
 * Quality, copy the revenue of a load onto an ad unit as its price, and replace the message of
 * listed LevelPlay error codes with fixed text.
 */
package com.ralbetec.jalnoren.ad.unitylevelplay.util;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.ISAdQualityCustomMediationRevenue;
import com.ironsource.adqualitysdk.sdk.ISAdQualityMediationNetwork;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;
import com.ralbetec.jalnoren.ad.core.bean.AdPlacement;
import com.unity3d.mediation.LevelPlayAdInfo;

public class UnityLevelPlayUtil {
    /**
     * Builds a custom revenue record marked as self-mediated, with the given ad type, placement
     * and revenue. It then sends the record through the IronSourceAdQuality singleton, one record
     * per call.
     */
    public static void sendCustomMediationRevenue(ISAdQualityAdType adType, String placement, float revenue) {
        ISAdQualityCustomMediationRevenue.Builder customRevenueBuilder = new ISAdQualityCustomMediationRevenue.Builder()
                .setMediationNetwork(ISAdQualityMediationNetwork.SELF_MEDIATED)
                .setAdType(adType)
                .setPlacement(placement)
                .setRevenue(revenue);
        IronSourceAdQuality.getInstance().sendCustomMediationRevenue(customRevenueBuilder.build());
    }

    /**
     * Does nothing if either argument is null, if the revenue is negative, or if the unit's
     * bidding type is not 2.
     */
    public static void setPrice(AdPlacement.AdUnit adUnit, LevelPlayAdInfo adInfo) {
        if (adInfo != null && adUnit != null) {
            double cpm = adInfo.getRevenue();
            if (cpm >= 0) {
                if (adUnit.getBiddingType() == 2){
                    // Scales the reported revenue by 1000 before narrowing it to float. For
                    // example, a revenue of 0.0025 becomes a price of 2.5.
                    adUnit.setPrice((float) (cpm * 1000));
                }
            }
        }
    }

    /**
     * Any code without a case returns the passed message unchanged, including null. Listed codes
     * return their fixed text whatever message was passed.
     */
    public static String handleErrorMessage(int errorCode, String errorMessage){
        String message = errorMessage;
        switch ((int) errorCode) {
            case 520:
                message = "Show Fail: No internet connection; ShouldTrackNetworkState is enabled.Show Fail: No internet connection";
                break;
            case 1007:
                message = "Auction Fail: Auction request did not contain all required information";
                break;
            case 1022:
                message = "Show Fail: Cannot show an RV while another RV is showing";
                break;
            case 1023:
                message = "Show Fail: Show RV called when there are no available ads to show";
                break;
            case 1036:
                message = "Show Fail: Cannot show an interstitial while another interstitial is showing";
                break;
            case 1037:
                message = "Load Fail: Cannot load an interstitial while another interstitial is showing";
                break;
            case 1055:
                message = "Load Fail: Load aborted due to a timeout";
                break;
            // Returns the same text as 1037.
            case 1056:
                message = "Load Fail: Cannot load an interstitial while another interstitial is showing";
                break;
            case 508:
                message = "Init failure of the mediation/Network.Calling a Demand Only API in non Demand Only mode. Calling a non Demand Only API in Demand Only mode";
                break;
            case 509:
                message = "Show Fail: No ads to show";
                break;
            case 510:
                message = "Load Fail: Server response failed.Load Fail: Adapters loading failure";
                break;
            case 524:
                message = "Show Fail: Placement %@ has reached its limit as defined per pace.Show Fail: Placement %@ has reached its capping limit";
                break;
            case 525:
                message = "Show Fail: Ad-unit has reached its limit as defined per pace.Show Fail: Ad-unit has reached its capping limit";
                break;
            case 526:
                message = "Show Fail: Ad unit has reached its daily cap per session";
                break;
        }
        return message;
    }
}
