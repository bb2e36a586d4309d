/*
 * Completes a Google SKU-detail fetch on the UI thread. Each returned detail is converted with
 * toComInfo, put into the observer's results as JSON and cached in ShopGoodsManager, and then the
 * whole map goes to the callback.
 */
package com.quanevan.plugin.shop.manager;

import com.quanevan.bean.SkuDetailBean;
import com.tech.bbs.base.proxy.JsonUtil;
import com.tech.bbs.base.proxy.LogUtil;
import com.tech.bbs.eshop.bean.EshopComInfoBean;

import java.util.List;

/**
 * @desc 成功的回调
 */
class SuccessRunnable implements Runnable {
    final DetailObserver observer;
    final List skuDetailBeans;

    SuccessRunnable(DetailObserver detailObserver, List skuDetailBeans) {
        this.observer = detailObserver;
        this.skuDetailBeans = skuDetailBeans;
    }

    @Override
    public void run() {
        try {
            LogUtil.d("GoogleDetailManager", "谷歌返回的数据：" + JsonUtil.toJson(skuDetailBeans));
            for (SkuDetailBean skuDetailBean : (List<SkuDetailBean>) skuDetailBeans) {
                EshopComInfoBean comInfoBean = SkuDetailManager.toComInfo(skuDetailBean);
                // Results are keyed by the bean's id, while the cache below is keyed by its sku.
                // Entries from the cache path keep their SKU keys.
                observer.results.put(skuDetailBean.getId(), JsonUtil.toJson(comInfoBean));
                ShopGoodsManager.getInstance().cacheSkuDetail(skuDetailBean.getSku(), skuDetailBean);
            }
            observer.callback.accept(observer.results);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
