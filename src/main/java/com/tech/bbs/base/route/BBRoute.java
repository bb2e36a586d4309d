package com.tech.bbs.base.route;

import android.text.TextUtils;

import com.tech.bbs.base.proxy.LogUtil;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The route protocol: actions registered by group and name, called by "scheme://group/action?{json}"
 * from the app (platform 0) or the game (platform 1), answering JSON.
 */
public class BBRoute {
    private static final String TAG = "BBRoute";
    private static final Map<String, BBRouteFunction> ACTIONS = new ConcurrentHashMap<>();
    private static BBRouteCallback routeCallback;

    private static String key(String group, String action) {
        return group + "/" + action;
    }

    /**
     * A later registration under the same group and name replaces the earlier one.
     */
    public static void addAction(String group, String action, BBRouteFunction function) {
        if (TextUtils.isEmpty(group) || TextUtils.isEmpty(action) || function == null) {
            return;
        }
        ACTIONS.put(key(group, action), function);
    }

    /**
     * An action that belongs to the main process; in this build every route runs in the process
     * that calls it, so it is registered like any other.
     */
    public static void addIPCAction(String group, String action, BBRouteFunction function) {
        addAction(group, action, function);
    }

    public static void setRouteCallback(BBRouteCallback callback) {
        routeCallback = callback;
    }

    /**
     * Runs the protocol and returns its answer as JSON text.
     */
    public static String openProtocol(int platform, String protocol) {
        BBRouteRequest request = new BBRouteRequest(platform, protocol);
        BBRouteResponse response;
        if (request.isFormatError()) {
            response = getRequestFormatError();
        } else {
            BBRouteCallback callback = routeCallback;
            if (callback != null) {
                callback.onRouteRequest(request);
            }
            BBRouteFunction function = ACTIONS.get(key(request.getClassify(), request.getActionName()));
            if (function == null) {
                response = getRequestUnDefine();
            } else {
                try {
                    response = function.apply(request);
                } catch (Exception e) {
                    LogUtil.e(TAG, "route failed " + protocol + " " + e);
                    response = getRequestFailed(String.valueOf(e.getMessage()));
                }
                if (response == null) {
                    response = getRequestSuccess();
                }
            }
        }
        String result = response.toJson();
        BBRouteCallback callback = routeCallback;
        if (callback != null && !request.isFormatError()) {
            callback.onRouteResponse(request, result);
        }
        LogUtil.d(TAG, protocol + " -> " + result);
        return result;
    }

    public static BBRouteResponse getRequestSuccess() {
        return new BBRouteResponse(BBRouteResponse.CODE_SUCCESS, "success", null);
    }

    /**
     * data is written into the answer as JSON: a String as given (it must already be JSON), other
     * values as their JSON form.
     */
    public static BBRouteResponse getRequestSuccess(Object data) {
        String json;
        if (data == null) {
            json = null;
        } else if (data instanceof String) {
            json = (String) data;
        } else {
            json = JSONObject.wrap(data) == null ? String.valueOf(data) : String.valueOf(JSONObject.wrap(data));
        }
        return new BBRouteResponse(BBRouteResponse.CODE_SUCCESS, "success", json);
    }

    /**
     * Success with a text value, quoted as a JSON string.
     */
    public static BBRouteResponse getJsonResult(String value) {
        return new BBRouteResponse(BBRouteResponse.CODE_SUCCESS, "success", JSONObject.quote(value == null ? "" : value));
    }

    public static BBRouteResponse getRequestFailed(String msg) {
        return new BBRouteResponse(BBRouteResponse.CODE_FAILED, TextUtils.isEmpty(msg) ? "failed" : msg, null);
    }

    public static BBRouteResponse getRequestParamError(String msg) {
        return new BBRouteResponse(BBRouteResponse.CODE_PARAM_ERROR, TextUtils.isEmpty(msg) ? "param error" : msg, null);
    }

    public static BBRouteResponse getRequestFormatError() {
        return new BBRouteResponse(BBRouteResponse.CODE_FORMAT_ERROR, "format error", null);
    }

    public static BBRouteResponse getRequestUnDefine() {
        return new BBRouteResponse(BBRouteResponse.CODE_UNDEFINE, "undefined", null);
    }
}
