package com.cynorix.mobile.android.basemodule.commons.util;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.DateFormat;
import java.util.Calendar;

/** Formats dates the way the device's settings (locale, 12/24-hour clock) ask for. */
public class ContextHelper {

    private final Context context;

    public ContextHelper(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static ContextHelper getInstance(Context context) {
        return new ContextHelper(context);
    }

    public static ContextHelper from(Context context) {
        return getInstance(context);
    }

    public static ContextHelper fromContext(Context context) {
        return getInstance(context);
    }

    public static ContextHelper getFormatProvider(Context context) {
        return getInstance(context);
    }

    /** The date with android.text.format.DateUtils flags. */
    public String formatCalendar(Calendar calendar, int flags) {
        return DateUtils.formatDateTime(context, calendar.getTimeInMillis(), flags);
    }

    public String formatCalendarRange(Calendar start, Calendar end, int flags) {
        return DateUtils.formatDateRange(context, start.getTimeInMillis(), end.getTimeInMillis(), flags);
    }

    /** A moment in milliseconds as its abbreviated date and time. */
    public String formatLong(long millis) {
        return DateUtils.formatDateTime(context, millis,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_ABBREV_ALL);
    }

    /** The device's short date format. */
    public DateFormat getDateFormat() {
        return android.text.format.DateFormat.getDateFormat(context);
    }

    /** The device's time format, 12 or 24 hours as set. */
    public DateFormat getTimeFormat() {
        return android.text.format.DateFormat.getTimeFormat(context);
    }
}
