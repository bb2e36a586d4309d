/*
 * Lazily created singleton that keeps one DownloadTask per URL and forwards pause, resume, cancel
 * and status queries to it. It also holds an optional shared OkHttpClient that tasks read when
 * they are constructed.
 */
package com.tech.bbs.download.okhttp;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

public class OkHttpDownloadManager {

    private OkHttpClient client; // OkHttpClient 对象
    private Map<String, DownloadTask> downloadTasks = new HashMap<>(); // 下载任务列表
    private OkHttpDownloadManager() {
        // 私有构造函数
    }

    public void cancelDownload(String url) {
        // 取消指定的下载任务
        DownloadTask task = downloadTasks.get(url);
        if (task != null) {
            task.cancel();
            // Removing the entry makes later status queries for this URL return NOT_FOUND, while a
            // paused task stays in the map so it can be resumed.
            downloadTasks.remove(url);
        }
    }

    public OkHttpClient getClient() {
        return client;
    }

    public DownloadStatus getDownloadStatus(String url) {
        // 获取指定的下载状态
        DownloadTask task = downloadTasks.get(url);
        if (task != null) {
            return task.getDownloadStatus();
        }
        // Also returned for URLs never started or already cancelled through this manager.
        return DownloadStatus.NOT_FOUND;
    }

    public static synchronized OkHttpDownloadManager getInstance() {
        // 获取单例实例
        if (instance == null) {
            instance = new OkHttpDownloadManager();
        }
        return instance;
    }

    public void pauseDownload(String url) {
        // 暂停指定的下载任务
        DownloadTask task = downloadTasks.get(url);
        if (task != null) {
            task.pause();
        }
    }

    public void resumeDownload(String url) {
        // 继续指定的下载任务
        DownloadTask task = downloadTasks.get(url);
        if (task != null) {
            task.resume();
        }
    }

    public void setClient(OkHttpClient client) {
        // 设置 OkHttpClient 对象
        this.client = client;
    }

    public void startDownload(String url, String savePath, OkHttpDownloadListener listener) {
        // 开始一个新的下载任务
        DownloadTask task = new DownloadTask(url, savePath, listener);
        // The URL is the key, so starting the same URL again replaces the earlier entry and the
        // manager can no longer reach the older task.
        downloadTasks.put(url, task);
        task.start();
    }
    public void startDownloadSync(String url, String savePath, OkHttpDownloadListener listener) {
        // 开始一个新的同步下载任务
        DownloadTask task = new DownloadTask(url, savePath, listener);
        downloadTasks.put(url, task);
        // Runs on the calling thread; the task is registered first so its status can be queried
        // while it runs.
        task.startSync();
    }
    private static OkHttpDownloadManager instance; // 单例实例
}
