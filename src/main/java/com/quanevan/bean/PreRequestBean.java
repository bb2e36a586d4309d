/*
 * Describes one HTTP request to be sent ahead of time and keeps access to its reply. The type,
 * URLs, headers and params are set first. checkIsError then rejects an unusable bean, and
 * setParamsMapLogic turns the param string into a map for GET. doPreRequest sends through the
 * observer made by createRequestObserver or given to setRequestObserver, and getCacheResponse
 * reads the body back from that observer. BBHelper.isExternalStorage() chooses between the debug
 * and release URLs on every call.
 */
package com.quanevan.bean;

import android.text.TextUtils;

import com.quanevan.managers.PreRequestManager;
import com.quanevan.utils.NetworkRequestHelper;
import com.quanevan.utils.network.PlatformRequestObserver;
import com.google.gson.reflect.TypeToken;
import com.tech.bbs.base.BBHelper;
import com.tech.bbs.base.proxy.JsonUtil;

import java.lang.reflect.Type;
import java.util.Map;

public class PreRequestBean {
    private String requestType = "";
    private String releaseUrl = "";
    private String debugUrl = "";
    private String headers = "";
    private String response;
    private String paramsStr = "";
    private Map<String, String> paramsMap;
    private PlatformRequestObserver requestObserver;


    /**
     * Returns true, after logging the cause, when the type is empty, when the debug branch applies
     * and debugUrl is empty, or when releaseUrl is empty. The release check runs in both branches,
     * so a bean with only debugUrl set still returns true.
     */
    public boolean checkIsError() {
        if (TextUtils.isEmpty(requestType)) {
            PreRequestManager.getInstance().log("requestType is null");
            return true;
        }
        if (BBHelper.isExternalStorage() && TextUtils.isEmpty(debugUrl)) {
            PreRequestManager.getInstance().log("is debugApp and debugUrl is null");
            return true;
        }
        if (TextUtils.isEmpty(releaseUrl)) {
            PreRequestManager.getInstance().log("is releaseApp and releaseUrl is null");
            return true;
        }

        return false;
    }

    public void createRequestObserver() {
         requestObserver = new PlatformRequestObserver();
         requestObserver.setDebug(true);
    }

    public void doPreRequest() {
        // Only an exact, case-sensitive "GET" sends paramsMap. Any other type, including "get" or
        // empty, is posted with paramsStr as the body.
        if (TextUtils.equals("GET", requestType)) {
            NetworkRequestHelper.get(getUrl(), paramsMap, headers, requestObserver);
        } else {
            NetworkRequestHelper.post(getUrl(), headers, paramsStr, requestObserver);
        }
    }

    /**
     * Returns an empty string when no observer exists; otherwise returns the observer's stored
     * response body.
     */
    public String getCacheResponse() {
        if (requestObserver == null) {
            return "";
        }
        return requestObserver.getResponseBody();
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

    public PlatformRequestObserver getRequestObserver() {
        return requestObserver;
    }

    public String getRequestType() {
        return requestType;
    }

    public String getUrl() {
        if (BBHelper.isExternalStorage()) {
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

    public void setParamsMapLogic() {
        // Only a GET with a non-empty paramsStr is parsed, so {"a":"1"} gives a map with a -> 1.
        // If parsing fails, the error is printed and paramsMap keeps its earlier value, which may
        // be null.
        if (TextUtils.equals("GET", requestType) && !TextUtils.isEmpty(this.paramsStr)) {
            try {
                // The anonymous TypeToken subclass keeps the generic type Map<String, String> at
                // runtime for the JSON parser.
                Type type = new TypeToken<Map<String, String>>() {

                }.getType();
                this.paramsMap = (Map<String, String>) JsonUtil.fromJson(paramsStr, type);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public void setParamsStr(String paramsStr) {
        this.paramsStr = paramsStr;
    }

    public void setReleaseUrl(String releaseUrl) {
        this.releaseUrl = releaseUrl;
    }

    public void setRequestObserver(PlatformRequestObserver requestObserver) {
        this.requestObserver = requestObserver;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }
}
