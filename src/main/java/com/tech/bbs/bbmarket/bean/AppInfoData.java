/*
 * Mutable holder for an app id plus the silent and direct market data strings. Each getter returns
 * its field as set, so the strings stay null and the id stays 0 until they are assigned.
 */
package com.tech.bbs.bbmarket.bean;

public class AppInfoData {
    private int appID;

    /**
     * 传入的静默数据
     */
    private String marketSilentData;

    /**
     * 传入的直接数据
     */
    private String marketDirectData;

    public int getAppID() {
        return appID;
    }

    public void setAppID(int appID) {
        this.appID = appID;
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
