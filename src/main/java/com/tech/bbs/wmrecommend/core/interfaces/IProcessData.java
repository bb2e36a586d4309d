/*
 * Generic completion hook whose end method carries neither data nor an error.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:通用数据处理回调
 */
public interface IProcessData {

    void end();

}
