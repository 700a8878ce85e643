package com.cynorix.mobile.android.basemodule.commons.util;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Date parsing and formatting between patterns, and dates formatted as the device's settings ask
 * (through {@link DateFormatter}'s provider). Text that doesn't parse gives null.
 */
public final class DeltaAndroidDateTimeUtils {

    private static final int DATE_FLAGS = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;

    private DeltaAndroidDateTimeUtils() {
    }

    public static Date getDateFromFormattedDate(String date, String pattern) {
        if (date == null || pattern == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(date);
        } catch (ParseException notADate) {
            return null;
        }
    }

    public static Calendar getCalendarFromFormattedDate(String date, String pattern) {
        return getCalendarFromDate(getDateFromFormattedDate(date, pattern));
    }

    public static Calendar getCalendarFromDate(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /** The date-time text read in the pattern, in the given time zone. */
    public static Calendar getCalendarBasedOnTimeZoneIdForTheDateTimeString(String date, String pattern, String timeZoneId) {
        return DateFormatter.parseCalendarInZone(date, pattern, timeZoneId);
    }

    public static String getFormattedDateString(Date date, String pattern) {
        return date == null ? null : new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String getFormattedTimeString(Date date, String pattern) {
        return getFormattedDateString(date, pattern);
    }

    public static String getConvertedDateString(String date, String fromPattern, String toPattern) {
        return getFormattedDateString(getDateFromFormattedDate(date, fromPattern), toPattern);
    }

    /** "2024-05-01T13:45:00-0400" style. */
    public static String getISOStringFromDate(Date date) {
        return DateFormatter.formatIsoDateTime(date);
    }

    /** Whole days from first to second, counted between calendar days. */
    public static long getDaysDifferenceInDates(Calendar first, Calendar second) {
        long from = startOfDay(first).getTimeInMillis();
        long to = startOfDay(second).getTimeInMillis();
        return Math.round((to - from) / (double) TimeUnit.DAYS.toMillis(1));
    }

    private static Calendar startOfDay(Calendar calendar) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        return day;
    }

    public static String getSystemFormattedDate(Date date) {
        return getSystemFormattedDate(date, DATE_FLAGS);
    }

    /** The date with android.text.format.DateUtils flags. */
    public static String getSystemFormattedDate(Date date, int flags) {
        return DateFormatter.formatDateWithStyle(date, flags);
    }

    public static String getSystemFormattedDate(Calendar date, int flags) {
        return DateFormatter.formatCalendarWithStyle(date, flags);
    }

    public static String getSystemFormattedDateInUpperCase(Calendar date, int flags) {
        return DateFormatter.formatCalendarUpperCase(date, flags);
    }

    public static String getSystemFormattedDateRangeInUpperCase(Calendar start, Calendar end, int flags) {
        return DateFormatter.formatCalendarRangeUpperCase(start, end, flags);
    }

    /** The time of day in the locale's short time format. */
    public static String getSystemFormattedTime(Date time) {
        return getSystemFormattedTime(time, null);
    }

    public static String getSystemFormattedTime(Date time, TimeZone timeZone) {
        if (time == null) {
            return null;
        }
        java.text.DateFormat format = java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT, Locale.getDefault());
        format.setTimeZone(timeZone == null ? TimeZone.getDefault() : timeZone);
        return format.format(time);
    }
}
