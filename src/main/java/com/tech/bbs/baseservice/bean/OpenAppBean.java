/*
 * Public-field holder for the data used to open or download an app from a push or an ad. Most id
 * fields start as empty strings, while url, the event keys and appName start as null.
 * getWebBoxDescribe joins describe and position.
 */
package com.tech.bbs.baseservice.bean;

import android.text.TextUtils;

public class OpenAppBean {
    public String pushId = "";
    public String type = "";
    /**
     * 广告类型
     */
    public String adType = "";
    public String position = "";
    public String describe = "";
    public String appId = "";
    public String adId = "";
    public String url;
    public String googleUTM;
    public String appKey;
    public String clickKey = "";
    public boolean isVerifyed;
    public String downloadKey;
    public String installKey;
    public String downloadCompleKey;
    public String installCompleKey;
    public String appName;
    public boolean isDirectDownload = false;
    public boolean isNetUseTrafficToOpenMarket = false;//跳转应用市场的用户非wifi网络
    public String adOpenMarketAnalysisKey;
    /** 跳转到超级应用时的跳转参数 */
    public String superAppJumpParams;
    public String sk;

    /**
     * The no-argument constructor keeps the field defaults; the other constructors set only the
     * fields they are given.
     */
    public OpenAppBean () {
    }

    public OpenAppBean(String url, String appKey, String appName) {
        this.url = url;
        this.appKey = appKey;
        this.appName = appName;
    }

    public OpenAppBean(String appKey) {
        this.appKey = appKey;
    }

    /**
     * Webbox描述信息
     */
    public String getWebBoxDescribe() {
        // For example, describe "banner" and position "top" give "banner_top"; a null or empty
        // position returns describe alone.
        if (TextUtils.isEmpty(position)) {
            return describe;
        } else {
            return describe + "_" + position;
        }
    }
}
