/*
 * Public mutable fields with no accessors or logic; callers read and write them directly.
 */
package com.tech.bbs.wmrecommend.core.bean;

/**
 * 数据库里一条系统下载记录
 */
public class DownloadBean {
    public String uniqueId;
    public long downloadId;
    public String downloadUrl;
    public String path;
    public String statsKey;
    public int type;
}
