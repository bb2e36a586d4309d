/*
 * String constants that mark where a bitmap source comes from. The source-retained @StringDef lets
 * lint restrict annotated String parameters to these three values.
 */
package com.ralbetec.jalnoren.utils.constant

import androidx.annotation.StringDef

/**
 * 用于loadBitmap时，标记source类型
 */
@StringDef(
    UrlSourceType.STORAGE,
    UrlSourceType.NETWORK,
    UrlSourceType.ASSETS
)
@Retention(AnnotationRetention.SOURCE)
annotation class UrlSourceType {
    companion object {
        const val STORAGE = "storage" // 从sd卡中读取的资源

        const val NETWORK = "network" // 从网络上读取的资源

        const val ASSETS = "assets" // 从assets中读取的资源
    }
}
