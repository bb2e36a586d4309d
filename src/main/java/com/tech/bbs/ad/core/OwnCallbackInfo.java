/*
 * Mutable data holder passed through own-ad callbacks. It carries ad, provider, event-tag and
 * placement identifiers together with a url, package name, orientation flag, mini-program target
 * and title. Each field has a plain getter and setter with no checks, so unset strings read as
 * null, ints as 0 and booleans as false; getTitle alone normalizes its value.
 */
package com.tech.bbs.ad.core;

import android.text.TextUtils;

/*
自有广告回调透传数据类
 */
public class OwnCallbackInfo {

    private String adID;    //广告ID
    private AdProviderType provider;    //平台
    private String dotTag;  //事件打点
    private String placementId;
    private String url;

    private String packageName;
    private boolean isLandscape;
    private String miniprogramID;
    private String miniprogramPath;
    /**
     * Int type code with no constants declared here; it is 0 when never set.
     */
    private int miniprogramType;
    private boolean isShowTitle;
    private String title;
    /**
     * No unit is fixed here; the value is stored and returned unchanged.
     */
    private int ownH5ShowTime;

    public int getOwnH5ShowTime() {
        return ownH5ShowTime;
    }

    public void setOwnH5ShowTime(int ownH5ShowTime) {
        this.ownH5ShowTime = ownH5ShowTime;
    }

    public String getAdID() {
        return adID;
    }

    public void setAdID(String adID) {
        this.adID = adID;
    }

    public AdProviderType getProvider() {
        return provider;
    }

    public void setProvider(AdProviderType provider) {
        this.provider = provider;
    }

    public String getDotTag() {
        return dotTag;
    }

    public void setDotTag(String dotTag) {
        this.dotTag = dotTag;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public String getMiniprogramID() {
        return miniprogramID;
    }

    public void setMiniprogramID(String miniprogramID) {
        this.miniprogramID = miniprogramID;
    }

    public String getMiniprogramPath() {
        return miniprogramPath;
    }

    public void setMiniprogramPath(String miniprogramPath) {
        this.miniprogramPath = miniprogramPath;
    }

    public boolean isShowTitle() {
        return isShowTitle;
    }

    public void setShowTitle(boolean showTitle) {
        isShowTitle = showTitle;
    }

    public String getTitle() {
        // TextUtils.isEmpty is true for null and for zero length, so both give ""; a blank string
        // such as " " is not empty and is returned as is.
        if (TextUtils.isEmpty(title)){
            return "";
        }
        return title;
    }

    public void setTitle(String title) {
        // Stores null or empty as given; the substitution with "" happens only in getTitle.
        this.title = title;
    }

    public int getMiniprogramType() {
        return miniprogramType;
    }

    public void setMiniprogramType(int miniprogramType) {
        this.miniprogramType = miniprogramType;
    }
}
