/*
 * Delete-completion callback that receives a long cookie; failure comes through the inherited
 * async hook.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:异步独立删除回调
 */
public interface IDeleteDbCallback extends IAsyncHandlerDbCallback {

    void onDeleteComplete(long cookie);

}
