package com.tech.bbs.baseservice.module.download;

import android.text.TextUtils;

import com.tech.bbs.download.DownloadManager;
import com.tech.bbs.download.core.DownloadConfig;
import com.tech.bbs.download.core.DownloadInfo;
import com.tech.bbs.download.template.IDownloadListener;
import com.tech.bbs.utils.StringUtil;

/**
 * Download helpers of the business layer on top of com.tech.bbs.download.
 */
public class BizDownloadHelper {

    /**
     * Start-up housekeeping of the downloads, in every process: download folders past their file
     * limits are trimmed, oldest files first, off the calling thread.
     */
    public static void init() {
        DownloadManager.clearCache();
    }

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

    /**
     * Downloads url into the folder savePath under the name fileKey (or the url's own name).
     */
    public static void startDownloadFromServer(String url, String savePath, String fileKey, IDownloadListener listener) {
        DownloadManager.download(url, getFilePath(url, null, fileKey, savePath), listener);
    }

    /**
     * Downloads a file the game asks for to filePath. The caller keeps the task's state under
     * spKey; the download core has no md5 check or unpacking, so md5 and isUnzipPac are not used.
     */
    public static void startDownloadForGame(String url, String filePath, String spKey, String md5, boolean isUnzipPac, IDownloadListener listener) {
        DownloadManager.download(DownloadConfig.create(url, filePath), listener);
    }

    /**
     * Progress (0-100) of the download kept at path, 0 when none is known.
     */
    public static int getApkDownloadProgress(String path) {
        DownloadInfo info = DownloadManager.getDataManager().getDownloadInfoByFilePath(path);
        return info == null ? 0 : info.getProgress();
    }
}
