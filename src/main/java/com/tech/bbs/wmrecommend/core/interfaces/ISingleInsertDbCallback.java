/*
 * Single-insert completion callback; failure comes through the inherited async hook.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:异步单独插入回调
 */
public interface ISingleInsertDbCallback extends IAsyncHandlerDbCallback {

    void onSingleInsertComplete();

}
