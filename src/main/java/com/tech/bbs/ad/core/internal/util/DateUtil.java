/*
 * Returns the current time as a 17-digit string running from the year down to the millisecond.
 */
package com.tech.bbs.ad.core.internal.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time stamps used as batch ids.
 */
public final class DateUtil {
    private DateUtil() {
    }

    public static String getTimeString() {
        // Each call builds its own SimpleDateFormat, which is not thread-safe to share.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }
}
