package com.tech.bbs.eshop.utils

/**
 * Sizes of the shop screen in AutoLayout design units.
 */
object ScreenUtil {
    /**
     * Width of a full-width banner.
     */
    const val SCREEN_WIDTH_AUTO = 1080f
}
