/*
 * Gives BaseSpUtil the table name for the URL to key mapping that DownloadInfoManager reads and
 * writes, through a single shared instance.
 */
package com.tech.bbs.download.data.table;

import com.tech.bbs.base.sp.BaseSpUtil;

/**
 * 下载地址表
 */
public class DownloadUrlSp extends BaseSpUtil {

    private static DownloadUrlSp INSTANCE = new DownloadUrlSp();

    private static final String SP_NAME = "dm_download_info_url";

    public static DownloadUrlSp getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getSpName() {
        return SP_NAME;
    }
}
