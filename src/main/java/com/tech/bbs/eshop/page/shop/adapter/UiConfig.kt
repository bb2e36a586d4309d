package com.tech.bbs.eshop.page.shop.adapter

import com.taldavex.magina.autolayout.AutoLayout
import com.tech.bbs.eshop.page.shop.bean.ViewConstant

@Deprecated("过期的类")
data class UiConfig(
    val screenWidth: Int,
    val screenHeight: Int,
    var itemWidth: Int = 0,
    var itemHeight: Int = 0,
    var itemSpace: Int = 0,
    var bannerHeight: Int = 0,
    var groupWidth: Int = 0,
    var isWidescreen: Boolean = false
) {
    val contentWidth: Int
        get() = itemWidth * 4 + itemSpace * 3

    init {
        // A zero dimension leaves the derived fields at their constructor values and avoids
        // division by zero.
        if (screenHeight != 0 && screenWidth != 0) {
            // This is float division before the compare. 2400/1080 gives 2.22 (widescreen), and
            // 1920/1080 gives 1.78 (not).
            isWidescreen = screenWidth.toFloat() / screenHeight > ViewConstant.WIDESCREEN_SCALE
            groupWidth =
                if (isWidescreen) (screenWidth - AutoLayout.getScale() * 100).toInt() else screenWidth
            // With groupWidth 1920 this gives item 425x391, space 40, banner 360 and contentWidth
            // 1820.
            itemWidth = (groupWidth * ViewConstant.ITEM_WIDTH_SCALE).toInt()
            itemHeight = (groupWidth * ViewConstant.ITEM_HEIGHT_SCALE).toInt()
            itemSpace = (groupWidth * ViewConstant.ITEM_SPACE_SCALE).toInt()
            bannerHeight = (groupWidth * ViewConstant.BANNER_HEIGHT_SCALE).toInt()
        }
    }
}
