/*
 * Registers the "business" route actions, each a short handler that reads request params and calls
 * a facade for rating, feedback, ad removal, parent center, shop modules, the welcome view or
 * sound settings. Handlers return as soon as the facade call is made. Those that take callbackType
 * and callbackName pass them on, so the facade can report the outcome later. showParentCenter is
 * the one action added through addIPCAction.
 */
package com.quanevan.route.routetable;

import android.text.TextUtils;

import com.quanevan.app.AppGlobal;
import com.quanevan.plugins.facade.LoadingFacade;
import com.quanevan.plugins.facade.RateFacade;
import com.quanevan.plugins.facade.RemoveAdFacade;
import com.quanevan.plugins.facade.ShopModuleManager;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;
import com.tech.bbs.baseservice.plugins.BBPluginHelper;
import com.tech.bbs.baseservice.plugins.helper.BizParentCenter;
import com.tech.bbs.subscribe.base.bean.SubscribeSourceRouteBean;
import com.tech.bbs.utils.StringUtil;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONObject;

public class BusinessRouteTable {
    private static void addBusinessAction(String action, BBRouteFunction function) {
        BBRoute.addAction("business", action, function);
    }

    private static void addBusinessIpcAction(String action, BBRouteFunction function) {
        BBRoute.addIPCAction("business", action, function);
    }

    public static BBRouteResponse getActiveDays(BBRouteRequest request) {
        // Reads visitLastDay from the analytics header map, or from the device init info JSON when
        // that map is null. It then passes the value with "1" to
        // StringUtil.getNumberOfSpecifiedString. An empty value, or any exception such as
        // unparsable init info, leaves the result at 0.
        int result = 0;
        try {
            Map<String, String> aiolosHeaderMap = AiolosAnalysisManager.getInstance().getAiolosHeader();
            String visitLastDay = "";
            if (aiolosHeaderMap != null) {
                LogUtil.d("【全线升级——谷歌】", JsonUtil.toJson(aiolosHeaderMap));
                visitLastDay = aiolosHeaderMap.get("visitLastDay");
            } else { // 该可以从初始化接口中获取
                String initInfo = AiolosAnalysisManager.getInstance().getDeviceInitInfo();
                LogUtil.d("【全线升级——谷歌】", initInfo);
                visitLastDay = new JSONObject(initInfo).optString("visitLastDay", "");
            }
            if (!TextUtils.isEmpty(visitLastDay)) {
                result = StringUtil.getNumberOfSpecifiedString(visitLastDay, "1");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return BBRoute.getRequestSuccess(result);
    }

    public static BBRouteResponse getWelcomeViewRes(BBRouteRequest request) {
        String path = LoadingFacade.INSTANCE.getWelcomeViewResPath();
        return BBRoute.getRequestSuccess(path);
    }

    public static BBRouteResponse googleRateInApp(BBRouteRequest bbRouteRequest) {
        // callbackType and callbackName default to empty strings and are passed on unchecked;
        // success is returned before any rating result exists.
        String callbackName = bbRouteRequest.getStringParam("callbackName", "");
        String callbackType = bbRouteRequest.getStringParam("callbackType", "");
        RateFacade.rateInApp(callbackType,callbackName);
        return BBRoute.getRequestSuccess();
    }

    public static void registerBusinessRoutes() {
        addBusinessAction("setLittleFriendAppear", BusinessRouteTable::setLittleFriendAppear);
        addBusinessAction("openRateDialog", BusinessRouteTable::openRateDialog);
        addBusinessAction("postFeedback", BusinessRouteTable::postFeedback);
        addBusinessAction("googleRateInApp", BusinessRouteTable::googleRateInApp);
        addBusinessAction("getActiveDays", BusinessRouteTable::getActiveDays);
        // Answers with AppGlobal.isLatestConfig as it stands at the moment of the call.
        addBusinessAction("isLatestConfig", request -> isLatestConfig(request));
        addBusinessAction("showRemoveAdDialog", BusinessRouteTable::showRemoveAdDialog); // 去广告弹窗
        addBusinessIpcAction("showParentCenter", BusinessRouteTable::showParentCenter2);
        addBusinessAction("saveShopModuleList", BusinessRouteTable::saveShopModuleList);
        addBusinessAction("getWelcomeViewRes", BusinessRouteTable::getWelcomeViewRes);
        addBusinessAction("isBgSoundOpen", BusinessRouteTable::isBgSoundOpen);
    }

    public static BBRouteResponse isBgSoundOpen(final BBRouteRequest request) {
        boolean result = LoadingFacade.INSTANCE.isBgSoundOpen();
        return BBRoute.getRequestSuccess(result);
    }

    private static BBRouteResponse isLatestConfig(final BBRouteRequest request) {
        return BBRoute.getRequestSuccess(AppGlobal.isLatestConfig);
    }

    public static BBRouteResponse openRateDialog(final BBRouteRequest request) {
        String from = request.getStringParam("from", "");
        String callbackType = request.getStringParam("callbackType", "");
        String callbackName = request.getStringParam("callbackName", "");

        // from and both callback params default to empty strings and go to the facade unchecked.
        RateFacade.showRateDialogFromRoute(from, callbackType, callbackName);

        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse postFeedback(final BBRouteRequest request) {
        String feedbackContent = request.getStringParam("feedbackContent", "");
        String callbackName = request.getStringParam("callbackName", "");
        String callbackType = request.getStringParam("callbackType", "");

        // An empty feedbackContent returns a param error before anything is posted; the callback
        // params may still be empty.
        if (TextUtils.isEmpty(feedbackContent)) {
            return BBRoute.getRequestParamError("");
        }

        RateFacade.postFeedback(feedbackContent, callbackType, callbackName);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse saveShopModuleList(final BBRouteRequest request) {
        String moduleIdList = request.getStringParam("moduleList", "");
        if (TextUtils.isEmpty(moduleIdList)) {
            return BBRoute.getRequestParamError("");
        }

        // moduleList is a comma-separated string split as is: "a,b,c" becomes [a, b, c], and
        // spaces are kept. Java's split drops trailing empty entries, so "a,b," gives [a, b],
        // while "a,,b" keeps an empty middle entry.
        ShopModuleManager.instance.saveModuleList(Arrays.asList(moduleIdList.split(",")));
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse setLittleFriendAppear(final BBRouteRequest request) {
        // Only logs and reports success; no other work is done for this action.
        LogUtil.d("【全线升级——谷歌】","setLittleFriendAppear 没这个业务");
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse showParentCenter2(final BBRouteRequest request) {
        // Fails with a "parent center not supported" message unless the BB_BUSINESS_ParentCenter
        // module is enabled; otherwise it opens the parent center on the top activity with
        // argument 1.
        boolean enable = BBPluginHelper.isModuleEnable("BB_BUSINESS_ParentCenter");
        if (!enable) {
            return BBRoute.getRequestFailed("不支持家长中心功能");
        } else {
            BizParentCenter.getInstance().showParentCenter(BBHelper.getTopActivity(), 1);
            return BBRoute.getRequestSuccess();
        }
    }

    public static BBRouteResponse showRemoveAdDialog(final BBRouteRequest request) {
        // Missing page and location params fall back to fixed labels for the game page and the top
        // banner's right-hand button. The 100 and false passed to showByType are fixed.
        String fromPage = request.getStringParam("page", "游戏层页面");
        String fromLocation = request.getStringParam("location", "顶部banner右侧按钮");

        RemoveAdFacade.INSTANCE.showByType(100,
                false, new SubscribeSourceRouteBean(fromPage, fromLocation));

        return BBRoute.getRequestSuccess();
    }
}
