/*
 * Only onSuccess and onFailed must be implemented; onStart defaults to the no-op in
 * AccountCallbackHelper.
 */
package com.tech.bbs.baseservice.plugins.account;

/**
 * 账号操作的回调；onStart 的默认实现见 AccountCallbackHelper
 */
public interface IAccountCallback {

    default void onStart() {
        AccountCallbackHelper.onStart(this);
    }

    void onSuccess();

    void onFailed(String msg);
}
