/*
 * Serves the "base" route actions: HTTP GET, POST and file upload on behalf of the caller, plus
 * lookups of base URLs, token, login id and a cached pre-request response. Each network handler
 * checks its params and builds a PlatformRequestObserver carrying the caller's platform and
 * callback target. It then hands the work to NetworkRequestHelper and returns success right away,
 * so the real result reaches the caller only through that observer. registerBaseRoutes must run
 * first, and getPreRequestData is the one action registered through addIPCAction.
 */
package com.quanevan.route.routetable;

import android.text.TextUtils;

import com.quanevan.app.App;
import com.quanevan.managers.PreRequestManager;
import com.quanevan.utils.NetworkRequestHelper;
import com.quanevan.utils.downloadutils.ApiClient;
import com.quanevan.utils.network.PlatformRequestObserver;
import com.google.gson.reflect.TypeToken;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;
import com.tech.bbs.baseservice.net.BBNetWorkHelper;
import com.tech.bbs.baseservice.net.PackageDataApiManager;
import com.tech.bbs.utils.PermissionUtil;

import java.io.File;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseRouteTable {

    private static void addBaseAction(String action, BBRouteFunction function) {
        BBRoute.addAction("base", action, function);
    }

    private static void addBaseIpcAction(String action, BBRouteFunction function) {
        BBRoute.addIPCAction("base", action, function);
    }

    @NotNull
    private static PlatformRequestObserver buildCallbackWithKeys(String callbackMethod, String callbackKey, String from) {
        PlatformRequestObserver callback = new PlatformRequestObserver();
        callback.setPlatform(from);
        callback.setCallbackMethod(callbackMethod);
        callback.setCallbackKey(callbackKey);

        return callback;
    }

    /**
     * Used when callbackName is given: the observer reports back under that single name, and the
     * method and key params are not used.
     */
    private static PlatformRequestObserver buildCallbackByName(String callbackName, String from) {
        PlatformRequestObserver callback = new PlatformRequestObserver();
        callback.setPlatform(from);
        callback.setEngineCallbackKey(callbackName);

        return callback;
    }

    public static BBRouteResponse getBaseUrl2(final BBRouteRequest request) {
        // The type param picks the value: "2" gives the package data base URL, "1" the account
        // base URL, "5" the token and "14" the login id. Anything else, including a missing param
        // that defaults to "0", gets the common base URL.
        String type = request.getStringParam("type", "0");

        if ("2".equals(type)) {
            return BBRoute.getJsonResult(PackageDataApiManager.getInstance().getBaseUrl());

        } else if ("1".equals(type)) {
            return BBRoute.getJsonResult(BBNetWorkHelper.getAccountBaseUrl());

        } else if ("5".equals(type)) {
            return BBRoute.getJsonResult(ApiClient.getToken());

        } else if ("14".equals(type)) {
            return BBRoute.getJsonResult(ApiClient.getLoginId());

        } else {
            return BBRoute.getJsonResult(BBNetWorkHelper.getCommonBaseUrl());
        }
    }

    public static BBRouteResponse getPreRequestData(final BBRouteRequest request) {
        // Returns whatever PreRequestManager has cached; no new request is made here.
        String response = PreRequestManager.getInstance().getCacheResponse();
        return BBRoute.getJsonResult(response);
    }

    public static BBRouteResponse getRequest(final BBRouteRequest request) {
        String url = request.getStringParam("url", "");
        // An empty url is the only check before parsing; every other param defaults to an empty
        // string.
        if (TextUtils.isEmpty(url)) {
            return BBRoute.getRequestParamError("");
        }

        String getParams = request.getStringParam("get_params", "");
        String headersParams = request.getStringParam("headers", "");
        String callbackMethod = request.getStringParam("callback_method", "");
        String callbackKey = request.getStringParam("callback_key", "");
        Map<String, String> params = null;
        // get_params must be a JSON object of string to string. A parse failure returns a param
        // error before anything is sent, while an empty get_params leaves params null.
        if (!TextUtils.isEmpty(getParams)) {
            try {
                params = JsonUtil.fromJson(getParams, new TypeToken<Map<String, String>>() {
                }.getType());
            } catch (Throwable e) {
                e.printStackTrace();
                return BBRoute.getRequestParamError("");
            }
        }
        String callback_name = request.getStringParam("callbackName", "");
        // from is the platform number as text, except that platform 1 becomes "2" when
        // App.u3dEnabled is set and "1" otherwise; for example platform 3 stays "3". postRequest
        // and uploadFile repeat the same mapping.
        String from = request.getPlatform() + "";
        if (request.getPlatform() == 1) {
            if (App.getInstance().u3dEnabled) {
                from = "2";
            } else {
                from = "1";
            }
        }

        // A non-empty callbackName wins over callback_method and callback_key.
        PlatformRequestObserver callback = TextUtils.isEmpty(callback_name) ?
                buildCallbackWithKeys(callbackMethod, callbackKey, from) :
                buildCallbackByName(callback_name, from);
        NetworkRequestHelper.doGet(url, params, headersParams, callback);

        // Success here only means the request was handed off; network results and errors arrive
        // through the observer.
        return BBRoute.getRequestSuccess();
    }

    public static void registerBaseRoutes() {
        addBaseIpcAction("getPreRequestData", BaseRouteTable::getPreRequestData);
        addBaseAction("getRequest", BaseRouteTable::getRequest);
        addBaseAction("postRequest", BaseRouteTable::postRequest);
        addBaseAction("uploadFile", BaseRouteTable::uploadFile);
        addBaseAction("getBaseUrl", BaseRouteTable::getBaseUrl2);
    }

    /**
     * Follows the same flow as getRequest, but headers and post_params go to doPost as raw strings
     * with no parsing in this method.
     */
    public static BBRouteResponse postRequest(final BBRouteRequest request) {
        String url = request.getStringParam("url", "");
        if (TextUtils.isEmpty(url)) {
            return BBRoute.getRequestParamError("");
        }

        String headersParams = request.getStringParam("headers", "");
        String postParams = request.getStringParam("post_params", "");
        String callbackMethod = request.getStringParam("callback_method", "");
        String callbackKey = request.getStringParam("callback_key", "");
        String callback_name = request.getStringParam("callbackName", "");
        String from = request.getPlatform() + "";
        if (request.getPlatform() == 1) {
            if (App.getInstance().u3dEnabled) {
                from = "2";
            } else {
                from = "1";
            }
        }

        PlatformRequestObserver callback = TextUtils.isEmpty(callback_name) ?
                buildCallbackWithKeys(callbackMethod, callbackKey, from) :
                buildCallbackByName(callback_name, from);
        NetworkRequestHelper.doPost(url, headersParams, postParams, callback);

        return BBRoute.getRequestSuccess();
    }

    /**
     * Checks run in order: url, then file_path, then that the file exists, then the write storage
     * permission. Each failure returns a param error with its own message, and no upload starts.
     */
    public static BBRouteResponse uploadFile(final BBRouteRequest request) {
        String url = request.getStringParam("url", "");
        if (TextUtils.isEmpty(url)) {
            return BBRoute.getRequestParamError("");
        }

        String filePath = request.getStringParam("file_path", "");
        if (TextUtils.isEmpty(filePath)) {
            return BBRoute.getRequestParamError("file_path为空");
        }

        File file = new File(filePath);
        if (!file.exists()) {
            return BBRoute.getRequestParamError("文件不存在");
        }

        if (!PermissionUtil.hasPermission(PermissionUtil.getPermission("WRITE_EXTERNAL_STORAGE"))) {
            return BBRoute.getRequestParamError("无SD卡存储权限");
        }

        String mediaType = request.getStringParam("media_type", "");
        // Headers come from header_params here, not from headers as in the GET and POST handlers.
        String headersParams = request.getStringParam("header_params", "");
        String postParams = request.getStringParam("post_params", "");
        JSONObject postParamObject;
        try {
            // Empty or malformed post_params make the JSONObject constructor throw. The fallback
            // to an empty object lets the upload still proceed with only the file entry.
            postParamObject = new JSONObject(postParams);
        } catch (JSONException e) {
            e.printStackTrace();
            postParamObject = new JSONObject();
        }

        try {
            // The File object itself, not its path, is stored under "file" alongside any posted
            // fields.
            postParamObject.put("file", file);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String callbackMethod = request.getStringParam("callback_method", "");
        String callbackKey = request.getStringParam("callback_key", "");
        String callback_name = request.getStringParam("callbackName", "");
        String from = request.getPlatform() + "";
        if (request.getPlatform() == 1) {
            if (App.getInstance().u3dEnabled) {
                from = "2";
            } else {
                from = "1";
            }
        }

        PlatformRequestObserver callback = TextUtils.isEmpty(callback_name) ?
                buildCallbackWithKeys(callbackMethod, callbackKey, from) :
                buildCallbackByName(callback_name, from);
        NetworkRequestHelper.uploadFile(url, headersParams, postParamObject, mediaType, callback);

        return BBRoute.getRequestSuccess();
    }

}
