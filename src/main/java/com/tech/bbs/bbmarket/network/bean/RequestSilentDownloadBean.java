/*
 * Holds the parameters of a silent-download request; MarketJumper fills it and
 * SilentDownloadRequester reads each getter back out to pass as separate arguments of the service
 * call.
 */
package com.tech.bbs.bbmarket.network.bean;

import com.google.gson.annotations.SerializedName;

public class RequestSilentDownloadBean {

    /**
     * 市场code
     */
    @SerializedName("MarketCode")
    private String marketCode;

    /**
     * 调用app自己的ProductId
     */
    @SerializedName("CallerProductID")
    private int callerProductID;

    /**
     * 调用app自己的包名
     */
    @SerializedName("CallerPkgName")
    private String callerPkgName;

    /**
     * 安装app的ProductId
     */
    @SerializedName("InstallAppID")
    private Integer installAppID;

    /**
     * 安装app的包名
     */
    @SerializedName("InstallpkgName")
    private String installpkgName;

    /**
     * Passed through unchanged from the caller of MarketJumper.requestSilentDownload; no value of
     * it is interpreted in this code.
     */
    @SerializedName("AutoDownType")
    private int autoDownType;

    public int getAutoDownType() {
        return autoDownType;
    }

    public String getCallerPkgName() {
        return callerPkgName;
    }

    public int getCallerProductID() {
        return callerProductID;
    }

    /**
     * Boxed, unlike the other numeric fields, so it stays null when never set; MarketJumper always
     * sets it from an int.
     */
    public Integer getInstallAppID() {
        return installAppID;
    }

    public String getInstallpkgName() {
        return installpkgName;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setAutoDownType(int autoDownType) {
        this.autoDownType = autoDownType;
    }

    public void setCallerPkgName(String callerPkgName) {
        this.callerPkgName = callerPkgName;
    }

    public void setCallerProductID(int callerProductID) {
        this.callerProductID = callerProductID;
    }

    public void setInstallAppID(Integer installAppID) {
        this.installAppID = installAppID;
    }

    public void setInstallpkgName(String installpkgName) {
        this.installpkgName = installpkgName;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }
}
