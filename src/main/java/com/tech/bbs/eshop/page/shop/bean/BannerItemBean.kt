/*
 * Describes a banner picture by its URL and size, where fromUrl reads the size from the URL text.
 */
package com.tech.bbs.eshop.page.shop.bean

import java.util.regex.Pattern

data class BannerItemBean(
    val picUrl: String = "",
    var picHeight: Int = 0,
    var picWidth: Int = 0,
) {

    companion object {
        /**
         * Only the first w=<digits>&h=<digits> in the URL is used. With no match both sizes stay
         * 0, and digits beyond Int range make toInt throw.
         */
        private val pattern: Pattern = Pattern.compile("w=(\\d+)&h=(\\d+)")
        fun fromUrl(url: String): BannerItemBean {
            // 创建匹配器
            val matcher = pattern.matcher(url)
            var width = 0
            var height = 0
            // 尝试匹配宽度和高度
            if (matcher.find()) {
                width = matcher.group(1)?.toInt() ?: 0
                height = matcher.group(2)?.toInt() ?: 0
            }
            return BannerItemBean(url, height, width)
        }
    }

    /**
     * Computed once at construction, so later changes to picWidth or picHeight don't update it.
     * For w=750&h=300 it is 0.4, and for 0 by 0 it is NaN.
     */
    var aspectRatio: Double = calculateAspectRatio(picWidth, picHeight)

    fun calculateAspectRatio(width: Int, height: Int): Double {
        return height.toDouble() / width.toDouble()
    }
}
