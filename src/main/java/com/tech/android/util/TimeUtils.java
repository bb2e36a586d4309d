package com.tech.android.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers.
 */
public class TimeUtils {
    /**
     * Timestamps below this are in seconds, not milliseconds.
     */
    private static final long SECONDS_LIMIT = 100000000000L;

    public static String date2String(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * Whether now lies between start and end, timestamps in seconds or milliseconds. A bound of 0
     * or less is open.
     */
    public static boolean compareTimeCurrentStamp(long start, long end) {
        long now = System.currentTimeMillis();
        long startMillis = start > 0 && start < SECONDS_LIMIT ? start * 1000 : start;
        long endMillis = end > 0 && end < SECONDS_LIMIT ? end * 1000 : end;
        return (startMillis <= 0 || now >= startMillis) && (endMillis <= 0 || now <= endMillis);
    }
}
