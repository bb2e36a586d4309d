/*
 * Finds and stores DownloadInfo records across three tables: record JSON by key, key by file path
 * and key by URL. An in-memory map of soft references sits in front of the JSON table, and the
 * collector may clear its entries. Reads try memory first, then parse the stored JSON and adjust
 * the record's state. A record loaded this way is not put back into the map. Saving writes all
 * three tables and the map, and removal clears all four.
 */
package com.tech.bbs.download.data;

import android.text.TextUtils;

import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.download.DownloadManager;
import com.tech.bbs.download.core.DownloadInfo;
import com.tech.bbs.download.data.table.DownloadFilePathSp;
import com.tech.bbs.download.data.table.DownloadInfoSp;
import com.tech.bbs.download.data.table.DownloadUrlSp;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 下载信息管理器
 */
public class DownloadInfoManager {

    /**
     * Shared instance; the public constructor still lets other instances exist, each with its own
     * memory map.
     */
    private static DownloadInfoManager INSTANCE = new DownloadInfoManager();
    private final Map<String, SoftReference<DownloadInfo>> downloadInfoMap;

    public DownloadInfoManager() {
        this.downloadInfoMap = new HashMap<>();
    }

    public DownloadInfo getDownloadInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        DownloadInfo result = null;
        if (downloadInfoMap.containsKey(key)) {
            SoftReference<DownloadInfo> softReference = downloadInfoMap.get(key);
            if (softReference != null) {
                result = softReference.get();
            }
        }
        if (result != null) {
            return result;
        }
        // Memory miss or cleared reference: fall back to the stored JSON, and treat an empty entry
        // as no record.
        String jsonString = DownloadInfoSp.getInstance().getString(key, "");
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        } else {
            try {
                DownloadInfo info = JsonUtil.fromJson(jsonString, DownloadInfo.class);
                // A state 5 record whose file path is empty or whose file is gone is deleted from
                // every table and reported as absent.
                if (info.getState() == 5) {
                    String filePath = info.getFilePath();
                    if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                        removeDownloadInfo(info);
                        return null;
                    }
                } else if ((info.getState() == 3 || info.getState() == 7 || info.getState() == 1) && !DownloadManager.isDownloading(info.getUrl())) {
                    info.setState(2);
                }
                return info;
            } catch (Exception e) {
                e.printStackTrace();
                DownloadInfoSp.getInstance().remove(key);
                return null;
            }
        }
    }

    public String getKeyByFilePath(String filePath) {
        return DownloadFilePathSp.getInstance().getString(filePath, "");
    }

    public DownloadInfo getDownloadInfoByFilePath(String filePath) {
        String key = getKeyByFilePath(filePath);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return getDownloadInfo(key);
    }

    public DownloadInfo getDownloadInfoByUrl(String url) {
        String key = getKeyByUrl(url);
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return getDownloadInfo(key);
    }

    public String getKeyByUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String result = DownloadUrlSp.getInstance().getString(url, null);
        if (TextUtils.isEmpty(result)) {
            if (url.startsWith("https")) {
                url = url.replaceFirst("https", "http");
            }else if(url.startsWith("http")) {
                url = url.replaceFirst("http", "https");
            }
            result = DownloadUrlSp.getInstance().getString(url, null);
        }
        return result;
    }

    public void removeDownloadInfo(DownloadInfo info) {
        if (info == null) {
            return;
        }
        // Uses the record's own key, path and URL, so it only clears index entries that match what
        // the record holds.
        downloadInfoMap.remove(info.getKey());
        DownloadInfoSp.getInstance().remove(info.getKey());
        DownloadFilePathSp.getInstance().remove(info.getFilePath());
        DownloadUrlSp.getInstance().remove(info.getUrl());
    }

    public void saveDownloadInfo(DownloadInfo info) {
        if (info == null) {
            return;
        }
        // Keeps the download count and start time from the stored record unless that record is in
        // state 5.
        DownloadInfo last = DownloadInfoManager.getInstance().getDownloadInfo(info.getKey());
        if (last != null && last.getState() != 5) {
            info.setDownloadTimes(last.getDownloadTimes());
            info.setStartTime(last.startTime);
        }
        // Removing by key first loads the old record and clears its path and URL entries, so a
        // changed path or URL leaves no stale mapping.
        removeDownloadInfo(info.getKey());
        DownloadInfoSp.getInstance().putString(info.getKey(), JsonUtil.toJson(info));
        DownloadFilePathSp.getInstance().putString(info.getFilePath(), info.getKey());
        DownloadUrlSp.getInstance().putString(info.getUrl(), info.getKey());

        // 缓存到内存中
        downloadInfoMap.put(info.getKey(), new SoftReference<>(info));
    }

    /**
     * Rewrites only the JSON; the path and URL tables and the memory map stay as they were.
     */
    public void updateDownloadInfo(DownloadInfo info) {
        if (info == null) {
            return;
        }
        DownloadInfoSp.getInstance().putString(info.getKey(), JsonUtil.toJson(info));
    }

    /**
     * When no record can be loaded, the raw key entry is still deleted from the JSON table.
     */
    public void removeDownloadInfo(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        DownloadInfo info = getDownloadInfo(key);
        if (info == null) {
            DownloadInfoSp.getInstance().remove(key);
        } else {
            removeDownloadInfo(info);
        }
    }

    public static DownloadInfoManager getInstance() {
        return INSTANCE;
    }

    public void clearCache() {
    }

    public void onLowSpace() {
    }
}
