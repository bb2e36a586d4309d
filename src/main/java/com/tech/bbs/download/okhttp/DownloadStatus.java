package com.tech.bbs.download.okhttp;

// 枚举定义下载状态
public enum DownloadStatus {
    PENDING, // 准备下载
    DOWNLOADING, // 正在下载
    PAUSED, // 下载暂停
    COMPLETED, // 下载完成
    CANCELED, // 下载被取消
    FAILED, // 下载失败
    /**
     * Returned by the manager for a URL with no registered task.
     */
    NOT_FOUND, // 该地址未下载
}
