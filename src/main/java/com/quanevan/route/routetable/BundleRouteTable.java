/*
 * Exposes game asset bundle operations in the "bundle" group, backed by GameAssetsManager. Every
 * handler first checks isSupport and returns the undefined response when assets are not supported.
 * Most handlers then need a non-empty "key" and return a parameter error without it. isSupport2 is
 * the exception: it answers false instead. downloadInfoToJson shapes a download's state into the
 * JSON that the two download-info actions return.
 */
package com.quanevan.route.routetable;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tech.bbs.base.route.BBRoute;
import com.tech.bbs.base.route.BBRouteFunction;
import com.tech.bbs.base.route.BBRouteRequest;
import com.tech.bbs.base.route.BBRouteResponse;
import com.tech.bbs.gameassets.base.GameAssetsManager;
import com.tech.bbs.gameassets.base.model.DynamicDownloadInfo;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路由表： assets / bundle / gameAssets
 */
public class BundleRouteTable {
    /**
     * Public, so other code can refer to this group name.
     */
    public static final String GROUP_NAME = "bundle";

    private static void registerIpcAction(String action, BBRouteFunction function) {
        BBRoute.addIPCAction(GROUP_NAME, action, function);
    }

    /**
     * Uses stopNClear, while pauseDownload uses stop, so cancelling also clears the key's download
     * through the manager.
     */
    public static BBRouteResponse cancelDownload(BBRouteRequest request) {
        if (!GameAssetsManager.get().isSupport()) {
            return BBRoute.getRequestUnDefine();
        }
        String key = request.getStringParam("key", "");
        if (TextUtils.isEmpty(key)) {
            return BBRoute.getRequestParamError("");
        }
        GameAssetsManager.get().stopNClear(key);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse checkList(BBRouteRequest request) {
        if (!GameAssetsManager.get().isSupport()) {
            return BBRoute.getRequestUnDefine();
        }
        Type type = new TypeToken<List<String>>() {
        }.getType();
        // A missing or empty keyList is a parameter error. Results are not returned here, because
        // checkKeyListState receives null as its second argument and the route replies with plain
        // success.
        List<String> keyList = request.getListParam("keyList", type);
        if (keyList == null || keyList.isEmpty()) {
            return BBRoute.getRequestParamError("");
        }
        GameAssetsManager.get().checkKeyListState(keyList, null);
        return BBRoute.getRequestSuccess();
    }

    public static BBRouteResponse getDownloadInfo2(BBRouteRequest request) {
        if (!GameAssetsManager.get().isSupport()) {
            return BBRoute.getRequestUnDefine();
        }
        String key = request.getStringParam("key", "");
        if (TextUtils.isEmpty(key)) {
            return BBRoute.getRequestParamError("");
        }
        DynamicDownloadInfo downloadInfo = GameAssetsManager.get().getDownloadInfo(key);
        // false limits the JSON to progress, state and path. getFullDownloadInfo adds error and
        // size fields.
        String infoJson = downloadInfoToJson(downloadInfo, false);
        return BBRoute.getJsonResult(infoJson);
    }

    public static BBRouteResponse getFullDownloadInfo(BBRouteRequest request) {
        if (!GameAssetsManager.get().isSupport()) {
            return BBRoute.getRequestUnDefine();
        }
        String key = request.getStringParam("key", "");
        if (TextUtils.isEmpty(key)) {
            return BBRoute.getRequestParamError("");
        }
        DynamicDownloadInfo downloadInfo = GameAssetsManager.get().getDownloadInfo(key);
        String infoJson = downloadInfoToJson(downloadInfo, true);
        return BBRoute.getJsonResult(infoJson);
    }

    public static BBRouteResponse getPath(BBRouteRequest request) {
        if (!GameAssetsManager.get().isSupport()) {
            return BBRoute.getRequestUnDefine();
        }
        String key = request.getStringParam("key", "");
        if (TextUtils.isEmpty(key)) {
            return BBRoute.getRequestParamError("");
        }
        // The root path goes back as given by the manager, without JSON quoting, unlike
        // getUserCenterDomain's result.
        String path = GameAssetsManager.get().getRootPath(key);
        return BBRoute.getJsonResult(path);
    }

    /**
     * Binds nine actions. isSupport, isInstall and getDownloadInfo map to the methods with a "2"
     * suffix.
     */
    public static void registerActions() {
        registerIpcAction("checkList", BundleRouteTable::checkList);
        registerIpcAction("isSupport", BundleRouteTable::isSupport2);
        registerIpcAction("startDownload", BundleRouteTable::startDownload);
        registerIpcAction("pauseDownload", BundleRouteTable::pauseDownload);
        registerIpcAction("cancelDownload", BundleRouteTable::cancelDownload);
        registerIpcAction("isInstall", BundleRouteTable::isInstall2);
        registerIpcAction("getPath", BundleRouteTable::getPath);
        registerIpcAction("getDownloadInfo", BundleRouteTable::getDownloadInfo2);
        registerIpcAction("getFullDownloadInfo", BundleRouteTable::getFullDownloadInfo);
    }

    public static BBRouteResponse isInstall2(BBRouteRequest request) {
        if (!GameAssetsManager.get().isSupport()) {
            return BBRoute.getRequestUnDefine();
        }
        String key = request.getStringParam("key", "");
        if (TextUtils.isEmpty(key)) {
            return BBRoute.getRequestParamError("");
        }
        return BBRoute.getRequestSuccess(GameAssetsManager.get().isInstall(key));
    }

    public static BBRouteResponse isSupport2(BBRouteRequest request) {
        if (!GameAssetsManager.get().isSupport()) {
            return BBRoute.getRequestUnDefine();
        }
        String key = request.getStringParam("key", "");
        // An empty key yields false rather than a parameter error, so callers can probe without a
        // key.
        boolean ready = TextUtils.isEmpty(key) ? false : GameAssetsManager.get().isReady(key);

        return BBRoute.getRequestSuccess(ready);
    }


    /**
     * A null info yields "{}". Otherwise progress, state and path are always written, and isFull
     * adds errorCode, downloadSize and totalSize, plus errorMessage when errorMsg is non-empty.
     */
    public static String downloadInfoToJson(DynamicDownloadInfo downloadInfo, boolean isFull) {
        JSONObject jsonObject = new JSONObject();
        if (downloadInfo == null) {
            return jsonObject.toString();
        }
        try {
            jsonObject.put("progress", downloadInfo.progress); // 总下载进度
            jsonObject.put("state", downloadInfo.state);       // 当前下载状态
            jsonObject.put("path", downloadInfo.rootPath);     // 下载资源路径

            if (isFull) {
                jsonObject.put("errorCode", downloadInfo.errorCode);
                if (!TextUtils.isEmpty(downloadInfo.errorMsg)) {
                    jsonObject.put("errorMessage", downloadInfo.errorMsg);
                }
                jsonObject.put("downloadSize", downloadInfo.downloadSize);
                jsonObject.put("totalSize", downloadInfo.totalSize);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static BBRouteResponse pauseDownload(BBRouteRequest request) {
        if (!GameAssetsManager.get().isSupport()) {
            return BBRoute.getRequestUnDefine();
        }
        String key = request.getStringParam("key", "");
        if (TextUtils.isEmpty(key)) {
            return BBRoute.getRequestParamError("");
        }
        // Only stops the download, keeping what was fetched, unlike cancelDownload.
        GameAssetsManager.get().stop(key);
        return BBRoute.getRequestSuccess();
    }


    public static BBRouteResponse startDownload(BBRouteRequest request) {
        if (!GameAssetsManager.get().isSupport()) {
            return BBRoute.getRequestUnDefine();
        }
        String key = request.getStringParam("key", "");
        if (TextUtils.isEmpty(key)) {
            return BBRoute.getRequestParamError("");
        }
        // download(key) builds the request and execute() starts it. Success is returned right
        // away, and progress must be read later through getDownloadInfo.
        GameAssetsManager.get().download(key).execute();
        return BBRoute.getRequestSuccess();
    }
}
