/*
 * Base for screen builders. A caller sets the result listener through the chaining setter and then
 * calls show, and a subclass reads that listener back with getListener to report the outcome.
 */
package com.tech.bbs.overseas.account.base.builder;

import com.tech.bbs.overseas.account.base.callback.RequestCallback;

/**
 * Description : 账号界面的数据构造器
 */
public abstract class BaseViewBuilder {
    private RequestCallback<Object> listener;

    public RequestCallback<Object> getListener() {
        return listener;
    }

    /**
     * Returns this so the listener can be set in the same chain that ends in show.
     */
    public BaseViewBuilder setListener(RequestCallback<Object> listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 显示界面，结果通过 listener 回调
     */
    public abstract void show();
}
