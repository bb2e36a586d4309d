/*
 * Four configuration values, each with a getter and setter and no validation.
 */
package com.tech.bbs.wmrecommend.core.bean;

/**
 * 服务端全局配置
 */
public class GlobalConfig {

    /**
     * The int fields read as 0 when they were never set.
     */
    private int reportInterval;
    private int disableDownload;
    /**
     * Unlike the int fields, this boxed Integer can be null when unset, and unboxing it without a
     * null check throws NullPointerException.
     */
    private Integer isShowAdTag;
    private String adTagText;

    public int getReportInterval() {
        return reportInterval;
    }

    public void setReportInterval(int reportInterval) {
        this.reportInterval = reportInterval;
    }

    public int getDisableDownload() {
        return disableDownload;
    }

    public void setDisableDownload(int disableDownload) {
        this.disableDownload = disableDownload;
    }

    public Integer getIsShowAdTag() {
        return isShowAdTag;
    }

    public void setIsShowAdTag(Integer isShowAdTag) {
        this.isShowAdTag = isShowAdTag;
    }

    public String getAdTagText() {
        return adTagText;
    }

    public void setAdTagText(String adTagText) {
        this.adTagText = adTagText;
    }
}
