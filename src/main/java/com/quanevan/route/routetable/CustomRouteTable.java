/*
 * Registers five actions in the "custom" group through BBRoute.addAction, whereas the account and
 * bundle tables use addIPCAction. The handlers read request parameters and forward them to the
 * config image, math, music box and analytics facades. Most return success once the call is
 * forwarded.
 */
package com.quanevan.route.routetable;

import android.text.TextUtils;

import com.quanevan.plugins.facade.ConfigImageFacade;
import com.quanevan.plugins.facade.MathCustomFacade;
import com.quanevan.plugins.facade.MusicBoxFacade;
import com.tech.bbs.analysis.proxy.AiolosAnalysisManager;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;
import com.tech.bbs.utils.ApkUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomRouteTable {
    /**
     * 围绕这个GroupName 维护的方法
     */
    private static final String CUSTOM_GROUP_NAME = "custom";

    /**
     * All actions of this table go through this helper, so they all share the "custom" group.
     */
    private static void registerAction(String action, BBRouteFunction function) {
        BBRoute.addAction(CUSTOM_GROUP_NAME, action, function);
    }

    public static void registerActions() {
        registerAction("showCharactersRest", CustomRouteTable::showCharactersRest);
        registerAction("requestConfigImage", CustomRouteTable::requestConfigImage);
        registerAction("startTrackWith3DLittleGame", CustomRouteTable::startLittleGameTrack);
        registerAction("playMusicBoxVideo", CustomRouteTable::playMusicBoxVideo);
        registerAction("playMathVideo", CustomRouteTable::playMathVideo);
    }

    /**
     * Forwards the whole params object as JSON text. A null or empty object fails with a parameter
     * error before MathCustomFacade is called.
     */
    public static BBRouteResponse playMathVideo(BBRouteRequest request) {
        JSONObject json = request.getParams();
        String params = json == null || json.length() == 0 ? "" : json.toString();

        if (TextUtils.isEmpty(params)) {
            return BBRoute.getRequestParamError("");
        }
        MathCustomFacade.INSTANCE.sendParams(params);

        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse playMusicBoxVideo(BBRouteRequest request) {
        // A missing or empty path is a parameter error; otherwise the path goes to MusicBoxFacade
        // unchanged.
        String path = request.getStringParam("path", "");
        if (TextUtils.isEmpty(path)) {
            return BBRoute.getRequestParamError("");
        }
        MusicBoxFacade.INSTANCE.playPath(path);

        return BBRoute.getRequestSuccess();
    }

    /**
     * Performs no validation: every missing parameter becomes an empty string, and the call always
     * reports success. The "appId" parameter is passed as the appType argument.
     */
    public static BBRouteResponse requestConfigImage(BBRouteRequest request) {
        String appType = request.getStringParam("appId", "");
        String clientInfo = request.getStringParam("clientInfo", "");
        String token = request.getStringParam("token", "");
        String babyId = request.getStringParam("babyId", "");
        String finish = request.getStringParam("finish", "");
        String vipRemainDay = request.getStringParam("vipRemainDay", "");
        String jsCallbackName = request.getStringParam("buttonCallBackMethod", "");
        ConfigImageFacade.requestConfigImage(appType, clientInfo, token, babyId, finish, vipRemainDay, jsCallbackName);

        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse showCharactersRest(BBRouteRequest request) {
        // -1 marks an absent "time" value and is passed on to showRestTip as is.
        int minute = request.getIntParam("time", -1);
        boolean isForceRest = request.getBooleanParam("forceRest", false);
        String userId = request.getStringParam("clientInfo", "");
        String token = request.getStringParam("accessToken", "");
        String appId = request.getStringParam("appId", "");
        int type = request.getIntParam("type", 0);
        long nightEndCountdown = request.getLongParam("nightEndCountdown", 0L);

        // Type 1 requires a positive nightEndCountdown: type 1 with countdown 0 is rejected, while
        // type 0 with countdown 0 is passed on.
        if (type == 1 && nightEndCountdown <= 0) {
            return BBRoute.getRequestParamError("");
        }

        ConfigImageFacade.showRestTip(type, minute, isForceRest, userId, token, appId, nightEndCountdown);

        return BBRoute.getRequestSuccess();
    }

    /**
     * Registered as "startTrackWith3DLittleGame". It sends event "ZMT017" with the package name as
     * key, using the "打开" label when that package is installed and "跳转渠道" otherwise.
     */
    public static BBRouteResponse startLittleGameTrack(BBRouteRequest request) {
        boolean installed = ApkUtil.isInstalled("com.tech.bbs.talk2kiki");
        String trackAction = installed ? "打开" : "跳转渠道";
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("com.tech.bbs.talk2kiki", trackAction);
        AiolosAnalysisManager.getInstance().startTrack("ZMT017", paramMap);
        return BBRoute.getRequestSuccess();
    }
}
