/*
 * Models the goods list from the goods endpoint, with @Keep guarding the classes against shrinking
 * and original_Price mapped by SerializedName.
 */
package com.quanevan.plugin.gamepay.bean

import android.text.TextUtils
import androidx.annotation.Keep
import com.quanevan.bean.SkuDetailBean
import com.google.gson.annotations.SerializedName

@Keep
data class GetInAppGoodsBean(
    val inAppGoodsInfoList: MutableList<InAppGoodsDetailBean>?
) {
    @Keep
    class InAppGoodsDetailBean(
        private val goodsID: String? = "",
        private val goodsName: String? = "",
        private val description: String? = "",
        private val moduleIDList: MutableList<String>?,
        private val price: Float = 0f,
        @SerializedName("original_Price") private val originalPrice: Float?,
        private val inAppProductID: String?,
        private val isLimitfree: Int = 0
    ) {

        /**
         * Null strings become "", so a price of 9.99f gives "9.99" and a null originalPrice gives
         * "". isLimitfree counts as free only when it is exactly 1.
         */
        fun toSkuDetailBean(): SkuDetailBean {
            return SkuDetailBean(
                goodsID?:"",
                inAppProductID?:"",
                goodsName?:"",
                if (TextUtils.isEmpty(description)) "" else description!!,
                price.toString(),
                originalPrice?.toString()?:"",
                moduleIDList = moduleIDList,
                isLimitFree = isLimitfree == 1
            )
        }
    }
}
