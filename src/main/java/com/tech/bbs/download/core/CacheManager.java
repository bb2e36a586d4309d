/*
 * Keeps the download cache in check. A url's cache file is the cache folder plus the url's MD5.
 * checkSpace trims hard when free space runs short, and clearCache trims more gently. Both
 * cleanups run on ThreadManager, trim folders with DownloadCacheUtil and then tell FileTypeManager
 * and DownloadInfoManager.
 */
package com.tech.bbs.download.core;

import android.text.TextUtils;

import com.tech.bbs.base.proxy.ThreadManager;
import com.tech.bbs.download.constants.Constants;
import com.tech.bbs.download.data.DownloadInfoManager;
import com.tech.bbs.download.util.DownloadCacheUtil;
import com.tech.bbs.download.util.DownloadFileUtil;

import java.io.File;

public class CacheManager {
    /**
     * Each max/min pair goes to DownloadCacheUtil.clearCaches. When a folder holds more than max
     * files, the oldest are deleted until min remain. For example, 130 cache files means 80
     * deleted and 50 kept.
     */
    private static final int MAX_COUNT = 100;
    private static final int MIN_COUNT = 50;
    private static final int MAX_COUNT_DEFAULT = 200;
    private static final int MIN_COUNT_DEFAULT = 100;
    /**
     * Used as both max and min on low space, so a cache folder of 35 files loses its 25 oldest.
     */
    private static final int MIN_MIN_COUNT = 10;
    /**
     * 300 MiB (314572800 bytes) is handed to getSDAvailableSizeByte, and a result of zero or less
     * counts as low space.
     */
    private static final int MIN_SPACE = 300 * 1024 * 1024;
    private static CacheManager INSTANCE = new CacheManager();

    /**
     * True while a low-space cleanup is queued or running, so repeated checks queue only one.
     */
    private volatile boolean onLowSpace = false;
    /**
     * 检测剩余存储空间是否足够
     */
    public void checkSpace() {
        // Unlocked fast exit. The locked re-check below lets only one caller set the flag and
        // start the cleanup.
        if(onLowSpace){
            return;
        }
        if(DownloadFileUtil.getSDAvailableSizeByte(MIN_SPACE)<=0){
            synchronized (this) {
                if (onLowSpace) {
                    return;
                }
                onLowSpace = true;
            }
            ThreadManager.run(new Runnable() {
                @Override
                public void run() {
                    try {
                        //下载缓存目录
                        DownloadCacheUtil.clearCaches(Constants.getCachePath(), MIN_MIN_COUNT, MIN_MIN_COUNT);
                        //文件管理内容列表
                        FileTypeManager.getInstance().onLowSpace();
                        //下载记录管理器
                        DownloadInfoManager.getInstance().onLowSpace();
                    } finally {
                        // Reset in finally so a failing step does not block every later cleanup.
                        onLowSpace = false;
                    }
                }
            });

        }
    }

    public void clearDownloadCache(String url) {
        DownloadFileUtil.deleteFile(getCachePath(url));
    }

    public String getCachePath(DownloadInfo downloadInfo) {
        if (null == downloadInfo) {
            return null;
        }
        return getCachePath(downloadInfo.getDownloadUrl());
    }

    public String getCachePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The cache folder string is followed directly by the MD5, so a url always maps to the
        // same file.
        String cachePath = Constants.getCachePath() + DownloadHelper.getMD5(url);
        File file = new File(cachePath);
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
        }
        return cachePath;
    }

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
        // Returns before anything is deleted; the five trims run in order on ThreadManager.
        ThreadManager.run(new Runnable() {
            @Override
            public void run() {
                //下载缓存目录
                DownloadCacheUtil.clearCaches(Constants.getCachePath(), MAX_COUNT, MIN_COUNT);
                //下载目录
                DownloadCacheUtil.clearCaches(Constants.getDefaultDownloadPath(), MAX_COUNT_DEFAULT, MIN_COUNT_DEFAULT);
                //下载图标目录
                DownloadCacheUtil.clearCaches(Constants.getIconPath(), MAX_COUNT_DEFAULT, MIN_COUNT_DEFAULT);
                //文件管理内容列表
                FileTypeManager.getInstance().clearCache();
                //下载记录管理器
                DownloadInfoManager.getInstance().clearCache();
            }
        });
    }
}
