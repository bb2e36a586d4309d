package com.tech.bbs.eshop.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.tech.bbs.eshop.bean.home.GoodsFreeConfigBean
import java.util.Locale

/**
 * One in-app goods item as the shop server describes it. goodsType 1 is a bundle whose
 * moduleIDList holds the modules it unlocks; buyType 2 is bought with coins.
 */
@Keep
class ProductDetailBean {
    var goodsID: Long = 0
    var goodsName: String? = null
    var description: String? = null
    var goodsIcon: String? = null
    var inAppProductID: String? = null
    var price: String? = null
    @SerializedName("original_Price")
    var originalPrice: String? = null
    var goodsType: Int = 0
    var moduleIDList: List<String>? = null
    var priceList: List<EshopGoodsPriceInfo>? = null
    var goodsFreeConfig: GoodsFreeConfigBean? = null
    var userType: Int = 0
    var cornerMark: String? = null
    var isRecommend: Int = 0
    var isDefault: Int = 0
    var buyType: Int = 1
    var coinPrice: Int = 0
    var endDate: Long = 0
    var discountType: Int = -1
    var discountGoodsId: String? = null
    var discountTxt: String? = null
    var introduceUrl: String? = null
    var introduceCoverUrl: String? = null

    /**
     * Picture urls joined with "$".
     */
    var introducePicList: String? = null

    fun isCoinBuyGood(): Boolean = buyType == 2

    fun showOriginPrice(): Boolean = toFloat(originalPrice) > toFloat(price)

    /**
     * The original price in the store's currency, from the store price in micros and the ratio
     * of the server's original price to its price; e.g. 9,000,000 micros at price 9 and origin
     * 18 gives "18".
     */
    fun getFormatOriginPrice(priceAmountMicros: Long): String {
        val price = toFloat(price)
        val origin = toFloat(originalPrice)
        if (price <= 0f || origin <= 0f) {
            return originalPrice ?: ""
        }
        return formatPrice(priceAmountMicros / (price / origin) / 1000000f)
    }

    companion object {
        /**
         * The discount as "N% OFF" from the original and current price, or "" when there is none.
         */
        fun calculateDiscount(originPrice: String?, price: String?): String {
            val origin = toFloat(originPrice)
            val now = toFloat(price)
            if (origin <= 0f || now >= origin) {
                return ""
            }
            return String.format(Locale.ENGLISH, "%d%% OFF", Math.round((origin - now) * 100 / origin))
        }

        private fun toFloat(text: String?): Float {
            return text?.replace(Regex("[^0-9.]"), "")?.toFloatOrNull() ?: 0f
        }

        private fun formatPrice(value: Float): String {
            return if (Math.round(value) - value == 0f) {
                String.format(Locale.ENGLISH, "%.0f", value)
            } else {
                String.format(Locale.ENGLISH, "%.2f", value)
            }
        }
    }
}
