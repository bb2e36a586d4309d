/*
 * Gson request body naming a calling package, the app ID and package name to install, and a market
 * code, all under capitalised JSON keys.
 */
package com.tech.bbs.wmrecommend.core.network.bean;

import com.google.gson.annotations.SerializedName;

public class RequestSilentDownloadBean {

    @SerializedName("CallerPkgName")
    private String callerPkgName;
    /**
     * As a boxed Integer, the ID stays null until it is set. By default Gson then leaves it out
     * instead of sending 0.
     */
    @SerializedName("InstallAppID")
    private Integer installAppID;
    @SerializedName("InstallpkgName")
    private String installpkgName;
    @SerializedName("MarketCode")
    private String marketCode;

    public String getCallerPkgName() {
        return callerPkgName;
    }

    public Integer getInstallAppID() {
        return installAppID;
    }

    public String getInstallpkgName() {
        return installpkgName;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setCallerPkgName(String callerPkgName) {
        this.callerPkgName = callerPkgName;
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
