/*
 * Turns epoch milliseconds into readable log text for the icon-switch code, using the device time
 * zone and a fresh formatter each call.
 */
package com.quanevan.work;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimestampFormatter {

    // 将时间戳格式化为 yyyy-MM-dd=HH:mm:ss 格式的字符串
    public static String formatTimestamp(long timestamp) {
        // 定义日期时间格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd=HH:mm:ss", Locale.CHINA);
        // 将时间戳转换为Date对象
        Date date = new Date(timestamp);
        // 格式化日期时间
        return sdf.format(date);
    }

}
