/*
 * Exposes ad operations to the route protocol under the "ad" classify, wiring each action name to
 * a handler that forwards to AdFacade, AdPlugins or PlatformSystem. registerAdRoutes must run
 * before any of these actions can be opened. Most handlers start a load or a show and report
 * success at once without waiting for the ad. Only the query handlers, the banner show and
 * showContinueRewardDialog put a real outcome into the response.
 */
package com.quanevan.route.routetable;

import com.quanevan.bbmodule.system.jni.PlatformSystem;
import com.quanevan.plugins.ad.AdPlugins;
import com.quanevan.plugins.facade.AdFacade;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;

public class AdRouteTable {

    public static BBRouteResponse adFirstPreLoad(final BBRouteRequest request) {
        AdFacade.Companion.preloadFirstAd();
        return BBRoute.getRequestSuccess();
    }

    /**
     * Every ad action is registered through this helper under the "ad" classify, so they all share
     * that prefix.
     */
    private static void addAdAction(String action, BBRouteFunction function) {
        BBRoute.addAction("ad", action, function);
    }
    public static BBRouteResponse getImmersiveAdInfo(final BBRouteRequest request) {

        return BBRoute.getRequestSuccess(AdFacade.Companion.getImmersiveAdInfo());
    }

    public static void registerAdRoutes() {
        // The action name and the handler name differ here: the showInterstitial action runs
        // showInterstitial2.
        addAdAction("showInterstitial", AdRouteTable::showInterstitial2);
        addAdAction("isInterstitialLoad", AdRouteTable::isInterstitialLoad);
        addAdAction("adFirstPreLoad", AdRouteTable::adFirstPreLoad);
        addAdAction("getImmersiveAdInfo", AdRouteTable::getImmersiveAdInfo);
        addAdAction("showContinueRewardDialog", AdRouteTable::showContinueRewardDialog);
        // Despite its query-style name, isAllowStandbyAd sets the permission from the isAllow
        // param and always answers true.
        addAdAction("isAllowStandbyAd", request -> setStandbyAdAllowed(request));
        addAdAction("showStandbyInsertAd", request -> showStandbyInsertAd(request));
        addAdAction("isStandbyAdLoad", request -> isStandbyInsertLoaded(request));
        addAdAction("loadStandbyInsertAd", request -> loadStandbyInsertAd(request));
        addAdAction("loadRewardVideoAd", request -> loadRewardVideoAd(request));
        addAdAction("loadInterstitialAd", request -> loadInterstitialAd(request));
        // Both banner actions ignore the request and share one handler, told apart only by the
        // boolean.
        addAdAction("showBanner", request -> showBanner(true));
        addAdAction("removeBanner", request -> showBanner(false));
    }

    /**
     * The game's banner (PlatformSystem.addAd / removeAd): shown on, or taken off, the top screen.
     */
    private static BBRouteResponse showBanner(boolean show) {
        // The flag is stored before showing or removing, so it is updated on the remove path as
        // well.
        AdPlugins.primaryAd.setGameAddBanner(show);
        if (show) {
            return BBRoute.getRequestSuccess(AdPlugins.primaryAd.show(BBHelper.getTopActivity()));
        }
        AdPlugins.primaryAd.remove(BBHelper.getTopActivity());
        return BBRoute.getRequestSuccess();
    }

    private static BBRouteResponse setStandbyAdAllowed(final BBRouteRequest request) {
        // A missing isAllow param is read as false, and false is then passed to the standby ad.
        Boolean isAllowStandbyAd = request.getBooleanParam("isAllow", false);
        AdPlugins.standbyInsertAd.isAllowStandbyAd(isAllowStandbyAd);
        return BBRoute.getRequestSuccess(true);
    }

    public static BBRouteResponse isInterstitialLoad(final BBRouteRequest request) {
        String from = request.getStringParam("from", "");

        // The from param, empty if absent, is passed through to PlatformSystem.isNativeLoaded, and
        // its boolean goes back in the response.
        return BBRoute.getRequestSuccess(PlatformSystem.isNativeLoaded(from));
    }

    private static BBRouteResponse isStandbyInsertLoaded(final BBRouteRequest request) {
        return BBRoute.getRequestSuccess(AdPlugins.standbyInsertAd.isStandbyInsertLoaded());
    }

    private static BBRouteResponse loadInterstitialAd(final BBRouteRequest request) {
        AdPlugins.interstitialAd.load();
        return BBRoute.getRequestSuccess();
    }

    private static BBRouteResponse loadRewardVideoAd(final BBRouteRequest request) {
        AdPlugins.rewardVideoAd.load();
        return BBRoute.getRequestSuccess();
    }

    private static BBRouteResponse loadStandbyInsertAd(final BBRouteRequest request) {
        AdPlugins.standbyInsertAd.loadStandbyInsert();
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse showContinueRewardDialog(final BBRouteRequest request) {
        Boolean canShowContinueCount = AdFacade.Companion.showContinueReward();
        // A null Boolean becomes the "no ad component" failure, true becomes success and false the
        // "ad cannot be shown" failure. The null check must come first, because unboxing null in
        // the next test would throw.
        if (canShowContinueCount == null) {
            return BBRoute.getRequestFailed("无ad组件");
        } else if (canShowContinueCount) {
            return BBRoute.getRequestSuccess();
        } else {
            return BBRoute.getRequestFailed("广告不可展示");
        }
    }

    public static BBRouteResponse showInterstitial2(final BBRouteRequest request) {
        LogUtil.e("BBAd", "showInterstitial() called");
        // The isLoading param is read into isFull and passed to showNative; it defaults to false,
        // and from defaults to an empty string.
        boolean isFull = request.getBooleanParam("isLoading", false);
        String from = request.getStringParam("from", "");

        // from is handed to marketNativeTime before the show call, and the response reports
        // success whatever showNative does.
        PlatformSystem.marketNativeTime(from);
        PlatformSystem.showNative(isFull);

        return BBRoute.getRequestSuccess();
    }

    private static BBRouteResponse showStandbyInsertAd(final BBRouteRequest request) {
        AdPlugins.standbyInsertAd.showStandbyInsert();
        return BBRoute.getRequestSuccess(true);
    }

}
