/*
 * Builds the download directory paths by appending fixed relative folders under "BBDownload/" to
 * the storage root from BBHelper.getStoragePath(). Each getter joins the strings again on every
 * call, so any separator between the root and "BBDownload/" must come from the root itself.
 */
package com.tech.bbs.download.constants;


import com.tech.bbs.base.BBHelper;

import java.io.File;

/**
 * 下载相关的常量值，如下载文件路径等
 */
public class Constants {
    /**
     * 下载根目录
     */
    public static final String PATH_DOWNLOAD_ROOT = "BBDownload/";
    /**
     * 缓存目录
     */
    public static final String PATH_DOWNLOAD_CACHE = PATH_DOWNLOAD_ROOT + "cache/";
    /**
     * 默认下载未区分类型时目录
     */
    public static final String PATH_DOWNLOAD_DEFAULT = PATH_DOWNLOAD_ROOT + "default/";
    /***
     * 下载 ICON 的目录
     */
    public static final String PATH_DOWNLOAD_ICON = PATH_DOWNLOAD_ROOT + "icon/";

    /***
     * 所有下载时的唯一ID的SP key
     */
    public static final String DOWNLOAD_INDEX_KEY = "BB_Download_ID";

    /**
     * The root is fetched on every call, so every derived path follows whatever getStoragePath
     * returns at that moment.
     */
    public static String getRootPath() {
        return BBHelper.getStoragePath();
    }

    public static String getCachePath() {
        return getRootPath() + PATH_DOWNLOAD_CACHE;
    }

    /**
     * 获取统一下载目录的根目录
     */
    public static String getDefaultDownloadPath() {
        return getRootPath() + PATH_DOWNLOAD_DEFAULT;
    }

    public static String getIconPath() {
        return getRootPath() + PATH_DOWNLOAD_ICON;
    }
}
