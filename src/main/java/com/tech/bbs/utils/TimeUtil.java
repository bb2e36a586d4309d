package com.tech.bbs.utils;

import android.os.SystemClock;

import java.util.Calendar;

/**
 * Time marks and day arithmetic.
 */
public class TimeUtil {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * A mark in milliseconds for measuring durations; it does not jump with the wall clock.
     */
    public static long getTimes() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Whole calendar days from `from` to `to` (wall-clock milliseconds); negative when `to` is
     * earlier.
     */
    public static int daySub(long to, long from) {
        return (int) Math.round((double) (startOfDay(to) - startOfDay(from)) / DAY_MILLIS);
    }

    public static boolean isSameDayOfMillis(long first, long second) {
        return startOfDay(first) == startOfDay(second);
    }

    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
