/*
 * Plain data holder for one recommended app: private fields, each with a getter and setter, and no
 * logic.
 */
package com.tech.bbs.wmrecommend.core.bean;

/**
 * 推荐应用信息（按 appID 下发），由 RecommendsBean.getFinalData 合入
 */
public class AppInfoBean {

    /**
     * Until set, the int field reads as 0 and the String fields read as null, so callers should
     * handle null for any text field.
     */
    private int appID;
    private String appName;
    private String packageNameKey;
    private String downloadUrl;
    private String marketTag;
    private String curJumpMarketPackageName;
    private String marketDirectData;
    private String marketSilentData;

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageNameKey() {
        return packageNameKey;
    }

    public void setPackageNameKey(String packageNameKey) {
        this.packageNameKey = packageNameKey;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getMarketTag() {
        return marketTag;
    }

    public void setMarketTag(String marketTag) {
        this.marketTag = marketTag;
    }

    public String getCurJumpMarketPackageName() {
        return curJumpMarketPackageName;
    }

    public void setCurJumpMarketPackageName(String curJumpMarketPackageName) {
        this.curJumpMarketPackageName = curJumpMarketPackageName;
    }

    public String getMarketDirectData() {
        return marketDirectData;
    }

    public void setMarketDirectData(String marketDirectData) {
        this.marketDirectData = marketDirectData;
    }

    public String getMarketSilentData() {
        return marketSilentData;
    }

    public void setMarketSilentData(String marketSilentData) {
        this.marketSilentData = marketSilentData;
    }
}
