/*
 * Account UI entry point whose default login builder shows no screen and reports failure as soon
 * as show is called.
 */
package com.tech.bbs.overseas.account.base.base;

import android.content.Context;

import com.tech.bbs.overseas.account.base.builder.LoginViewBuilder;
import com.tech.bbs.overseas.account.base.callback.RequestCallback;

/**
 * Description : 账号界面；DEFAULT 为没有账号模块时：没有登录界面，显示即回调失败
 */
public abstract class BaseUI {
    public static final BaseUI DEFAULT = new BaseUI() {
    };

    public LoginViewBuilder login(Context context) {
        return new LoginViewBuilder() {
            @Override
            public void show() {
                // The listener comes from setListener on the builder, so it must be set before
                // show; without one the call does nothing. onFail is given null as the reason.
                RequestCallback<Object> listener = getListener();
                if (listener != null) {
                    listener.onFail(null);
                }
            }
        };
    }
}
