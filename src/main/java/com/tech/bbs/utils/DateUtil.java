/*
 * getCurDate passes the current time to getDateByTimeStamp, which formats any epoch-millisecond
 * value.
 */
package com.tech.bbs.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as "yyyy-MM-dd" text in the device's time zone.
 */
public class DateUtil {
    private static final String PATTERN = "yyyy-MM-dd";

    public static String getCurDate() {
        return getDateByTimeStamp(System.currentTimeMillis());
    }

    public static String getDateByTimeStamp(long timeMillis) {
        // Locale.US keeps the digits ASCII, and a new formatter per call means no SimpleDateFormat
        // is shared between threads.
        return new SimpleDateFormat(PATTERN, Locale.US).format(new Date(timeMillis));
    }
}
