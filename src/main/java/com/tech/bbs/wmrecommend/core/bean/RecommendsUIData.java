/*
 * Holds a place's UI settings: an isSingle flag and a downloadButton string. The flag's accessors
 * are named getIsSingle and setIsSingle, not isSingle.
 */
package com.tech.bbs.wmrecommend.core.bean;

/**
 * 位置的 UI 配置
 */
public class RecommendsUIData {

    private boolean isSingle;
    private String downloadButton;

    public boolean getIsSingle() {
        return isSingle;
    }

    public void setIsSingle(boolean isSingle) {
        this.isSingle = isSingle;
    }

    public String getDownloadButton() {
        return downloadButton;
    }

    public void setDownloadButton(String downloadButton) {
        this.downloadButton = downloadButton;
    }
}
