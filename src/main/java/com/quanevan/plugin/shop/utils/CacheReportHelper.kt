package com.quanevan.plugin.shop.utils

import com.quanevan.plugin.shop.impl.ShopCallbackImpl
import com.quanevan.utils.SpUtil
import com.tech.bbs.base.proxy.AnalysisManager

/**
 * Reports at start-up whether the shop has page and detail data cached from an earlier visit.
 */
object CacheReportHelper {
    private const val EVENT_SHOP_CACHE = "商城缓存"

    fun reportCache() {
        val hasPage = SpUtil.getString(ShopCallbackImpl.PAGE_JSON_KEY, "").isNotEmpty()
        val hasDetail = SpUtil.getString(ShopCallbackImpl.DETAIL_JSON_KEY, "").isNotEmpty()
        AnalysisManager.recordEvent(EVENT_SHOP_CACHE, "page", if (hasPage) "1" else "0")
        AnalysisManager.recordEvent(EVENT_SHOP_CACHE, "detail", if (hasDetail) "1" else "0")
    }
}
