/*
 * Update completion callback; failure comes through the inherited async hook.
 */
package com.tech.bbs.wmrecommend.core.interfaces;

/**
 * Description:异步独立更新回调
 */
public interface IUpdateDbCallback extends IAsyncHandlerDbCallback {

    void onUpdateComplete();

}
