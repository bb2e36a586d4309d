/*
 * A plain holder for one system download request: its type, URL, name, description, a per-download
 * ID, a dialog title, and two flags for a confirmation step and a notification. It has no logic.
 * Fields are set through setters and read back unchanged, with strings null and flags false until
 * set.
 */
package com.tech.bbs.wmrecommend.core.bean;

public class SystemDownloadBean {

    /**
     * Equals the default int value, so a bean whose type was never set reads as TYPE_APP.
     */
    public static final int TYPE_APP = 0;

    private int type;
    private boolean isDownloadConfirm;
    private String url;
    private String name;
    private String desc;
    private String uniqueId;//本次下载ID
    private boolean isShowNotification;
    private String downloadDialogTitle;//下载提示弹窗标题

    public String getDesc() {
        return desc;
    }

    public String getDownloadDialogTitle() {
        return downloadDialogTitle;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDownloadConfirm() {
        return isDownloadConfirm;
    }

    public boolean isShowNotification() {
        return isShowNotification;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDownloadConfirm(boolean downloadConfirm) {
        isDownloadConfirm = downloadConfirm;
    }

    public void setDownloadDialogTitle(String downloadDialogTitle) {
        this.downloadDialogTitle = downloadDialogTitle;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setShowNotification(boolean showNotification) {
        isShowNotification = showNotification;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
