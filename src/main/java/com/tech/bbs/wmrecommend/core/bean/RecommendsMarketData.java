/*
 * Pairs a market code with its package name through plain getters and setters. Both strings are
 * null until set.
 */
package com.tech.bbs.wmrecommend.core.bean;

/**
 * 市场编码与其包名
 */
public class RecommendsMarketData {

    private String marketCode;
    private String pkName;

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getPkName() {
        return pkName;
    }

    public void setPkName(String pkName) {
        this.pkName = pkName;
    }
}
