/*
 * Declares the shop operations a plugin implements: opening the shop, its detail page and the
 * purchase records, reading owned purchases and SKU details, buying VIP by order number,
 * refreshing, and saving a module list. ShopConfig is a mutable holder passed to the two open
 * methods, which also accept null.
 */
package com.quanevan.plugins.interfaces

import android.app.Activity
import com.quanevan.bean.OwnPurchaseBean
import com.quanevan.bean.SkuDetailBean

/**
 * 商店控制器接口
 */
interface ShopController {

    /**
     * 打开商店
     */
    fun openShop(activity: Activity, shopConfig: ShopConfig?)

    /**
     * 打开商店详情
     */
    fun openShopDetail(activity: Activity, shopConfig: ShopConfig?)

    /**
     * 打开购买记录页
     */
    fun openShopRecordsActivity()

    /**
     * 获取已购列表
     */
    fun alreadyPayList(): MutableList<OwnPurchaseBean>

    /**
     * 获取SKU详情
     */
    fun getSkuDetail(fromCache: Boolean, callback: Function1<MutableList<SkuDetailBean>?, Unit>)

    /**
     * VIP购买
     */
    fun vipPurchase(orderNo: String)

    /**
     * 刷新数据
     */
    fun refreshData()

    /**
     * 保存模块列表
     */
    fun saveModuleList(moduleList: MutableList<String>)

    // ==================== 配置数据类 ====================

    class ShopConfig {
        /** sku_id */
        var skuId: String = ""

        /** sku 名称 */
        var skuName: String = ""

        // selected, platform and position are marked deprecated; the String fields are non-null
        // and, except platform, default to empty strings.
        @Deprecated("弃用")
        var selected: Boolean = false

        /** 价格 */
        var price: String = ""

        /** 订单号 */
        var orderNo: String = ""

        /** 支付平台 */
        @Deprecated("弃用")
        var platform: String = "4"

        /** count */
        var count: String = ""

        /** 页面类型 */
        var pageType: String = ""

        /** 入口位置 */
        var source2: String = ""

        @Deprecated("弃用")
        var position: Int = 0

        /** 入口 */
        var source: String = ""
    }
}
