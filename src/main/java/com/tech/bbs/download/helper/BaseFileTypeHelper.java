/*
 * Base for per-file-type download helpers. From a DownloadConfig it derives the key (MD5 of the
 * URL), the target file path, the download and icon URLs and the icon path. It serves as its own
 * download listener with empty callbacks. Subclasses supply a root path, the https rule and
 * whether to register. Cache trimming works only after enableCacheManager has built a CacheConfig
 * from a non-empty root path; until then clearCache does nothing.
 */
package com.tech.bbs.download.helper;

import android.os.Build;
import android.text.TextUtils;

import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.download.constants.Constants;
import com.tech.bbs.download.core.DownloadConfig;
import com.tech.bbs.download.core.DownloadHelper;
import com.tech.bbs.download.core.DownloadInfo;
import com.tech.bbs.download.core.FileTypeManager;
import com.tech.bbs.download.template.BaseDownloadTask;
import com.tech.bbs.download.template.IDownloadListener;
import com.tech.bbs.download.util.DownloadCacheUtil;
import com.quanevan.utils.FileUtil;

import java.io.File;

/**
 * 文件类型下载辅助基类
 */
public abstract class BaseFileTypeHelper<T> implements IFileTypeHelper<T>, IDownloadListener {

    /**
     * Limit on parallel running tasks reported to callers unless a subclass overrides
     * getMaxParallelRunningCount.
     */
    private final int MAX_COUNT = 3;
    private static final String TAG = "DownloadFileType";
    private CacheConfig cacheConfig;

    /**
     * autoRegister runs here, before subclass field initializers, so an override must not depend
     * on the subclass's own fields.
     */
    public BaseFileTypeHelper() {
        if (autoRegister()) {
            FileTypeManager.getInstance().addFileType(this);
        }
    }

    /**
     * Adds a trailing separator so names can be appended directly: "/sdcard/dl" becomes
     * "/sdcard/dl/"; null or empty is returned unchanged.
     */
    private String safe2GetRootPath() {
        String rootPath = getRootPath();
        if (!TextUtils.isEmpty(rootPath) && !rootPath.endsWith(File.separator)) {
            rootPath = rootPath + File.separator;
        }
        return rootPath;
    }

    @Override
    public IDownloadListener getDownloadListener() {
        return this;
    }

    @Override
    public int getMaxParallelRunningCount() {
        return MAX_COUNT;
    }

    @Override
    public void clearCache() {
        if (cacheConfig != null) {
            cacheConfig.clearCache();
        }
    }

    @Override
    public void onLowSpace() {

    }

    @Override
    public String getKey(DownloadConfig<T> config) {
        return DownloadHelper.getMD5(config.getUrl());
    }

    @Override
    public String getUrl(DownloadConfig<T> config) {
        return config.getUrl();
    }

    @Override
    public boolean isAvailable(DownloadConfig config) {
        return true;
    }

    @Override
    public String getDownloadUrl(String baseUrl, DownloadConfig<T> config) {
        return getSafeUrl(baseUrl);
    }

    protected String getSafeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            if (supportHttps() && url.startsWith("http:")) {
                url = url.replaceFirst("http:", "https:");
                LogUtil.e(TAG, "Http 转 Https ：" + url);
            }
        }
        return url;
    }

    /**
     * Three cases: no configured path gives root + key + suffix, or null without a root; a path
     * ending in a separator is treated as a directory and gets key + suffix; any other path is
     * used as given.
     */
    @Override
    public String getFilePath(DownloadConfig<T> config) {
        String filePath = config.getFilePath();
        if (TextUtils.isEmpty(filePath)) {
            String rootPath = safe2GetRootPath();
            if (!TextUtils.isEmpty(rootPath)) {
                filePath = rootPath + getKey(config) + DownloadHelper.getSuffixName(config.getUrl());
            }
        } else if (filePath.endsWith(File.separator)) {
            filePath = filePath + getKey(config) + DownloadHelper.getSuffixName(config.getUrl());
        }
        return filePath;
    }

    @Override
    public boolean fileExists(DownloadConfig<T> config) {
        if (config == null) {
            return false;
        }
        String filePath = getFilePath(config);
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return new File(filePath).exists();
    }

    @Override
    public String getIconUrl(DownloadConfig<T> config) {
        return getSafeUrl(config.getIcon());
    }

    @Override
    public String getIconPath(DownloadConfig<T> config) {
        String iconUrl = getIconUrl(config);
        if (TextUtils.isEmpty(iconUrl)) {
            return null;
        }
        // The icon file name is the MD5 of the https-adjusted icon URL plus "." and its suffix,
        // placed in the shared icon cache path.
        return getIconCachePath() + DownloadHelper.getMD5(iconUrl) + "." + DownloadHelper.getSuffixName(iconUrl);
    }

    @Override
    public void onDownloadInfoCreate(DownloadConfig<T> config) {

    }

    @Override
    public void onStart(BaseDownloadTask task, DownloadInfo info) {

    }

    @Override
    public void onPending(BaseDownloadTask task, DownloadInfo info) {

    }

    @Override
    public void onPaused(BaseDownloadTask task, DownloadInfo info) {

    }

    @Override
    public void onProgress(BaseDownloadTask task, DownloadInfo info) {

    }

    @Override
    public void onCompleted(BaseDownloadTask task, DownloadInfo info) {

    }

    @Override
    public void onFailed(BaseDownloadTask task, DownloadInfo info, int code, String errorMessage) {

    }

    protected String getRootPath() {
        return null;
    }

    protected final String getIconCachePath() {
        return Constants.getIconPath();
    }

    /**
     * Count limits only; the zero sizes turn off size-based trimming in CacheConfig.clearCache.
     */
    protected void enableCacheManager(int maxCount, int minCount) {
        enableCacheManager(maxCount, minCount, 0, 0, 0);
    }

    /**
     * Reads the raw root path without the added separator, and leaves cacheConfig null when it is
     * empty.
     */
    protected void enableCacheManager(int countMax, int countMin, long sizeMax, long sizeMin, int countMinMin) {
        String rootPath = getRootPath();
        if (TextUtils.isEmpty(rootPath)) {
            return;
        }
        cacheConfig = new CacheConfig(rootPath, countMax, countMin, sizeMax, sizeMin, countMinMin);
    }

    protected boolean supportHttps() {
        return true;
    }

    protected boolean autoRegister() {
        return false;
    }

    /**
     * Count and size limits for trimming files under one root folder.
     */
    static class CacheConfig {
        long maxSpaceSize;
        long minSpaceSize;
        String rootPath;
        int minCount;
        int maxCount;

        int minMinCount;

        public CacheConfig(String rootPath, int maxFiles, int minFiles, long maxSpaceSize, long minSpaceSize, int minMinCount) {
            this.rootPath = rootPath;
            this.maxCount = maxFiles;
            this.minCount = minFiles;
            this.maxSpaceSize = maxSpaceSize;
            this.minSpaceSize = minSpaceSize;
            this.minMinCount = minMinCount;
        }

        /**
         * Always trims by count first. Trimming by size runs only when both sizes are positive,
         * differ by more than 10 MB and usage has reached the maximum. It frees usage minus the
         * smaller limit: max 300 MB, min 100 MB, used 320 MB frees 220 MB, with minMinCount passed
         * along.
         */
        public void clearCache() {
            DownloadCacheUtil.clearCaches(rootPath, maxCount, minCount);
            if (maxSpaceSize > 0 && minSpaceSize > 0 && (maxSpaceSize - minSpaceSize > 10 * 1024 * 1024)) {
                long used = FileUtil.getFolderSize(new File(rootPath));
                if (used >= maxSpaceSize) {
                    long clear = used - Math.min(maxSpaceSize, minSpaceSize);
                    DownloadCacheUtil.clearCachesBySize(rootPath, clear, minMinCount);
                }
            }
        }
    }
}
