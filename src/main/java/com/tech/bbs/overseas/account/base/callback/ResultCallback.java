package com.tech.bbs.overseas.account.base.callback;

/**
 * Description : 请求的结果回调
 */
public interface ResultCallback<T> {

    /**
     * 函数调用结果数据
     */
    void onResult(T result);

}
