/*
 * Holds the in-app goods list that Gson fills from a response. toSkuDetailBean turns each entry
 * into the SkuDetailBean the app uses. @Keep keeps the field names that Gson matches by
 * reflection.
 */
package com.jalnoren.plugin.gamepay.bean

import android.text.TextUtils

import androidx.annotation.Keep

import com.jalnoren.bean.SkuDetailBean
import com.google.gson.annotations.SerializedName

/**
 * 商品列表
 */
@Keep
data class GetInAppGoodsBean(
    val inAppGoodsInfoList: List<InAppGoodsDetailBean>?,
) {
    /**
     * Gson maps original_Price to originalPrice, and every other field by its own name.
     */
    @Keep
    class InAppGoodsDetailBean(
        private val goodsID: String = "",
        private val goodsName: String = "",
        private val description: String = "",
        private val moduleIDList: List<String>? = null,
        private val price: Float = 0f,
        @SerializedName("original_Price")
        private val originalPrice: Float? = null,
        private val inAppProductID: String? = null,
        private val isLimitfree: Int = 0, // 1表示限免商品
    ) {
        /**
         * Missing optional values become empty strings. For example, price 6.0f with originalPrice
         * null gives price "6.0" and originalPrice "". type takes inAppProductID, or "" when that
         * is null. Only isLimitfree == 1 makes limitFree true.
         */
        fun toSkuDetailBean() = SkuDetailBean(
            productId = goodsID,
            type = inAppProductID ?: "",
            title = goodsName,
            description = if (TextUtils.isEmpty(description)) "" else description,
            price = price.toString(),
            originalPrice = originalPrice?.toString() ?: "",
            moduleIDList = moduleIDList,
            limitFree = isLimitfree == 1
        )
    }
}
