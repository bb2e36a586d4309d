/*
 * Failure hook shared by the insert, update and delete database callbacks.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:异步数据库操作回调
 */
public interface IAsyncHandlerDbCallback {

    void onAsyncOperateFailed();

}
