/*
 * Gives BaseSpUtil the table name for the download record JSON stored by key, which
 * DownloadInfoManager uses, through a single shared instance.
 */
package com.tech.bbs.download.data.table;

import com.tech.bbs.base.sp.BaseSpUtil;

/**
 * 下载信息表
 */
public class DownloadInfoSp extends BaseSpUtil {

    private static DownloadInfoSp INSTANCE = new DownloadInfoSp();

    private static final String SP_NAME = "dm_download_info";

    public static DownloadInfoSp getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getSpName() {
        return SP_NAME;
    }
}
