/*
 * Pairs an identifier with a data string, each with a plain getter and setter and no checks.
 */
package com.tech.bbs.wmrecommend.core.bean;

/**
 * 数据库里一条待上报数据
 */
public class DBReportDataBean {

    private String identifier;
    private String data;

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
