/*
 * Chains two loads: success of ShopGoodsManager.loadData triggers loadPageData with the wrapped
 * callback, while failure passes straight to it.
 */
package com.tech.bbs.eshop.page.shop

import com.tech.bbs.eshop.manager.ShopGoodsManager

internal class ShopRequestCallback(
    private val callback: ShopGoodsManager.LoadCallback
) : ShopGoodsManager.LoadCallback {
    override fun onSuccess() {
        ShopGoodsManager.instance
            .loadPageData(this@ShopRequestCallback.callback)
    }

    override fun onFailure() {
        callback.onFailure()
    }
}
