/*
 * Gson-mapped holder for the "MarketCode" JSON key. Its getter turns a null or missing code into
 * an empty string.
 */
package com.tech.bbs.bbmarket.bean;

import com.google.gson.annotations.SerializedName;

public class AppMarketSilentData {
    @SerializedName("MarketCode")
    private String marketCode;

    public String getMarketCode() {
        return marketCode==null?"":marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }
}
