package com.tech.bbs.baseservice.module.download;

import android.text.TextUtils;

import com.tech.bbs.utils.StringUtil;

/**
 * Download helpers of the business layer on top of com.tech.bbs.download.
 */
public class BizDownloadHelper {

    /**
     * Where a download of url is kept in folder: fileName, or else the url's last path segment
     * without its query; suffix is added when that name has no extension.
     */
    public static String getFilePath(String url, String suffix, String fileName, String folder) {
        String name = TextUtils.isEmpty(fileName) ? StringUtil.getFileName(url) : fileName;
        if (!TextUtils.isEmpty(suffix) && !name.contains(".")) {
            name = name + suffix;
        }
        if (!TextUtils.isEmpty(folder) && !folder.endsWith("/")) {
            folder = folder + "/";
        }
        return (folder == null ? "" : folder) + name;
    }
}
