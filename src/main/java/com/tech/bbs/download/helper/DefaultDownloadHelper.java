/*
 * Fallback helper for file type "DEFAULT" at priority 0, storing files under
 * Constants.getDefaultDownloadPath(). It trims that folder at 300 files down to 100, and by size
 * between 300 MB and 100 MB. It does not register itself and is reached through getInstance.
 */
package com.tech.bbs.download.helper;

import com.tech.bbs.download.constants.Constants;
import com.tech.bbs.download.core.DownloadConfig;

/**
 * 默认下载管理
 */
public class DefaultDownloadHelper extends BaseFileTypeHelper {

    private static final String FILE_TYPE = "DEFAULT";
    //单位：B
    private static final int MAX_SPACE = 300 * 1024 * 1024;
    /**
     * 300 MB = 314572800 bytes, which still fits in an int.
     */
    private static final int MIN_SPACE = 100 * 1024 * 1024;
    private static final int MAX_COUNT = 300;
    private static final int MIN_COUNT = 100;
    private static final int MIN_MIN_COUNT = 10;

    private static DefaultDownloadHelper INSTANCE = new DefaultDownloadHelper();

    /**
     * The max and min sizes differ by 200 MB, more than the 10 MB gap CacheConfig requires, so
     * size trimming is active.
     */
    DefaultDownloadHelper() {
        enableCacheManager(MAX_COUNT, MIN_COUNT, MAX_SPACE, MIN_SPACE, MIN_MIN_COUNT);
    }

    public static DefaultDownloadHelper getInstance() {
        return INSTANCE;
    }

    @Override
    public String getFileType() {
        return FILE_TYPE;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public String getTitle() {
        return "默认下载管理";
    }

    @Override
    protected boolean supportHttps() {
        return true;
    }

    @Override
    public boolean fileExists(DownloadConfig config) {
        return false;
    }

    @Override
    protected boolean autoRegister() {
        return false;
    }

    @Override
    protected String getRootPath() {
        return Constants.getDefaultDownloadPath();
    }
}
