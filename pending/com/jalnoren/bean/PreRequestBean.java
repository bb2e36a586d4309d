/*
 * Describes one request to send ahead of time: a type, separate debug and release URLs, headers
 * and parameters. It also keeps the ResponseObserver whose cached response can be read later.
 * checkIsError validates the setup, createRequestObserver makes a cache-enabled observer,
 * setParamsMapLogic turns the parameter string into a map for GET, and doPreRequest sends through
 * HttpHelper with the URL that matches the build.
 */
package com.jalnoren.bean;

import android.text.TextUtils;

import com.jalnoren.managers.LogManager;
import com.jalnoren.utils.HttpHelper;
import com.jalnoren.utils.network.ResponseObserver;
import com.google.gson.reflect.TypeToken;
import com.ralbetec.jalnoren.base.AppContextHolder;
import com.ralbetec.jalnoren.base.proxy.JsonUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class PreRequestBean {

    private String requestType = "";
    private String releaseUrl = "";
    private String debugUrl = "";
    private String headers = "";
    private String paramsStr = "";
    private String response;

    private Map<String, String> paramsMap;

    private ResponseObserver requestObserver;

    /**
     * The checks run in order and stop at the first failure. releaseUrl is required in every
     * build, while debugUrl is required only in a debug app.
     */
    public boolean checkIsError() {
        if (TextUtils.isEmpty(requestType)) {
            LogManager.getInstance().log("requestType is null");
            return true;
        } else if (AppContextHolder.isDebugApp() && TextUtils.isEmpty(debugUrl)) {
            LogManager.getInstance().log("is debugApp and debugUrl is null");
            return true;
        } else if (TextUtils.isEmpty(releaseUrl)) {
            LogManager.getInstance().log("is releaseApp and releaseUrl is null");
            return true;
        }
        return false;
    }

    public void createRequestObserver() {
        requestObserver = new ResponseObserver();
        requestObserver.setCacheEnabled(true);
    }

    /**
     * The match is case-sensitive: only exactly "GET" sends paramsMap, and any other type,
     * including "get", goes to HttpHelper.post with paramsStr instead. requestObserver is passed
     * as it stands, so it is null unless createRequestObserver or setRequestObserver ran first.
     */
    public void doPreRequest() {
        if (TextUtils.equals("GET", requestType)) {
            HttpHelper.get(getUrl(), paramsMap, headers,
                    requestObserver);
        } else {
            HttpHelper.post(getUrl(), headers, paramsStr,
                    requestObserver);
        }
    }

    /**
     * Returns an empty string when no observer exists.
     */
    public String getCacheResponse(){
        return requestObserver == null ? "" : requestObserver.getCacheResponse();
    }

    public String getDebugUrl() {
        return debugUrl;
    }

    public String getHeaders() {
        return headers;
    }

    public Map<String, String> getParamsMap() {
        return paramsMap;
    }

    public String getParamsStr() {
        return paramsStr;
    }

    public String getReleaseUrl() {
        return releaseUrl;
    }

    public ResponseObserver getRequestObserver() {
        return requestObserver;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getUrl() {
        if (AppContextHolder.isDebugApp()) {
            return getDebugUrl();
        } else {
            return getReleaseUrl();
        }
    }

    public void setDebugUrl(String debugUrl) {
        this.debugUrl = debugUrl;
    }

    public void setHeaders(String headers) {
        this.headers = headers;
    }

    public void setParamsMap(Map<String, String> paramsMap) {
        this.paramsMap = paramsMap;
    }

    /**
     * Runs only for GET with a non-empty paramsStr, which must be a JSON object of string values.
     * Any parse failure is caught and leaves paramsMap as it was, so doPreRequest may then send a
     * null map.
     */
    public void setParamsMapLogic() {
        if (TextUtils.equals("GET", requestType)) {
            if (!TextUtils.isEmpty(paramsStr)) {
                try {
                    Type mapType = new TypeToken<Map<String, String>>() {}.getType();
                    paramsMap = JsonUtil.fromJson(paramsStr, mapType);
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public void setParamsStr(String paramsStr) {
        this.paramsStr = paramsStr;
    }

    public void setReleaseUrl(String releaseUrl) {
        this.releaseUrl = releaseUrl;
    }

    public void setRequestObserver(ResponseObserver requestObserver) {
        this.requestObserver = requestObserver;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
