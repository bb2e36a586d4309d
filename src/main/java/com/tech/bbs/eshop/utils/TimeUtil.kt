/*
 * Turns remaining time into display strings: a Chinese day/hour/minute text and a localized day
 * count, with partial units rounded up.
 */
package com.tech.bbs.eshop.utils

import com.tech.bbs.base.BBHelper
import com.tech.bbs.eshop.R
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

/**
 *des: 剩余时间计算工具类
 */
object TimeUtil {
    fun getRemainTime(time: Long): String {
        // Input is in milliseconds and is truncated to whole seconds, then rounded up to minutes;
        // 90,061,000 ms gives 1502 minutes, which gives "1天1时2分".
        val minutes = getRemainingMinute(time / 1000).toLong()
        val day = TimeUnit.MINUTES.toDays(minutes)
        val hours = TimeUnit.MINUTES.toHours(minutes) - TimeUnit.DAYS.toHours(day)
        val minute = minutes - TimeUnit.HOURS.toMinutes(TimeUnit.MINUTES.toHours(minutes))
        return "" + day + "天" + hours + "时" + minute + "分";
    }

    fun getRemainingDays(endTime: Long?): String {
        var days = 0
        try {
            val currentTimeMillis = System.currentTimeMillis()
            //endTime为null时,按照0处理
            if ((endTime != null && endTime != 0L) && currentTimeMillis <= endTime) {
                days =
                    ceil((((endTime - currentTimeMillis) / (1000 * 60 * 60 * 1f) / 24).toDouble())).toFloat()
                        .toInt()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The plural string is used only above 1, so both 0 and 1 use the singular string.
        return BBHelper.getApplicationContext().resources.getString(
            if (days > 1) R.string.eshop_limit_x_days else R.string.eshop_limit_x_day,
            days
        )
    }
    /**
     * 换算剩余分钟
     */
    fun getRemainingMinute(time: Long?): Int {
        var minutes = 0
        // Time is in seconds; null or 0 gives 0, and 61 gives ceil(1.0167) = 2.
        if (time != null && time != 0L) {
            try {
                minutes =
                    ceil((((time) / (60f)).toDouble())).toFloat().toInt()
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
        return minutes;
    }
}
