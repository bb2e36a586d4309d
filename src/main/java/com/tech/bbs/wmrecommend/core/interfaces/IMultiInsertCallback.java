/*
 * Multi-insert completion callback giving an int insert ID and a long cookie; failure comes
 * through the inherited async hook.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:异步多数据插入回调
 */
public interface IMultiInsertCallback extends IAsyncHandlerDbCallback {

    void onMultiInsertComplete(int insertId, long cookie);

}
