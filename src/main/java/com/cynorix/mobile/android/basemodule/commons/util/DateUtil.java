package com.cynorix.mobile.android.basemodule.commons.util;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;

/**
 * Date and time related utilities.
 *
 */
public class DateUtil
{
    /**
     * A {@link Class} identifier for logging.
     */
    private static final String LOG_TAG = DateUtil.class.getSimpleName();

	/**
	 * Returns the difference of the given dates in a specified {@link DurationType}.
	 *
	 * @param fromDate The earliest date.
	 * @param toDate The latest date.
	 * @param durationType The {@link DurationType} to use.
	 * @return The difference in a specified {@link DurationType}. Daylight Savings time switches will truncate
	 * the result.
	 * @throws IllegalArgumentException If fromDate or toDate is null.
	 */
	private static int diffInUnits(final Date fromDate, final Date toDate, final DurationType durationType) {
		// Both dates must be non-null; the arithmetic below would otherwise fail with a
		// NullPointerException instead of this clearer error.
		if (null == fromDate || null == toDate) {
			throw new IllegalArgumentException("From and to dates can't be null");
		}
		// Milliseconds per unit: 86,400,000 is 24 × 60 × 60 × 1000 for a day, and 3,600,000 is 60
		// × 60 × 1000 for an hour.
		final long base = DurationType.DAY == durationType ? 86400000L : 3600000L;
		// Integer division truncates toward zero. For example, 36 hours gives 129,600,000 /
		// 86,400,000 = 1 day, and a 23-hour day across a DST change gives 0. If toDate is earlier
		// than fromDate, the result is negative.
		return (int) ((toDate.getTime() - fromDate.getTime()) / base);
	}

    /**
     * Normalises an ISO 8601 timestamp to GMT and formats it with the given pattern.
     *
     * @param isoString Timestamp in "yyyy-MM-dd'T'HH:mm:ssXXX" format.
     * @param destinationPattern The pattern of the result.
     * @return The timestamp in the destination pattern.
     * @throws ParseException If either parse step fails.
     */
    public static String formatIsoToPattern(String isoString, String destinationPattern) throws ParseException {
        String isoFormat = "yyyy-MM-dd'T'HH:mm:ssXXX";
        // XXX accepts both "Z" and offsets such as "+05:30". The formatter uses the device's
        // default locale.
        SimpleDateFormat isoFormatter = new SimpleDateFormat(isoFormat);
        isoFormatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        Date date = isoFormatter.parse(isoString);
        // Formatting back in GMT turns any input offset into the equivalent GMT wall time. For
        // example, "…T10:00:00+02:00" becomes "…T08:00:00Z".
        String utcDatePattern = isoFormatter.format(date);
        SimpleDateFormat formatter = new SimpleDateFormat(destinationPattern);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The destination pattern must match the start of the GMT text, because parse reads only a
        // leading match. For example, "yyyy-MM-dd" keeps the date and drops the time. A pattern
        // that does not match the start throws ParseException.
        date = formatter.parse(utcDatePattern);
        Objects.requireNonNull(date);
        return formatter.format(date);
    }

    /**
     * Parse the date using timezone "Etc/UTC", and then formatted where Timezone will be default.
     *
     * @param stringDate String in UTC.
     * @param pattern Pattern for date.
     * @return Date formatted for default timezone.
     * @throws ParseException Exception for wrong value date.
     */
    static Date parseUtcToLocal(String stringDate, String pattern) throws ParseException {

        SimpleDateFormat ft = new SimpleDateFormat(pattern, Locale.US);
        ft.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));
        // Parsing in UTC gives the instant that the string names.
        Date d = ft.parse(stringDate);

        SimpleDateFormat ftlocal = new SimpleDateFormat(pattern, Locale.getDefault());
        ftlocal.setTimeZone(TimeZone.getTimeZone(TimeZone.getDefault().getID()));
        // Formatting and parsing with the same zone and locale returns that instant, apart from
        // any fields the pattern does not carry.
        String localDate = ftlocal.format(d);
        return ftlocal.parse(localDate);
    }

    /**
     * Returns the difference of the given dates in days.
     *
     * @param fromDate The earliest date.
     * @param toDate The latest date.
     * @return The difference in days. Daylight Savings time switches will truncate
     * the result.
     * @throws IllegalArgumentException If fromDate or toDate is null.
     */
    public static int daysBetween(final Date fromDate, final Date toDate) {
        return diffInUnits(fromDate, toDate, DurationType.DAY);
    }

    /**
     * Returns a date that is 6 minutes before the given date.
     *
     * @param inputDate The input date.
     * @return A date 6 minutes before inputDate.
     */
    public static Date minusSixMinutes(final Date inputDate) {
        // Calendar.add rolls back across hour, day and year boundaries, so 00:03 becomes 23:57 of
        // the previous day.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(inputDate);
        calendar.add(Calendar.MINUTE, -6);
        return calendar.getTime();
    }

	/**
	 * Returns a {@link Calendar} for the given {@link Date} with the milliseconds, seconds and
	 * minutes set to zero, keeping the hour of the day.
	 *
	 * @param inputDate The given {@link Date}.
	 * @return The adjusted calendar.
	 */
	public static Calendar startOfHour(final Date inputDate) {
		final Calendar calendar = Calendar.getInstance();
		calendar.setTime(inputDate);
		calendar.set(Calendar.MILLISECOND, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		return calendar;
	}

    /**
     * @return Milliseconds elapsed since 1/1/1970, midnight.
     */
    public static long currentTimeMillis() {
        return new Date().getTime();
    }

    /**
     * Current year.
     *
     * @return Current year.
     */
    public static int currentYear() {
        // The year comes from the device time zone, so around New Year it can differ from the UTC
        // year.
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * Parses the date passed in given the pattern passed in, leniently and with the US locale.
     *
     * @param strDate The string to be parsed.
     * @param pattern Describes the format in which the dateToBeParsed must be entered.
     * @return The date described by the dateToBeParsed and pattern, or null if it could not be parsed.
     */
    public static Date parseDate(String strDate, String pattern) {
        return parseDateLenient(strDate, pattern, true);
    }

    /**
     * Parses the date passed in given the pattern passed in.
     *
     * @param strDate The string to be parsed.
     * @param pattern Describes the format in which the dateToBeParsed must be entered.
     * @param isLenient Flag indicating whether the dateToBeParsed is meant to be lenient or not.
     *                  If lenient is set to true, then the date does not need to strictly follow the pattern.
     *                  For example, if a dateToBeParsed is 01/99/2013 and the pattern was MM/dd/yyyy, the dateToBeParsed is interpreted as 04/08/2013, which is 99 days after January 1st, 2013.
     *                  However, if lenient is set to false, the dateToBeParsed would not be parsed since 99 does not fall between 1 and 12 or 1 and 31 which is the valid range when parsing strictly.
     * @return The date described by the dateToBeParsed and pattern, or null if it could not be parsed.
     * @see DateUtil#parseDate(String, String)
     */
    public static Date parseDateLenient(String strDate, String pattern, boolean isLenient) {
        // The locale is fixed to US so that month and weekday names parse the same way on every
        // device language.
        final Locale forcedLocale = Locale.US;
        return parseDateWithLocale(strDate, pattern, isLenient, forcedLocale);
    }

    /**
     * Parses the date with the given pattern and locale.
     *
     * @return The parsed date, or null if it could not be parsed.
     */
    public static Date parseDateWithLocale(String strDate, String pattern, boolean isLenient, Locale forcedLocale) {
        // A new formatter is created on each call because SimpleDateFormat instances are not
        // thread-safe.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, forcedLocale);

        simpleDateFormat.setLenient(isLenient);

        Date date = null;

        try {
            // parse(String) needs only a leading match, so any text after the pattern is ignored.
            date = simpleDateFormat.parse(strDate);

        } catch (ParseException parseException) {
            // An unparseable date yields null.
        }

        return date;
    }

    public static String formatDateForContext(Context context, Date date, String dateFormat) {
        Locale forcedLocale = AssetReader.getLocale(context);
        return formatDate(date, dateFormat, forcedLocale);
    }

    /**
     * No zone is set, so the date is formatted in the device's default time zone.
     */
    public static String formatDate(Date date, String dateFormat, Locale forcedLocale) {
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat, forcedLocale);
        return simpleDateFormat.format(date);
    }

    public static String formatMonthDayYear(Date date, Locale locale) {
        String dateFormat = "MMM dd, yyyy";
        return formatDate(date, dateFormat, locale);
    }

    /**
     * Generate the string representation of"xh ym" from the input duration string.
     *
     * @param durationString A duration string.
     * @return String representation of "xh ym" format.
     */
    public static String formatHoursMinutes(String durationString) {
        String formattedString = null;

        if (durationString != null) {

            // A limit of 2 keeps everything after the first "." in the minutes part. A duration
            // without "." is whole hours. For example, "0.45" gives "0h 45m" and "5" gives
            // "5h 0m". Minutes are copied exactly as written.
            String[] floatDurations = (durationString.contains(".") ? durationString : durationString + ".0").split("\\.", 2);

            String formattedHrs;
            if ("0".equalsIgnoreCase(floatDurations[0])) {
                formattedHrs = "0";
            } else {
                formattedHrs = StringUtils2.stripLeadingZeros(floatDurations[0]);
            }

            formattedString = formattedHrs + "h " + floatDurations[1] + "m";
        }

        return formattedString;
    }

    public static Date futureDate() {
        Calendar calendar = Calendar.getInstance();
        // Moves 331 calendar days forward from now, keeping the current time of day.
        calendar.add(Calendar.DAY_OF_YEAR, 331);
        return calendar.getTime();
    }

    public static Date dateOffsetFromNow(final int hours, final int minutes) {
        // The products use int arithmetic, so hours must stay within ±596 (596 × 3,600,000 =
        // 2,145,600,000, just under 2^31 − 1).
        return new Date(new Date().getTime() + hours * 3600000 + minutes * 60000);
    }

    /**
     * Returns <code>true</code> if the given String-encoded time stamp represents a timestamp that is now in the past.
     *
     * @param timestamp String-encoded UTC time stamp in the given pattern. Never <code>null</code>.
     * @param pattern The {@link SimpleDateFormat} compatible pattern. Never null.
     * @return <code>true</code> if the given parameter represents a point in the past.
     */
    public static boolean isPastDate(final String timestamp, final String pattern) {
        Date nowDate = new Date();

        Date entryDate;
        try {
            entryDate = parseUtcToLocal(timestamp, pattern);
        } catch (final ParseException parseException) {
            // A timestamp that cannot be parsed is logged and treated as not past.
            ErrorLogger.log(LOG_TAG, parseException);
            return false;
        }

        // after() is strict, so a timestamp equal to now is not past.
        return nowDate.after(entryDate);
    }

    /**
     * Returns the difference of the given dates in hours.
     *
     * @param fromDate The earliest date.
     * @param toDate The latest date.
     * @return The difference in hours.
     * @throws IllegalArgumentException If fromDate or toDate is null.
     */
    public static int hoursBetween(final Date fromDate, final Date toDate) {
        return diffInUnits(fromDate, toDate, DurationType.HOUR);
    }

    /**
     * Tests whether the given date is less than a given number of hours after the current date.
     *
     * @param date Given date.
     * @param hours Number of hours.
     * @return True if the given date is less than "hours" after the current date. False otherwise.
     */
    public static boolean isWithinHours(Date date, int hours) {
        final Date currentDate = new Date();
        // toMinutes truncates toward zero. With hours = 2, a date 90 minutes ahead gives 90 < 120,
        // which is true. Any past date gives a negative count, so it also counts as within for a
        // positive hours value.
        return TimeUnit.MILLISECONDS.toMinutes(date.getTime() - currentDate.getTime()) < hours * 60;
    }

    /**
     * Tests whether the given date is greater or later than a given date.
     *
     * @param date May be null, in which case false is returned.
     * @param dateToCompare May be null, in which case false is returned.
     * @return True if the date is at least a minute later than the dateToCompare.
     */
    public static boolean isLaterThan(final Date date, final Date dateToCompare) {
        // Truncation to whole minutes means a date up to 59,999 ms later gives 0 minutes and
        // returns false.
        return null != date && null != dateToCompare && TimeUnit.MILLISECONDS.toMinutes(date.getTime() - dateToCompare.getTime()) > 0;
    }

    /**
     * Returns whether the given date represents today's date (the date that matches the device's system date).
     *
     * @param date The date to compare with the current system date. Must not be null.
     * @return Whether the given date corresponds to today's date.
     */
    public static boolean isToday(final Calendar date) {
        // These fields are read in the calendar's own time zone, while the system date below uses
        // the default zone.
        final int year = date.get(Calendar.YEAR);
        final int month = date.get(Calendar.MONTH);
        final int day = date.get(Calendar.DATE);

        final Calendar systemNow = Calendar.getInstance();
        systemNow.setTime(new Date());

        final int systemYear = systemNow.get(Calendar.YEAR);
        final int systemMonth = systemNow.get(Calendar.MONTH);
        final int systemDay = systemNow.get(Calendar.DATE);

        // Compare the day, month and year.
        return systemDay == day && month == systemMonth && year == systemYear;
    }

    /**
     * Indicates whether the difference should be calculated using days, or hours.
     */
    private enum DurationType {
        /**
         * Indicates that a duration should be calculated using days.
         */
        DAY,

        /**
         * Indicates that a duration should be calculated using hours.
         */
        HOUR
    }

    public static Date nineMonthsAgo() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add pins the day of the month: a 31st moved into a 30-day month becomes the
        // 30th.
        calendar.add(Calendar.MONTH, -9);
        return calendar.getTime();
    }

}
