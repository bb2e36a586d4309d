/*
 * Holds app details for a native ad: name, developer and version, three page URLs, and permission
 * data set after construction.
 */
package com.tech.bbs.ad.core.bean;

/**
 * 信息流广告对外开放实体类，包含信息流广告的应用信息
 */
public class AdNativeAppInfo {
    /**
     * The short form passes null for all three URLs.
     */
    public AdNativeAppInfo(String appName, String developer, String version) {
        this(appName, developer, version, null, null, null);
    }

    public AdNativeAppInfo(String appName, String developer, String version, String permissionUrl, String privacyUrl, String functionDescUrl) {
        // Name, developer and version are trimmed, and null becomes an empty string, so '  Demo '
        // is stored as 'Demo'. The URLs keep their raw values, null included.
        this.appName = (null != appName) ? appName.trim() : "";
        this.developer = (null != developer) ? developer.trim() : "";
        this.version = (null != version) ? version.trim() : "";
        this.permissionUrl = permissionUrl;
        this.privacyUrl = privacyUrl;
        this.functionDescUrl = functionDescUrl;
    }

    /**
     * 应用名字
     */
    private String appName;
    /**
     * 开发人员
     */
    private String developer;
    /**
     * 版本
     */
    private String version;
    /**
     * 权限界面的url
     */
    private String permissionUrl;
    /**
     * 隐私界面的url
     */
    private String privacyUrl;
    /**
     * 应用功能描述的url
     */
    private String functionDescUrl;
    /**
     * 权限数据
     */
    private String permissionData;

    /**
     * The only setter. Permission data is stored untrimmed and stays null until set.
     */
    public void setPermissionData(String data) {
        this.permissionData = data;
    }

    public String getAppName() {
        return appName == null ? "" : appName;
    }

    public String getDeveloper() {
        return developer == null ? "" : developer;
    }

    public String getVersion() {
        return version == null ? "" : version;
    }


    /**
     * Unlike the text getters, the URL getters may return null.
     */
    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getFunctionDescUrl() {
        return functionDescUrl;
    }

    public String getPermissionData() {
        return permissionData;
    }
}
