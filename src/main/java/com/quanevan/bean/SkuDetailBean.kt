/*
 * Carries one product's listing data; the constructor properties map JSON keys, some of them
 * renamed through @SerializedName, and they take part in the data class's generated equals, copy
 * and toString.
 */
package com.quanevan.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SkuDetailBean(
    @SerializedName("product_id")
    var id: String? = "",
    var sku: String? = "",
    @SerializedName("goodsName")
    var name: String? = "",
    var desc: String? = "",
    var price: String? = "",
    @SerializedName("original_price")
    var originalPrice: String? = null,        // 划线原价
    var moduleIDList: List<String>? = null,   // 功能权限

    var priceTag: String? = "",
    var priceAmountMicros: Long = 0,
    @SerializedName("localIsLimitfree")
    var isLimitFree: Boolean = false

) {
    /**
     * Properties declared in the body are outside the data-class constructor, so equals, hashCode,
     * copy and toString ignore them.
     */
    var goodsFreeConfig: GoodsFreeConfigBean? = null
    var goodsType: Int = 0
    var isDefault = 0
    var isRecommend = 0
    var offerTags: List<String>? = null  // 订阅标签
    var pricingPhases: List<PricingPhasesBean>? = null  // 定价阶段列表

    var purchaseType = "oneDay"

    var cornerDesc: String?=""

    var userType: String? = "0"
    var goodsId: String? = ""

}
