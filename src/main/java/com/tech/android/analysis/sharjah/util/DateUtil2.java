/*
 * Collects date helpers that parse, format and shift dates with SimpleDateFormat and Calendar in
 * the device's default time zone, mostly relative to the current time. One shared instance,
 * created by double-checked locking, holds two formatters (yyyy-MM-dd and MM/dd/yyyy) that several
 * methods reuse; other methods build a new formatter per call, and the yyyy-MM-dd HH:mm:ss parser
 * used by parseDateTime is held per thread. getDayDiff feeds getHourDiff, which feeds
 * getMinuteDiff, and getRelativeTime chains all three to build Chinese labels such as yesterday or
 * N hours ago. Failures mostly print a stack trace and return null, -1 or false.
 */
package com.tech.android.analysis.sharjah.util;

import android.annotation.SuppressLint;

import java.util.TimeZone;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil2 {

    /**
     * Patterns use SimpleDateFormat letters, where HH is the 0 to 23 hour and MM the month; the
     * two markers are what getAmPm returns.
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss", DATE_PATTERN = "yyyy-MM-dd",
            YEAR_MONTH_PATTERN = "yyyy-MM", DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm",
            MONTH_DAY_PATTERN = "MM/dd", US_DATE_PATTERN = "MM/dd/yyyy", TIME_SECOND_PATTERN = "HH:mm:ss",
            TIME_MINUTE_PATTERN = "HH:mm", AM_MARKER = "AM", PM_MARKER = "PM";

    /**
     * Each thread gets its own formatter on its first get(), so parseDateTime never shares one
     * SimpleDateFormat across threads.
     */
    private static final ThreadLocal<SimpleDateFormat> dateTimeFormatter = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DATE_TIME_PATTERN);
        }
    };
    private static final ThreadLocal<SimpleDateFormat> dateFormatter = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat(DATE_PATTERN);
        }
    };
    /**
     * volatile so that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile DateUtil2 instance = null;
    /**
     * Reused by getMonthEnd, getMonthStart, getYearStart, getYearEnd, getWeekStartDate,
     * getWeekEndDate and getFirstDayOfMonth.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_PATTERN);
    /**
     * Reused by the methods that shift today by a week, months or a year and return MM/dd/yyyy
     * text.
     */
    public SimpleDateFormat usDateFormat = new SimpleDateFormat(US_DATE_PATTERN);

    private DateUtil2() {
    }

    /**
     * Formats the date of the given weekday in the current week, where weekday is a Calendar.DAY_OF_WEEK
     * constant and Sunday counts as the last day. Returns null if the pattern is rejected.
     */
    private String formatWeekDay(String pattern, int weekday) {
        try {
            java.util.Calendar calendar = new java.util.GregorianCalendar();
            SimpleDateFormat format1 = new SimpleDateFormat(pattern);
            int day_of_week = calendar.get(Calendar.DAY_OF_WEEK);
            if (day_of_week == weekday) {
                return format1.format(calendar.getTime());
            }
            // Example: today is Wednesday (4) and weekday is Sunday (1), so the shift is 7 - |1 -
            // 4| = 4 days forward, to the coming Sunday.
            if (weekday == Calendar.SUNDAY) {
                // Sunday counts as the last day of the week
                calendar.add(Calendar.DAY_OF_MONTH, 7 - Math.abs(weekday - day_of_week));
                return format1.format(calendar.getTime());
            } else {
                // Example: today is Wednesday (4) and weekday is Monday (2), so we move -2 days, back to
                // Monday.
                calendar.add(Calendar.DAY_OF_MONTH, weekday - day_of_week);
                return format1.format(calendar.getTime());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * The unlocked check skips the lock once the instance exists; the second check inside the lock
     * stops two threads that both saw null from each creating one.
     */
    public static DateUtil2 getInstance() {
        if (instance == null) {
            synchronized (DateUtil2.class) {
                if (instance == null) {
                    instance = new DateUtil2();
                }
            }
        }
        return instance;
    }

    /**
     * Parses date as yyyy-MM-dd, sets the day to the month's actual maximum and formats it back,
     * so 2024-02-10 gives 2024-02-29; returns null if parsing fails.
     */
    public String getMonthEnd(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(this.dateFormat.parse(date));
        } catch (ParseException ex) {
            ex.printStackTrace();
            return null;
        }
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return this.dateFormat.format(calendar.getTime());
    }

    public String getYearEnd() {
        Calendar calendar = Calendar.getInstance();
        // The yyyy-MM-dd parser accepts the single-digit month and day here, so this yields 31
        // December of the current year.
        String yearEnd = this.getMonthEnd(calendar.get(Calendar.YEAR) + "-12-1");
        try {
            // Parsing and formatting again returns the same padded yyyy-MM-dd text.
            Date date = dateFormat.parse(yearEnd);
            return this.dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same steps as getMonthEnd with the month's actual minimum day, so 2024-02-10 gives
     * 2024-02-01.
     */
    public String getMonthStart(String date) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(this.dateFormat.parse(date));
        } catch (ParseException ex) {
            ex.printStackTrace();
            return null;
        }
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
        return this.dateFormat.format(calendar.getTime());
    }

    public String getYearStart() {
        Calendar calendar = Calendar.getInstance();
        // Builds unpadded text such as 2024-1-1; the parse and format round trip below turns it
        // into 2024-01-01.
        String yearStart = calendar.get(Calendar.YEAR) + "-1-1";
        try {
            Date date = dateFormat.parse(yearStart);
            return this.dateFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public int getCurrentMinute() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Returns the day shift from today back to this week's Monday, with Sunday as the last day of
     * the week. Example: Wednesday (4) gives 2 - 4 = -2, and Sunday (1) gives -6, the Monday six
     * days earlier.
     */
    public int getWeekStartOffset() {
        int dayOfweek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (dayOfweek == Calendar.SUNDAY) {
            return -6;
        } else {
            return Calendar.MONDAY - dayOfweek;
        }
    }

    /**
     * Calendar.MONTH counts from 0, so the + 1 gives 1 for January through 12 for December.
     */
    public int getCurrentMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * month is counted from 1.
     */
    public int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // Day 1 keeps the date valid in the target month; if today's day stayed, day 31 in a
        // 30-day month would carry into the next month before the maximum is read.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Counts calendar days of time1 minus time2 in local time, ignoring time of day. A positive result
     * means time1 falls on a later day. The year adjustment only covers a single year boundary.
     */
    public int getDayDiff(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time2);
        // Only year and day of year are compared, so 23:59 and 00:01 on the next day already
        // differ by 1.
        int year1 = calendar.get(Calendar.YEAR);
        int year2 = calendar1.get(Calendar.YEAR);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        int day2 = calendar1.get(Calendar.DAY_OF_YEAR);
        if (year1 - year2 > 0) {
            // Example: time1 on 2024-01-02 (day 2) and time2 on 2023-12-30 (day 364) give 2 - 364 + 365 =
            // 3.
            return (day1 - day2) + calendar1.getActualMaximum(Calendar.DAY_OF_YEAR);
        }
        if (year1 - year2 < 0) {
            // Example: time1 on 2023-12-30 and time2 on 2024-01-02 give 364 - 2 - 365 = -3.
            return (day1 - day2) - calendar.getActualMaximum(Calendar.DAY_OF_YEAR);
        } else {
            return day1 - day2;
        }
    }

    /**
     * Adds the clock-hour difference to 24 times the calendar-day difference, ignoring minutes.
     * Example: time1 at 00:10 and time2 at 23:50 the day before give (0 - 23) + 1 * 24 = 1.
     */
    public int getHourDiff(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time2);
        int hour1 = calendar.get(Calendar.HOUR_OF_DAY);
        int hour2 = calendar1.get(Calendar.HOUR_OF_DAY);
        return (hour1 - hour2) + getDayDiff(time1, time2) * 24;
    }

    /**
     * Adds the minute-of-hour difference to 60 times getHourDiff, ignoring seconds. Example: 10:05
     * and 09:55 on one day give (5 - 55) + 1 * 60 = 10.
     */
    public int getMinuteDiff(long time1, long time2) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time2);
        int minute1 = calendar.get(Calendar.MINUTE);
        int minute2 = calendar1.get(Calendar.MINUTE);
        return (minute1 - minute2) + getHourDiff(time1, time2) * 60;
    }

    @SuppressLint("SimpleDateFormat")
    public int getDateKeyLastWeek() {
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return Integer.parseInt(df.format(calendar.getTime()));
    }

    /**
     * Adds six days to the Monday offset to reach this week's Sunday; on a Wednesday the shift is
     * -2 + 6 = 4 days.
     */
    public String getWeekEndDate() {
        int weekStartOffset = getWeekStartOffset();
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.add(Calendar.DAY_OF_MONTH, weekStartOffset + 6);
        Date date = gregorianCalendar.getTime();
        return dateFormat.format(date);
    }

    /**
     * Expects text such as "Jan 05,2024 03:04:05 PM" and writes it again with pattern; returns
     * null on a parse failure or a bad pattern.
     */
    public String convertEnglishDate(String englishDate, String pattern) {
        try {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            // The input is parsed with a fixed English locale, so month names are read the same on
            // any device. The output pattern uses the device locale.
            gregorianCalendar.setTime((new SimpleDateFormat("MMM dd,yyyy hh:mm:ss aa", Locale.ENGLISH)).parse(englishDate));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            return simpleDateFormat.format(gregorianCalendar.getTime());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * format is given a long, which DateFormat accepts as a Number of epoch milliseconds; a bad
     * pattern is caught and gives null.
     */
    public String formatTimestamp(long timestamp, String pattern) {
        try {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(pattern);
            return dateFormat1.format(timestamp);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

    /**
     * dateTime must match DATE_TIME_PATTERN. Returns null on a parse failure or a bad output pattern.
     */
    public String reformatDateTime(String dateTime, String pattern) {
        try {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.setTime((new SimpleDateFormat(DATE_TIME_PATTERN)).parse(dateTime));
            SimpleDateFormat df = new SimpleDateFormat(pattern);
            return df.format(gregorianCalendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The formatter is built outside the try, so a bad pattern throws to the caller; only a
     * failure inside format returns null.
     */
    public String formatDate(Date date, String pattern) {
        DateFormat df = new SimpleDateFormat(pattern);
        try {
            return df.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses value with pattern, moves the given Calendar field by offset and formats with the
     * same pattern; for example "2024-03-01", yyyy-MM-dd, Calendar.DAY_OF_MONTH and -1 give
     * "2024-02-29". Only ParseException is caught, so a bad pattern throws.
     */
    public String addToParsedDate(String value, String pattern, int calendarfield, int offset) {
        try {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            SimpleDateFormat simpldtformat = new SimpleDateFormat(pattern);
            gregorianCalendar.setTime(simpldtformat.parse(value));
            gregorianCalendar.add(calendarfield, offset);
            return simpldtformat.format(gregorianCalendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same shift as addToParsedDate starting from a Date; any exception, including a bad pattern
     * or field, gives null.
     */
    public String addToDateFormatted(Date date, String pattern, int calendarfield, int offset) {
        try {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            SimpleDateFormat simpldtformat = new SimpleDateFormat(pattern);
            gregorianCalendar.setTime(date);
            gregorianCalendar.add(calendarfield, offset);
            return simpldtformat.format(gregorianCalendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * duration is in milliseconds. Up to 1000 it prints the raw milliseconds; above that, whole
     * seconds, and minutes plus remaining seconds once minute exceeds 1. Example: 125000 gives 2
     * minutes 5 seconds, while 90000 gives 90 seconds because minute is only 1.
     */
    public String formatDuration(long duration) {
        if (duration > 1000) {
            long second = duration / 1000;
            long minute = second / 60;
            if (minute > 1) {
                return minute + "分" + second % 60 + "秒";
            }
            return second + "秒";
        } else {
            return duration + "毫秒";
        }
    }

    /**
     * PM is chosen for hours 12 to 23. parseDate returns null when value does not match pattern,
     * and getHours then throws NullPointerException.
     */
    public String getAmPm(String value, String pattern) {
        Date date = parseDate(value, pattern);
        int hour = date.getHours();
        if (hour >= 12) {
            return PM_MARKER;
        } else {
            return AM_MARKER;
        }
    }

    /**
     * Steps back one day at a time until Monday, then records seven yyyyMMdd ints from Monday
     * through Sunday; on a Sunday the loop goes back six days, as getWeekStartOffset does.
     */
    @SuppressLint("SimpleDateFormat")
    public int[] getWeekDateKeys() {
        int[] weekKeys = new int[7];
        Calendar calendar = Calendar.getInstance();
        while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
        for (int i = 0; i < weekKeys.length; i++) {
            weekKeys[i] = Integer.parseInt(fmt.format(calendar.getTime()));
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return weekKeys;
    }

    /**
     * Returns the Calendar constant, 1 for Sunday through 7 for Saturday.
     */
    public int getDayOfWeek() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Returns the weekday of the month's first day counted from 0 for Sunday to 6 for Saturday,
     * with month counted from 1; a month that starts on Wednesday (4) gives 3.
     */
    public int getWeekdayOfMonthStart(int year, int month) {
        Date monthStart = getFirstDayOfMonth(year, month);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(monthStart);
        int day = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return day < 0 ? 0 : day;
    }

    /**
     * Returns the Chinese weekday name, or an error label if date does not match the pattern.
     */
    public String getChineseWeekday(String date, String pattern) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        SimpleDateFormat simpldtformat = new SimpleDateFormat(pattern);
        try {
            gregorianCalendar.setTime(simpldtformat.parse(date));
        } catch (Exception e) {
            return "错误";
        }
        // Subtracting 1 maps Sunday to 0 through Saturday to 6, and the cases give the Chinese
        // names in that order.
        switch (gregorianCalendar.get(Calendar.DAY_OF_WEEK) - 1) {
            case 0:
                return "星期日";
            case 1:
                return "星期一";
            case 2:
                return "星期二";
            case 3:
                return "星期三";
            case 4:
                return "星期四";
            case 5:
                return "星期五";
            case 6:
                return "星期六";
        }
        return "星期日";
    }

    public int getCurrentYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    /**
     * Returns true when fromDate falls on or before endDate, both in yyyy-MM-dd. Returns
     * false if either one fails to parse.
     */
    public boolean isNotAfter(String fromDate, String endDate) {
        boolean flag = false;
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat(DATE_PATTERN);
        Calendar calendarFrom = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        try {
            calendarEnd.setTime(simpleDateFormat1.parse(endDate));
            calendarFrom.setTime(simpleDateFormat1.parse(fromDate));
            // Goes through getDayDiff, so equal dates give 0 and count as not after.
            flag = getDayDiff(calendarFrom.getTimeInMillis(),
                    calendarEnd.getTimeInMillis()) <= 0;
        } catch (Exception e) {

        }
        return flag;
    }

    /**
     * month counts from 1, as getCurrentMonth returns it.
     */
    public boolean isCurrentYearMonth(int year, int month) {
        return year == getCurrentYear() && month == getCurrentMonth();
    }

    /**
     * The lenient Calendar carries a month index past 11 into later years, so November (10) plus 3
     * becomes February of the next year; a day that month lacks, such as the 31st, spills into the
     * following month.
     */
    public String getDateAfterMonths(int months) {
        Calendar calendar = Calendar.getInstance();
        int month = calendar.get(Calendar.MONTH);
        calendar.set(Calendar.MONTH, month + months);
        Date date = calendar.getTime();
        return usDateFormat.format(date);
    }

    /**
     * Gregorian rule: every fourth year is leap except century years not divisible by 400, so 1900
     * is not and 2000 is.
     */
    public boolean isLeapYear(int year) {
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    /**
     * A day past the month's length is carried leniently into the next month, so the 28th of a
     * 30-day month plus 7 gives the 5th of the next.
     */
    public String getDateOneWeekLater() {
        Calendar calendar = Calendar.getInstance();
        int date = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, date + 7);
        Date date2 = calendar.getTime();
        return usDateFormat.format(date2);
    }

    /**
     * Compares year and day of year of now and of date_millis in the default time zone, so the
     * time of day does not matter.
     */
    public boolean isSameDay(long date_millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(System.currentTimeMillis()));
        int year1 = calendar.get(Calendar.YEAR);
        int dayOfYear1 = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(new Date(date_millis));
        int year2 = calendar.get(Calendar.YEAR);
        int dayOfYear2 = calendar.get(Calendar.DAY_OF_YEAR);
        return year1 == year2 && dayOfYear1 == dayOfYear2;
    }

    /**
     * On 29 February the next year lacks that day, and the lenient Calendar turns it into 1 March.
     */
    public String getDateOneYearLater() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        calendar.set(Calendar.YEAR, year + 1);
        Date date = calendar.getTime();
        return usDateFormat.format(date);
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone.
     */
    public String formatMillis(long date_millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date_millis);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(DATE_PATTERN);
        dateFormat1.setTimeZone(TimeZone.getDefault());
        return dateFormat1.format(calendar.getTime());
    }

    /**
     * Returns a Chinese label for dateText relative to now, or dateText unchanged if parsing
     * fails. Calendar days decide first; only on the same day does the hour difference decide, and
     * only within the same clock hour the minute difference.
     */
    public String getRelativeTime(String dateText, String pattern) {
        String displayTime = dateText;
        DateFormat df = new SimpleDateFormat(pattern);
        Calendar from = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        try {
            end.setTime(df.parse(dateText));
            from.setTime(new Date());
            // from is now and end is the parsed text, so a positive difference means the text lies
            // in the past; text two calendar days back gives 2, the day-before-yesterday label.
            int dayDiff = this.getDayDiff(from.getTimeInMillis(), end.getTimeInMillis());
            if (dayDiff > 0) {
                if (dayDiff == 2)
                    displayTime = "前天";
                else if (dayDiff > 2)
                    displayTime = dayDiff + "天前";
                else
                    displayTime = "昨天";
            } else if (dayDiff < 0) {
                if (dayDiff == -1)
                    displayTime = "明天";
                else if (dayDiff == -2)
                    displayTime = "后天";
                else
                    displayTime = Math.abs(dayDiff) + "天后";
            } else {
                // With dayDiff 0 this is just the clock-hour difference, so now 10:59 and text
                // 10:01 give 0 and fall through to minutes, which give 58.
                int hourDiff = this.getHourDiff(from.getTimeInMillis(), end.getTimeInMillis());
                if (hourDiff > 0) {
                    displayTime = hourDiff + "小时前";
                } else if (hourDiff < 0) {
                    displayTime = Math.abs(hourDiff) + "小时后";
                } else {
                    int minuteDiff = this.getMinuteDiff(from.getTimeInMillis(),
                            end.getTimeInMillis());
                    if (minuteDiff > 0) {
                        displayTime = minuteDiff + "分钟前";
                    } else if (minuteDiff < 0) {
                        displayTime = Math.abs(minuteDiff) + "分钟后";
                    } else {
                        displayTime = "刚刚";
                    }
                }
            }
        } catch (Exception e) {
            // no exception handling defined
        }
        return displayTime;
    }

    /**
     * Same steps as formatMillis with a caller-given pattern.
     */
    public String formatMillisInPattern(long date_millis, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date_millis);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(pattern);
        dateFormat1.setTimeZone(TimeZone.getDefault());
        return dateFormat1.format(calendar.getTime());
    }

    public String getDateOneWeekAgo() {
        Calendar calendar = Calendar.getInstance();
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth - 7);
        Date date = calendar.getTime();
        return usDateFormat.format(date);
    }

    /**
     * Prints the label for a sample text; when the text does not match the pattern,
     * getRelativeTime returns it unchanged.
     */
    public void main(String[] args) {
        String time = "2012-3-2 12:2:20";
        String pattern = "MM月dd日  HH:mm";
        String val = getRelativeTime(time, pattern);
        System.out.println(val);
    }

    @SuppressLint("SimpleDateFormat")
    public int getCurrentDateKey() {
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(System.currentTimeMillis());
        String dateTxt = df.format(date);
        return Integer.parseInt(dateTxt);
    }

    @SuppressLint("SimpleDateFormat")
    public int getDateKey(long millis) {
        DateFormat df = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date(millis);
        String dateTxt = df.format(date);
        return Integer.parseInt(dateTxt);
    }

    /**
     * Returns null instead of throwing when the pattern is invalid.
     */
    public String formatNow(String pattern) {
        try {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(pattern);
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            return dateFormat1.format(gregorianCalendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the yyyy-MM-dd HH:mm:ss formatter. Returns null when nothing matches.
     */
    public Date parseDateTime(String dateStr) {
        try {
            return dateTimeFormatter.get().parse(dateStr);
        } catch (ParseException ignored) {
            return null;
        }
    }

    /**
     * Shifts now by offset units of field and formats with pattern; Calendar.add keeps the day
     * valid, so 31 March with Calendar.MONTH and -1 gives the last day of February.
     */
    public String getDateAfterOffset(String pattern, int field, int offset) {
        try {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(pattern);

            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            gregorianCalendar.add(field, offset);

            return dateFormat1.format(gregorianCalendar.getTime());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Same steps as formatMillisInPattern.
     */
    public String formatMillisWithZone(long date_millis, String pattern) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date_millis);
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(pattern);
        dateFormat1.setTimeZone(TimeZone.getDefault());
        return dateFormat1.format(calendar.getTime());
    }

    /**
     * Today moved back to Monday by getWeekStartOffset, as yyyy-MM-dd.
     */
    public String getWeekStartDate() {
        int weekStartOffset = getWeekStartOffset();
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        gregorianCalendar.add(Calendar.DAY_OF_MONTH, weekStartOffset);
        Date date = gregorianCalendar.getTime();
        return dateFormat.format(date);
    }

    /**
     * Reads limitTime as UTC with fromPattern and writes the same instant in the device's time
     * zone with targetPattern; 08:00 UTC becomes 16:00 on a device set to UTC+8. If parsing fails,
     * date stays null and the final format throws NullPointerException.
     */
    public String convertTimeZone(String limitTime, String fromPattern, String targetPattern) {
        @SuppressLint("SimpleDateFormat") DateFormat dateFormat = new SimpleDateFormat(fromPattern);
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date date = null;
        try {
            date = dateFormat.parse(limitTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat(targetPattern);
        simpleDateFormat2.setTimeZone(TimeZone.getDefault());
        return simpleDateFormat2.format(date.getTime());
    }

    public int getCurrentDayOfMonth() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public String getCurrentUsDate() {
        return getCurrentDate(US_DATE_PATTERN);
    }

    public String getCurrentDate(String pattern) {
        Date currentTime = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        return simpleDateFormat.format(currentTime);
    }

    /**
     * Prints the stack trace and returns null when value does not match pattern;
     * getTodayStartMillis and getTodayEndMillis turn that null into -1 through their catch.
     */
    public Date parseDate(String value, String pattern) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        try {
            return dateFormat.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The calendar starts at now, so if setTime fails, as with a null value, the shift is skipped
     * and the current time is returned.
     */
    public Date addToDate(Date value, int calendarfield, int offset) {
        GregorianCalendar gregorianCalendar = new GregorianCalendar();
        try {
            gregorianCalendar.setTime(value);
            gregorianCalendar.add(calendarfield, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gregorianCalendar.getTime();
    }

    @SuppressLint("SimpleDateFormat")
    public Date getFirstDayOfMonth(int year, int month) {
        // Pads months below 10 with a zero, so year 2024 and month 3 give 2024-03-01 parsed in the
        // default time zone; returns null on failure.
        String dateString = year + "-" + (month > 9 ? month : "0" + month) + "-01";
        try {
            return dateFormat.parse(dateString);
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }
        return null;
    }

    /**
     * Today's month with the day set to 1, formatted with pattern.
     */
    public String formatFirstDayOfMonth(String pattern) {
        try {
            GregorianCalendar gregorianCalendar = new GregorianCalendar();
            SimpleDateFormat simpldtformat = new SimpleDateFormat(pattern);
            gregorianCalendar.set(Calendar.DAY_OF_MONTH, 1);
            return simpldtformat.format(gregorianCalendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Monday of the current week, found by formatWeekDay.
     */
    public String formatMonday(String pattern) {
        return formatWeekDay(pattern, Calendar.MONDAY);
    }

    /**
     * Builds today's midnight as text and parses it back, giving the start of the day in the
     * default time zone; any failure gives -1.
     */
    public long getTodayStartMillis() {
        try {
            Date date = parseDate(formatNow(DATE_PATTERN) + " 00:00:00", DATE_TIME_PATTERN);
            return date.getTime();
        } catch (Exception e) {
            return -1;
        }
    }

    public int getCurrentHour() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * Same result as getDaysInMonth; month counts from 1, so 2024 and 2 give 29.
     */
    public int getMonthLength(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public String formatLastDayOfMonth(String pattern) {
        try {
            java.util.Calendar calendar = new java.util.GregorianCalendar();
            SimpleDateFormat simpldtformat = new SimpleDateFormat(pattern);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            // roll changes only DAY_OF_MONTH and wraps inside the month, so rolling day 1 back by
            // one lands on the month's last day without moving to the previous month.
            calendar.roll(Calendar.DAY_OF_MONTH, -1);
            return simpldtformat.format(calendar.getTime());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The coming Sunday, or today if today is Sunday, found by formatWeekDay.
     */
    public String formatSunday(String pattern) {
        return formatWeekDay(pattern, Calendar.SUNDAY);
    }

    public long getTodayEndMillis() {
        try {
            // Hour 24 lies outside HH, but the lenient parser carries it into 00:00 of the next
            // day, so this gives the end of today.
            Date date = parseDate(formatNow(DATE_PATTERN) + " 24:00:00", DATE_TIME_PATTERN);
            return date.getTime();
        } catch (Exception e) {
            return -1;
        }
    }
}
