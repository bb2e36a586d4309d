/*
 * Formats epoch milliseconds as date-time text down to milliseconds, using one shared
 * SimpleDateFormat.
 */
package com.tech.bbs.ds.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 类的描述：时间展示工具类
 */
object DateFormatter {
    var sdf =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)

    fun formatTime(time: Long): String {
        return sdf.format(Date(time))
    }
}
