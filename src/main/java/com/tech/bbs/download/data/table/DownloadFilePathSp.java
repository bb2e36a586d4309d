/*
 * Gives BaseSpUtil the table name for the file path to key mapping that DownloadInfoManager reads
 * and writes, through a single shared instance.
 */
package com.tech.bbs.download.data.table;

import com.tech.bbs.base.sp.BaseSpUtil;

/**
 * 下载文件路径表
 */
public class DownloadFilePathSp extends BaseSpUtil {

    private static DownloadFilePathSp INSTANCE = new DownloadFilePathSp();

    private static final String SP_NAME = "dm_download_info_filePath";

    public static DownloadFilePathSp getInstance() {
        return INSTANCE;
    }

    @Override
    protected String getSpName() {
        return SP_NAME;
    }
}
