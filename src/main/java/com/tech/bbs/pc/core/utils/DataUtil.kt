/*
 * Formats epoch milliseconds as a year/month/day string in the default locale, and returns an
 * empty string if formatting throws.
 */
package com.tech.bbs.pc.core.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DataUtil {
    fun getDateStr(time: Long): String {
        return try {
            val format = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault())
            format.format(Date(time))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }
}
