/*
 * Receives the Google Play SKU-detail result for SkuDetailManager.loadSkuDetails and moves its
 * handling to the UI thread. A result list goes to SuccessRunnable and an error goes to
 * ErrorRunnable; both reach the stored callback and results map through this observer's fields.
 */
package com.quanevan.plugin.shop.manager;

import androidx.core.util.Consumer;

import com.quanevan.bean.SkuDetailBean;
import com.tech.bbs.utils.HandlerUtil;

import java.util.List;
import java.util.Map;

import rx.Observer;

/**
 * @desc 商品详情的观察者
 */
class DetailObserver implements Observer<List<SkuDetailBean>> {
    final SkuDetailManager skuDetailManager;
    final Consumer callback;
    /**
     * Already holds the entries that loadSkuDetails took from the cache before the fetch began;
     * SuccessRunnable adds the fetched ones.
     */
    final Map results;

    DetailObserver(SkuDetailManager skuDetailManager, Consumer consumer, Map map) {
        this.skuDetailManager = skuDetailManager;
        this.callback = consumer;
        this.results = map;
    }

    @Override
    public void onNext(List<SkuDetailBean> skuDetailBeans) {
        HandlerUtil.runOnUiThread(new SuccessRunnable(this, skuDetailBeans));
    }

    @Override
    public void onError(Throwable e) {
        HandlerUtil.runOnUiThread(new ErrorRunnable(this));
    }

    @Override
    public void onCompleted() {

    }
}
