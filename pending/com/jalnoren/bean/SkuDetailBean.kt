/*
 * Describes one purchasable product for Gson parsing. Core product fields come through the
 * constructor, while flags, pricing phases and free-trial config are body properties set after
 * creation.
 */
package com.jalnoren.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills id from product_id, name from goodsName and isLimitFree from localIsLimitfree. Code
 * that constructs this directly must pass originalPrice and moduleIDList, since they have no
 * defaults.
 */
data class SkuDetailBean(
    @SerializedName("product_id")
    var id: String = "",                            // id 或 商品唯一标识
    var sku: String = "",                           // sku
    @SerializedName("goodsName")
    var name: String = "",                          // 商品名称
    var desc: String = "",                          // 商品描述
    var price: String = "",                         // 价格
    @SerializedName("original_price")
    var originalPrice: String?,                     // 原价，后台返回字段
    var moduleIDList: List<String>?,                // 模块id列表
    var priceTag: String = "",                      // 价格标签
    var priceAmountMicros: Long = 0L,
    @SerializedName("localIsLimitfree")
    var isLimitFree: Boolean = false                // true 为 启动限免
) {
    /**
     * Body properties are left out of the generated equals, hashCode, toString and copy.
     */
    var isRecommend = 0                                     // 1 当前商品为推荐商品
    var isDefault = 0                                       // 1 当前商品为默认选中商品
    var purchaseType = "oneDay"                             // 商品购买类型
    var goodsType: Int = 0
    var offerTags: List<String>? = null
    var pricingPhases: List<PricingPhasesBean>? = null
    var goodsId: String = ""
    var userType: String = "0"
    var goodsFreeConfig: GoodsFreeConfigBean? = null
    var cornerDesc: String? = ""                    // 折扣角标
}
