/*
 * Static date helpers for picker widgets: month lengths with a leap-year rule, splitting the gap
 * between two instants into day, hour, minute and second parts, two-digit padding, formatting and
 * parsing through SimpleDateFormat, a same-day test, and lenient integer parsing. Every
 * between-style method funnels into getTimeDiff, which splits the span once and returns just the
 * one part that the unit selects.
 */
package com.quanevan.widgets.pickers.util;

import android.text.format.DateUtils;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 一个日期工具类
 *
 */


public class PickerDateUtils extends DateUtils {
    /**
     * Values checked by the DateUnit annotation; getTimeDiff treats any value other than 1, 2 or 3
     * as seconds.
     */
    public static final int UNIT_SECOND = 0;
    public static final int UNIT_MINUTE = 1;
    public static final int UNIT_HOUR = 2;
    public static final int UNIT_DAY = 3;

    /**
     * month月的天数，不指定年份时二月按29天计
     *
     * @param month
     * @return
     */
    public static int getDaysInMonth(final int month) {
        // Passing year 0 sends February down the no-year path, so month 2 gives 29.
        return getDaysInMonthForYear(0, month);
    }

    /**
     * year年month月的天数，year不大于0时二月按29天计
     *
     * @return
     */
    public static int getDaysInMonthForYear(final int year, final int month) {
        // Months are matched as text, so 8 becomes "8" and is found in the 31-day list.
        final String[] bigDay = {
                "1", "3", "5", "7", "8", "10", "12"
        };
        final String[] smallDay = {
                "4", "6", "9", "11"
        };
        final List<String> bigDays = Arrays.asList(bigDay);
        final List<String> smallDays = Arrays.asList(smallDay);
        boolean isBigDay = bigDays.contains(String.valueOf(month));
        if (isBigDay) {
            return 31;
        }
        boolean isSmallDay = smallDays.contains(String.valueOf(month));
        if (isSmallDay) {
            return 30;
        }
        // Any month in neither list reaches here, February and also out-of-range values such as 13
        // or 0.
        if (year <= 0) {
            return 29;
        } else {
            // Gregorian rule: 2024 is leap, 1900 is not because it divides by 100, and 2000 is
            // because it divides by 400.
            boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
            if (isLeapYear) {
                return 29;
            } else {
                return 28;
            }
        }
    }

    public static long getTimeDiff(long startTime, long endTime, @DateUnit int unit) {
        return getTimeDiff(new Date(startTime), new Date(endTime), unit);
    }

    /**
     * Returns one component of the split span, not a total: a span of 90 minutes gives 1 for hours
     * and 30 for minutes.
     */
    public static long getTimeDiff(Date startTime, Date endTime, @DateUnit int unit) {
        final long[] diffs = getDiffParts(startTime, endTime);
        if (unit == UNIT_MINUTE) {
            return diffs[2];
        } else if (unit == UNIT_HOUR) {
            return diffs[1];
        } else if (unit == UNIT_DAY) {
            return diffs[0];
        } else {
            return diffs[3];
        }
    }

    private static long[] toDurationParts(long duration) {
        final long[] parts = new long[4]; // day, hours, mins, secs
        // Each step divides the remainder of the step before, so 90,061,000 ms yields 1 day, 1
        // hour, 1 minute and 1 second; hours stay within 0-23 and minutes and seconds within 0-59,
        // while a negative span gives negative parts because long division truncates toward zero.
        long day = duration / 86400000L; // 24*60*60*1000
        parts[0] = day;
        long myHours = duration % 86400000L;
        long hours = myHours / 3600000L; // 60*60*1000
        parts[1] = hours;
        long myMins = myHours % 3600000L;
        long mins = myMins / 60000L; // 60*1000;
        parts[2] = mins;
        long mySecs = myMins % 60000L;
        long secs = mySecs / 1000L;
        parts[3] = secs;
        return parts;
    }

    private static long[] getDiffParts(Date startTime, Date endTime) {
        // End minus start, so a start later than the end gives a negative span.
        final long febTime = endTime.getTime() - startTime.getTime();
        return toDurationParts(febTime);
    }

    /**
     * Days are the top part, so this one is the full count of whole days.
     */
    public static long getDaysBetween(Date startTime, Date endTime) {
        return getTimeDiff(startTime, endTime, UNIT_DAY);
    }

    public static long getDaysBetween(long startTime, long endTime) {
        return getTimeDiff(startTime, endTime, UNIT_DAY);
    }

    public static long getHoursBetween(Date startTime, Date endTime) {
        return getTimeDiff(startTime, endTime, UNIT_HOUR);
    }

    public static long getHoursBetween(long startTime, long endTime) {
        return getTimeDiff(startTime, endTime, UNIT_HOUR);
    }

    /**
     * Only the minutes part, 0 to 59 for a non-negative span, not the total minutes.
     */
    public static long getMinutesBetween(Date startTime, Date endTime) {
        return getTimeDiff(startTime, endTime, UNIT_MINUTE);
    }

    public static long getMinutesBetween(long startTime, long endTime) {
        return getTimeDiff(startTime, endTime, UNIT_MINUTE);
    }

    public static long getSecondsBetween(Date startTime, Date endTime) {
        return getTimeDiff(startTime, endTime, UNIT_SECOND);
    }

    public static long getSecondsBetween(long startTime, long endTime) {
        return getTimeDiff(startTime, endTime, UNIT_SECOND);
    }

    /**
     * 根据参数，返回一个两位的字符串。
     *
     * @param n
     * @return
     */
    @NonNull
    public static String padTwoDigits(final int n) {
        // 7 gives "07" and 12 gives "12"; values of 10 or more are not cut, so 123 stays three
        // characters.
        return n < 10 ? "0" + n : "" + n;
    }

    /**
     * 进行日期的格式化。
     *
     * @param pattern - String。
     * @return
     */
    public static String formatNow(final String pattern) {
        // The locale does not change the instant, only the calendar system used to get it.
        final Calendar cal = Calendar.getInstance(Locale.CHINA);
        return formatDate(cal.getTime(), pattern);
    }

    /**
     * 进行日期的格式化。
     *
     * @param date   - Date
     * @param format - String。
     * @return
     */
    public static String formatDate(Date date, String format) {
        // A new formatter is built on each call.
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.PRC);
        return sdf.format(date);
    }

    /**
     * 检测目标日期和现在的关系，是否是同一天的
     *
     * @param date
     * @return 返回true，说明是同一天，否则不是同一天
     */
    public static boolean isSameDay(Date date) {
        if (date == null) {
            throw new IllegalArgumentException("date is null");
        }
        // Both calendars use the default time zone; same era, year and day of year means the same
        // calendar day.
        final Calendar now = Calendar.getInstance();
        final Calendar old = Calendar.getInstance();
        old.setTime(date);
        return (now.get(Calendar.ERA) == old.get(Calendar.ERA)
                && now.get(Calendar.YEAR) == old.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == old.get(Calendar.DAY_OF_YEAR));
    }

    /**
     * 按照yyyy-MM-dd HH:mm:ss的格式，字符串转日期
     *
     * @param dateStr
     * @return
     */
    public static Date parseDateTime(String dateStr) {
        return parseDate(dateStr, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * @param dateStr    - 需要转换的字符串。
     * @param pattenType - 转换的规则。
     * @return 成功：返回Date对象，失败：返回null。
     */
    public static Date parseDate(final String dateStr, String pattenType) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattenType, Locale.PRC);
            Date date;
            date = sdf.parse(dateStr);
            // Returns a fresh Date holding the parsed milliseconds.
            date = new Date(date.getTime());
            return date;
        } catch (ParseException e) {

        }
        // Reached only when the text does not match the pattern.
        return null;
    }

    /**
     * 日期单位
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({UNIT_SECOND, UNIT_MINUTE, UNIT_HOUR, UNIT_DAY})
    public @interface DateUnit {
    }

    /**
     * 对str进行转换成int
     *
     * @param str
     * @return
     */
    public static int parseIntOrZero(@NonNull final String str) {
        try {
            // One leading zero is dropped before parsing, so "08" gives 8; "0" becomes an empty
            // string, fails, and gives 0, as does any non-numeric text.
            return Integer.parseInt(str.startsWith("0") ? str.substring(1) : str);
        } catch (NumberFormatException e) {

        }
        return 0;
    }
}
