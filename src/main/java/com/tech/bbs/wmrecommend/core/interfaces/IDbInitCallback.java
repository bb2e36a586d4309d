/*
 * Single no-argument callback for database initialisation, with no result passed back.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:数据库初始化回调接口
 */
public interface IDbInitCallback {
    void init();
}
