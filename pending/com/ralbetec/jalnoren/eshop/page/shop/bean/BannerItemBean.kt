/*
 * Holds a banner image URL, its pixel size and its height-to-width ratio, and can read the size
 * out of the URL.
 */
package com.ralbetec.jalnoren.eshop.page.shop.bean

import java.util.regex.Pattern

/**
 * @Desc: banner
 */
data class BannerItemBean(val picUrl: String = "", var picHeight: Int = 0, var picWidth: Int = 0) {

    /**
     * Computed once at construction, so later changes to picWidth or picHeight don't update it.
     */
    var aspectRatio = calculateAspectRatio(picWidth, picHeight)

    fun calculateAspectRatio(width: Int, height: Int): Double {
        return height.toDouble() / width
    }

    companion object {
        private val pattern = Pattern.compile("w=(\\d+)&h=(\\d+)")
        /**
         * Uses the first w=<digits>&h=<digits> in the URL, e.g. w=750&h=300 gives ratio 0.4; with
         * no match both sizes stay 0.
         */
        fun fromUrl(url: String): BannerItemBean {
            val matcher = pattern.matcher(url)
            var picWidth = 0
            var picHeight = 0
            if (matcher.find()) {
                picWidth = matcher.group(1)?.toInt() ?: 0
                picHeight = matcher.group(2)?.toInt() ?: 0
            }
            return BannerItemBean(url, picHeight, picWidth)
        }
    }
}
