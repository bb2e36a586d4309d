package com.tech.bbs.gameassets.base.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention only checks int arguments at build time. No constant has the value 2.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DynamicState {
    int UNSUPPORT = -1; //不支持
    int UNDOWNLOAD = 0; //新增
    int PENDING = 1;//等待中
    int DOWNLOADING = 3;//下载中
    int FAILED = 4;//失败
    int COMPLETED = 5;//安装完成
    int PAUSED = 6;//暂停下载
    int WAITING_WIFI = 7;//等待wifi
}
