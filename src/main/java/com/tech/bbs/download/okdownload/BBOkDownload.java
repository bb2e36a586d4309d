/*
 * Hands out one shared helper, created at class load, for setting up downloads.
 */
package com.tech.bbs.download.okdownload;

/**
 * 下载组件初始化入口
 */
public class BBOkDownload {
    static BBOkDownloadInitHelper downloadInitHelper = new BBOkDownloadInitHelper();

    public static BBOkDownloadInitHelper init(){
        return downloadInitHelper;
    }
}
