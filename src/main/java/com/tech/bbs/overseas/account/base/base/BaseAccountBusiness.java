/*
 * Supplies account operations as fallback methods that subclasses override; DEFAULT is an instance
 * that uses only those fallbacks.
 */
package com.tech.bbs.overseas.account.base.base;

import android.content.Context;

import com.tech.bbs.overseas.account.base.callback.RequestCallback;

import java.util.Map;

/**
 * Description : 账号业务；DEFAULT 为没有账号模块时：不能登录，请求头不变
 */
public abstract class BaseAccountBusiness {
    public static final BaseAccountBusiness DEFAULT = new BaseAccountBusiness() {
    };

    public void thirdLoginAuto(Context context, RequestCallback<Object> callback) {
        if (callback != null) {
            // Fails the callback with a null argument; no request is made.
            callback.onFail(null);
        }
    }

    public void loginRefresh(RequestCallback<Object> callback) {
        if (callback != null) {
            callback.onFail(null);
        }
    }

    public void setUserHead(Map<String, String> headers) {
    }
}
