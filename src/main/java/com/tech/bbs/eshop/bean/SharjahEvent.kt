/*
 * Builds analytics payloads. Each factory in the CREATE companion fills a different subset of the
 * nullable constructor fields, and toMap turns the instance into a string map under the event's
 * key names. The private put helper drops null and empty values, so a map holds only the keys that
 * were filled. Four fields take different key names: goodsId becomes productId, goodsName becomes
 * productName, style becomes productStyle and goodsState becomes productState.
 */
package com.tech.bbs.eshop.bean

import androidx.annotation.Keep

/**
 * One Sharjah analytics event of a goods item; only the fields that are set go into [toMap].
 */
@Keep
data class SharjahEvent(
    val goodsId: String? = null,
    val goodsName: String? = null,
    val style: String? = null,
    val productPlace: String? = null,
    val closeMode: String? = null,
    val clickArea: String? = null,
    val goodsState: String? = null,
    val buttonState: String? = null,
    val pageName: String? = null,
    val sourceName: String? = null,
    val aioInfo: String? = null,
    val action: String? = null,
    val failMsg: String? = null,
) {
    fun toMap(): MutableMap<String, String> {
        // A new HashMap on each call, so callers can add keys without changing the event or
        // earlier maps.
        val map = HashMap<String, String>()
        put(map, "productId", goodsId)
        put(map, "productName", goodsName)
        put(map, "productStyle", style)
        put(map, "productPlace", productPlace)
        put(map, "clickArea", clickArea)
        put(map, "productState", goodsState)
        put(map, "buttonState", buttonState)
        put(map, "pageName", pageName)
        put(map, "sourceName", sourceName)
        put(map, "aioInfo", aioInfo)
        put(map, "action", action)
        put(map, "closeMode", closeMode)
        put(map, "failMsg", failMsg)
        return map
    }

    private fun put(map: MutableMap<String, String>, key: String, value: String?) {
        // isNullOrEmpty skips both null and ""; e.g. clickFeedback("7", "Pack", "") yields only
        // productId and productName.
        if (!value.isNullOrEmpty()) {
            map[key] = value
        }
    }

    companion object CREATE {
        fun click(productPlace: String?, goodsId: String?, goodsName: String?, style: String?, aioInfo: String?) =
            SharjahEvent(goodsId = goodsId, goodsName = goodsName, style = style, productPlace = productPlace, aioInfo = aioInfo)

        fun clickV2(
            goodsId: String?, goodsName: String?, style: String?, clickArea: String?,
            goodsState: String?, buttonState: String?, productPlace: String?
        ) = SharjahEvent(
            goodsId = goodsId, goodsName = goodsName, style = style, clickArea = clickArea,
            goodsState = goodsState, buttonState = buttonState, productPlace = productPlace
        )

        fun clickFeedback(goodsId: String?, goodsName: String?, aioInfo: String?) =
            SharjahEvent(goodsId = goodsId, goodsName = goodsName, aioInfo = aioInfo)

        fun detailClickFeedback(goodsId: String?, goodsName: String?, action: String?) =
            SharjahEvent(goodsId = goodsId, goodsName = goodsName, action = action)

        /**
         * The from argument is stored as pageName and so appears under the pageName key.
         */
        fun pay(goodsId: String?, goodsName: String?, style: String?, from: String?) =
            SharjahEvent(goodsId = goodsId, goodsName = goodsName, style = style, pageName = from)

        fun show(goodsId: String?, goodsName: String?, style: String?) =
            SharjahEvent(goodsId = goodsId, goodsName = goodsName, style = style)

        fun showV2(
            productPlace: String?, goodsId: String?, goodsName: String?, style: String?,
            pageName: String?, sourceName: String?
        ) = SharjahEvent(
            goodsId = goodsId, goodsName = goodsName, style = style, productPlace = productPlace,
            pageName = pageName, sourceName = sourceName
        )

        /**
         * buttonName fills buttonState and so appears under the buttonState key.
         */
        fun detailShow(goodsId: String?, goodsName: String?, goodsState: String?, buttonName: String?) =
            SharjahEvent(goodsId = goodsId, goodsName = goodsName, goodsState = goodsState, buttonState = buttonName)
    }
}
