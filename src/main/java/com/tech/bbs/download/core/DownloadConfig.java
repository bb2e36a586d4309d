/*
 * Holds a caller's request for one download: address, save path, type, title, icon, priority,
 * flags and a typed extra payload. FileTypeManager.createDownloadInfo reads it through the getters
 * and passes it to the type's helper, which produces the final key, addresses and paths. Because
 * the type falls back to the default helper's type, a config with only an address still resolves
 * to a handler.
 */
package com.tech.bbs.download.core;

import android.text.TextUtils;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.download.helper.DefaultDownloadHelper;

/**
 * Fields are package-private, so classes in the core package can read them directly and bypass the
 * fallbacks in getType and getKey.
 */
public class DownloadConfig<T> {
    String type;
    String url;
    String filePath;
    T extraInfo;
    /**
     * Zero is treated downstream as unset, and FileTypeManager then uses the helper's own
     * priority.
     */
    int priority;
    /**
     * 下载时是否显示Notification
     */
    boolean showNotification;

    /**
     * 是否二次下载 默认 true
     */
    boolean reDownload = true;

    /**
     * 标题，ICON
     */
    String title;
    String icon;

    public DownloadConfig() {
    }

    public DownloadConfig(String type, String url, String filePath, String title, String icon) {
        this.type = type;
        this.url = url;
        this.filePath = filePath;
        this.title = title;
        this.icon = icon;
    }

    public static DownloadConfig create(String url) {
        DownloadConfig downloadConfig = new DownloadConfig();
        downloadConfig.setUrl(url);
        return downloadConfig;
    }

    public static DownloadConfig create(String url, String filePath) {
        DownloadConfig downloadConfig = new DownloadConfig();
        downloadConfig.setUrl(url);
        downloadConfig.setFilePath(filePath);
        return downloadConfig;
    }

    public static DownloadConfig create(String type, String url, String filePath) {
        DownloadConfig downloadConfig = new DownloadConfig();
        downloadConfig.setUrl(url);
        downloadConfig.setFilePath(filePath);
        downloadConfig.setType(type);
        return downloadConfig;
    }

    /**
     * Serializes the payload to JSON for DownloadInfo.extraInfoStr, and returns null when nothing
     * is attached.
     */
    public String getExtraInfoStr() {
        if (getExtraInfo() == null) {
            return null;
        }
        return JsonUtil.toJson(extraInfo);
    }

    /**
     * The key is the MD5 of the address with its scheme stripped, so the http and https forms of
     * one address share a key. An empty address gives null.
     */
    public final String getKey() {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return DownloadHelper.getMD5(url);
    }

    /**
     * An empty type resolves to the default helper's type, so map lookups keyed on this value land
     * on the default helper instead of missing.
     */
    public String getType() {
        if (!TextUtils.isEmpty(this.type)) {
            return this.type;
        }
        return DefaultDownloadHelper.getInstance().getFileType();
    }

    public T getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(T extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isReDownload() {
        return reDownload;
    }

    public void setReDownload(boolean reDownload) {
        this.reDownload = reDownload;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isShowNotification() {
        return showNotification;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }
}
