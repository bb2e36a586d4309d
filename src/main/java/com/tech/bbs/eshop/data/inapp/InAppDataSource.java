package com.tech.bbs.eshop.data.inapp;

import com.tech.bbs.eshop.bean.InAppProductBean;

import kotlin.jvm.functions.Function1;

/**
 * Asynchronous source of in-app products; the callback may receive null.
 */
public interface InAppDataSource {
    /**
     * 异步获取
     *
     * @param callback     回调
     * @param forceRefresh 是否强制刷新
     */
    void getInAppGoods(Function1<InAppProductBean, Void> callback, boolean forceRefresh);
}
