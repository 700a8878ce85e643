package com.cynorix.mobile.android.basemodule.commons.util;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.Month;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.cynorix.mobile.android.basemodule.commons.tracking.ErrorLogger;

import logging.Logger2;
import resources.StringIds;

/**
 * Date parsing and formatting helpers. Methods that call formatProvider directly need
 * setFormatProvider to have been called first. formatCalendarWithStyle is the exception: it
 * returns null when no provider is set.
 */
public class DateFormatter {

    private static final String LOG_TAG = "f";

    /**
     * This is shared static state. The last call to setFormatProvider wins for every caller.
     */
    private static ContextHelper formatProvider;

    /**
     *
     * @param month 1-Based month (e.g. January is 1)
     * @return The name of the 1-Based month (e.g. January) or an empty string for a non-positive month.
     */
    public static String monthName(Integer month) {
        // Valid months are 1 to 12. Zero and negatives return "", and values above 12 make
        // Month.of throw DateTimeException.
        return month > 0 ? Month.of(month).getDisplayName(TextStyle.FULL, Locale.US) : "";
    }

    /**
     * Given any date, format it according to the US locale and a pattern
     * @param date date to format
     * @param pattern date pattern to use
     * @return formatted date.
     */
    public static String formatUsPattern(Date date, String pattern)
    {
        // A US locale keeps month and weekday names in English.
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
    /**
     * Format the given duration and return as a String, suitable for direct display in the UI. For example, a duration
     * of PT1H15M is formatted from its hours and minutes parts.
     *
     * @param dur The ISO 8601 duration value.
     * @param context the context to use for retrieving formatting resources
     * @param shouldDisplayZeroOutput determines whether zero hours and mins should be displayed or hidden. true will display.
     * @return A string formatted for display, or null if the duration has neither hours nor minutes and zero output is hidden.
     *
     */
    public static String formatDurationText(String dur, Context context, boolean shouldDisplayZeroOutput) {
        // Duration.parse throws DateTimeParseException for text that is not an ISO-8601 duration.
        Duration duration = Duration.parse(dur);
        DurationParts durationParts = new DurationParts(duration);
        return formatDurationParts(durationParts.getHours(), durationParts.getMinutes(),context, shouldDisplayZeroOutput);
    }

    /**
     * Converts a date to a String suitable for use in an exchange. This is
     * <code>yyyy-MM-dd'T'HH:mm:ssZ</code>
     *
     * @param date
     *            the date to convert to a formatted String.
     * @return a formatted String representation of the date
     */
    public static String formatIsoDateTime(Date date) {
        // Z prints an offset without a colon, such as "-0500".
        return formatDateInZone(date, "yyyy-MM-dd'T'HH:mm:ssZ", TimeZone.getDefault());
    }


    public static String formatDateInZone(Date date, String isoDateFormat, TimeZone timeZone) {
        // A null pattern or zone falls back to the ISO pattern and the device zone.
        isoDateFormat = isoDateFormat == null ? "yyyy-MM-dd'T'HH:mm:ssZ" : isoDateFormat;
        timeZone = timeZone == null ? TimeZone.getDefault() : timeZone;
        DateFormat df = new SimpleDateFormat(isoDateFormat, Locale.US);
        df.setTimeZone(timeZone);
        return df.format(date);
    }

    /**
     * 
     * @param isoDateFormat
     *            Date with format yyyy-MM-dd'T'HH:mm:ssZ (with offset)
     * @param timeZone
     *            the zone id to apply
     * @return Date string with format yyyy-MM-dd'T'HH:mm:ss (without offset), or null on failure
     */
    public static String formatInstantInZone(String isoDateFormat, String timeZone) {
        // Both arguments are required; if either is null the result is null.
        if ((isoDateFormat != null) && (timeZone != null)) {
            isoDateFormat = formatIsoToInstant(isoDateFormat);
            String newFormatDate = null;
            try {
                Instant instant = Instant.parse(isoDateFormat);
                // An unknown zone ID throws here. It is logged below, and the result is null.
                ZoneId z = ZoneId.of(timeZone);
                LocalDateTime ldt = LocalDateTime.ofInstant(instant, z);
                // The output has no offset: it is the wall-clock time in the given zone.
                DateTimeFormatter  dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
                newFormatDate = dtf.format(ldt);
            } catch (Exception e) {
                ErrorLogger.log(LOG_TAG, e);
            }
            return newFormatDate;
        }
        return null;
    }

    /**
     * 
     * @param month
     *            zero-based, as used by {@link GregorianCalendar}
     * @param year
     *            the year
     * @return MMyyyy
     */
    public static String formatMonthYearCode(int month, int year) {
        // The month is zero-based, and the calendar is lenient, so month 12 rolls into January of
        // the next year. Month 0 gives "01" followed by the four-digit year.
        GregorianCalendar gregorianCalendar = new GregorianCalendar(year, month, 1);
        Date firstDayOfMonth = gregorianCalendar.getTime();
        return new SimpleDateFormat("MMyyyy", Locale.US).format(firstDayOfMonth);
    }

    /**
     * 
     * @param name
     *            English name of the month, in any case
     * @return 1-based month, so January is 1, etc., or 0 for an unknown name.
     */
    public static int parseMonthNumber(String name) {
        int month;
        try {
            // The name must be a full English month name in any case, so "march" gives 3. An
            // abbreviation such as "Mar" gives 0.
            month = Month.valueOf(name.toUpperCase(Locale.US)).getValue();
        } catch (IllegalArgumentException illegalArgumentException) {
            ErrorLogger.log(LOG_TAG, illegalArgumentException);
            month = 0;
        }
        return month;
    }

    /**
     * 
     * @param date
     * @return date as "yyyy-MM-dd"
     */
    public static String formatIsoDate(Date date) {
        return formatDateInZone(date, "yyyy-MM-dd", TimeZone.getDefault());
    }

    /**
     * Formats the date part of the given calendar with the given style using the format provider.
     *
     * @param targetDate
     *            the date to format
     * @param style
     *            the DateFormat style to use
     * @return the formatted date, or null if no format provider is set
     */
    public static String formatCalendarWithStyle(Calendar targetDate, int style) {
        // Only the calendar day is passed on, so the time of day cannot move the formatted date.
        Calendar calendar = stripTime(targetDate);
        if (formatProvider != null) return formatProvider.formatCalendar(calendar, style);
        return null;
    }

    /**
     * Formats the date in an abbreviated style showing weekday, date and year.
     *
     * @param date
     * @return the formatted date
     */
    public static String formatMediumDate(Date date) {
        return formatDateWithStyle(date, 524310);
    }

    public static String formatDateWithStyle(Date date, int style) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return formatCalendarWithStyle(calendar, style);
    }

    /**
     * Upper-casing in Locale.US avoids locale-specific case rules, such as the Turkish dotted i.
     */
    public static String formatCalendarUpperCase(Calendar targetDate, int style) {
        String formattedCalendar = formatCalendarWithStyle(targetDate, style);
        if (formattedCalendar != null)
            return formattedCalendar.toUpperCase(Locale.US);
        else
            return null;
    }

    /**
     * Formats the date range between the date parts of the given calendars with the given style.
     * 
     * @param startDate
     * @param endDate
     * 
     * @return the formatted range
     */

    public static String formatCalendarRange(Calendar startDate, Calendar endDate, int style) {
        Calendar calendarA = stripTime(startDate);
        Calendar calendarB = stripTime(endDate);
        // Unlike formatCalendarWithStyle, this has no null check on formatProvider.
        return formatProvider.formatCalendarRange(calendarA, calendarB, style);
    }

    public static String formatCalendarRangeUpperCase(Calendar startDate, Calendar endDate, int style) {
        Calendar calendarA = stripTime(startDate);
        Calendar calendarB = stripTime(endDate);
        String formattedCalendar = formatProvider.formatCalendarRange(calendarA, calendarB, style);

        if (formattedCalendar != null)
            return formattedCalendar.toUpperCase(Locale.US);
        else
            return null;
    }
    /**
     * Formats the date as a numeric date with the year.
     * 
     * @param date
     * @return the formatted date
     */
    public static String formatLongDate(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return formatCalendarWithStyle(calendar, 131092);
    }

    public static String formatDateDefault(Date date) {
        DateFormat dateFormat = formatProvider.getDateFormat();
        try {
            return dateFormat.format(date);
        } catch (Exception e) {
            ErrorLogger.log(LOG_TAG, e);
            return null;
        }
    }

    /**
     * Format date with the format provider's date format and provided TimeZone
     * 
     * @param date
     * @param tz
     * @return the formatted date, or null on failure
     */
    public static String formatDateWithZone(Date date, TimeZone tz) {
        DateFormat dateFormat = formatProvider.getDateFormat();
        if (tz != null) {
            // A null tz keeps whatever zone the provider's format already has.
            dateFormat.setTimeZone(tz);
        }
        try {
            return dateFormat.format(date);
        } catch (Exception e) {
            ErrorLogger.log(LOG_TAG, e);
            return null;
        }
    }

    /**
     * Strips time information to avoid inter-day errors in the calendar
     */
    private static Calendar stripTime(Calendar startDate) {
        // Year, month and day are read in startDate's own zone and rebuilt in the default zone.
        // This keeps the same calendar day even when the two zones differ.
        int year = startDate.get(Calendar.YEAR);
        int month = startDate.get(Calendar.MONTH);
        int day = startDate.get(Calendar.DATE);
        Calendar calendarA = Calendar.getInstance();
        calendarA.clear();
        calendarA.set(year, month, day);
        // One millisecond past midnight.
        calendarA.set(Calendar.MILLISECOND, 1);
        return calendarA;
    }

    /**
     * Given the start/end times for a segment, calculate the # of flight hours, rounded to half hours
     * 
     * @param startTime
     * @param endTime
     * @return a String of the number of hours
     */

    public static String formatHoursBetween(long startTime, long endTime) {
        // Rounding rules. Under one hour: more than 30 minutes gives "1", otherwise "0". From one
        // hour up, 0–19 spare minutes give whole hours, 20–44 give ".5", and 45–59 give the next
        // hour. For example, 2h10m gives "2", 2h30m gives "2.5", and 2h50m gives "3".
        long difference = endTime - startTime;
        long seconds = difference / 1000L;
        long minutes = seconds / 60;
        long hours = minutes / 60;
        minutes = minutes - (hours * 60);
        String hoursStr = Long.toString(hours + 1);
        String hoursStrWhole = Long.toString(hours);

        if (hours == 0) {
            if (minutes > 30) {
                hoursStr = "1";
            } else {
                hoursStr = "0";
            }
        } else if (minutes <= 19) {
            hoursStr = hoursStrWhole;
        } else if (minutes <= 44) {
            hoursStr = hoursStrWhole + ".5";
        }
        return hoursStr;
    }

    public static String formatLongValue(Long longValue) {
        // A null value returns null; any other value needs formatProvider to be set.
        if (longValue != null)
            return formatProvider.formatLong(longValue);
        else
            return null;
    }

    /**
     * Adds hours to a given <code>java.util.Date</code>.
     *
     * @param date A date.
     * @param hours The number of hours to add.
     * @return The modified date.
     */
    public static Date addHours(Date date, int hours) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date.getTime());
        // Adding HOUR moves by exact elapsed time, so across a DST change the wall-clock hour
        // shifts by the change.
        calendar.add(Calendar.HOUR, hours);
        return calendar.getTime();
    }

    public  static String isoToInstantString(String datePattern) {
        Date newFormatDate = null;
        if (datePattern == null) {
            return null;
        } else {
            datePattern = formatIsoToInstant(datePattern);
            // The pattern has no offset, so parsing stops after the seconds. The wall time is read
            // in the device zone and any offset text is ignored.
            newFormatDate = parseDateWithPattern(datePattern, "yyyy-MM-dd'T'HH:mm:ss");
            Instant instant = newFormatDate != null ? newFormatDate.toInstant() : null;
            newFormatDate = instant != null ? Date.from(instant) : null;
        }
        // Instant.toString gives UTC text ending in "Z".
        return newFormatDate != null ? newFormatDate.toInstant().toString() : null;
    }

    public static Date parseOffsetDateTime(String datePattern) {
        // The input needs a space between date and time, and an offset such as "+0000" after the
        // seconds.
        SimpleDateFormat offsetDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ssZ", Locale.US);
        try {
            return offsetDateTimeFormat.parse(datePattern);
        } catch (Exception e) {
            ErrorLogger.log(LOG_TAG, e);
            return null;
        }
    }

    /**
     * Strips the milliseconds from a time string.
     *
     * @param timeString The time string. Should not be null.
     * @return The time string with the milliseconds removed.
     */
    public static String stripMillis(String timeString) {
        // Create a regular expression to capture the milliseconds String (along with the ".")
        final String millisRegex = "[.]\\d\\d\\d";
        // Each match removes a "." and exactly three digits. A longer fraction keeps its extra
        // digits, so ".123456" leaves "456".
        final Pattern millisPattern = Pattern.compile(millisRegex);

        // Match the timeString to the milliseconds pattern
        final Matcher matcher = millisPattern.matcher(timeString);

        // Replace the milliseconds String (along with the ".")
        timeString = matcher.replaceAll("");

        return timeString;
    }

    /**
     * Normalise an ISO date string: a trailing "Z" becomes "+00:00" and the milliseconds are removed.
     *
     * @param datePattern A date string. Must not be null.
     * @return The normalised date String.
     */
    @VisibleForTesting
    public static String formatIsoToInstant(String datePattern) {
        // For example, "…T08:00:00.000Z" becomes "…T08:00:00+00:00".
        datePattern = replaceZWithOffset(datePattern);
        return stripMillis(datePattern);
    }

    /**
     * Calculate the total number of seconds given the hours and minutes.
     *
     * @param hours A String representing hours.
     * @param minutes A String representing minutes.
     * @return A String representing the total seconds.
     */
    public static String totalSecondsString(String hours, String minutes) {

        Long totalHours = 0L;

        if (hours != null) {
            // A null part counts as zero, and non-numeric text throws NumberFormatException. For
            // example, "1" and "30" give 3,600 + 1,800 = "5400".
            totalHours = (Long.parseLong(hours) * 60L) * 60L;
        }

        Long totalMinutes = 0L;

        if (minutes != null) {
            totalMinutes = Long.parseLong(minutes) * 60L;
        }

        return String.valueOf(totalHours + totalMinutes);
    }

    /**
     * Replace the Z (for Zulu time) with +00:00. This will make the String compatible
     * with the Java time parsers.
     *
     * @param dateWithZ The date with Z.
     * @return The date String with "Z" replaced by +00:00.
     */
    public static String replaceZWithOffset(String dateWithZ) {

        if (!StringUtils2.isNullOrEmpty(dateWithZ)) {

            // Only the final character is checked, so a "Z" elsewhere in the string is left alone.
            String lastChar = dateWithZ.substring(dateWithZ.length() - 1);

            if ("Z".equalsIgnoreCase(lastChar)) {

                // Replacing the Z with +00:00
                dateWithZ = dateWithZ.replaceAll("Z$", "+00:00");
            }
        }

        return dateWithZ;
    }

    /**
     * Converts from a string in ISO-8601 format to a string compatible with SimpleDateFormat.
     *
     * @param timestamp String in ISO-8601 format, such as "2017-10-09T22:35:00.000+0000".
     * @return String in "2017-10-09 22:35:00.000+0000" format.
     */
    public static String toSpacedOffsetString(final String timestamp) {
        // Only the first "T" and the first "Z" are replaced.
        String convertedDateTime = timestamp.replaceFirst("T", " ");
        convertedDateTime = convertedDateTime.replaceFirst("Z", "+0000");
        // The input must have at least 19 characters after the first replacement, enough for
        // "yyyy-MM-dd HH:mm:ss". Colons after that point are removed, so "+05:30" becomes "+0530".
        final String beforeOffset = convertedDateTime.substring(0, 19);
        final String offset = convertedDateTime.substring(19).replace(":", "");
        convertedDateTime = beforeOffset + offset;
        return convertedDateTime;
    }

    public static void setFormatProvider(ContextHelper provider) {
        // This replaces the provider for every caller of the static helpers.
        formatProvider = provider;
    }

    /** The time of day as the device's clock setting shows it (short format without a provider). */
    public static String formatTime(Date date) {
        DateFormat timeFormat = formatProvider != null ? formatProvider.getTimeFormat()
                : DateFormat.getTimeInstance(DateFormat.SHORT);
        return timeFormat.format(date);
    }

    public static void initialize(ContextHelper provider) {
        setFormatProvider(provider);
    }

    /**
     * Parse the incoming a string with the provided pattern in the provided zone ID and return the {@link Calendar}.
     *
     * @param dateString The String to parse as a date.
     * @param pattern The format of the date String.
     * @param zoneId The zoneId for to be used when parsing the date.
     * @return The parsed date or null if there was an issue trying to parse the date String.
     */
    @Nullable
    public static final Calendar parseCalendarInZone(@Nullable final String dateString, @NonNull final String pattern, @Nullable final String zoneId) {
        // A null or empty date or zone returns null.
        if (!(StringUtils2.isNullOrEmpty(dateString) || StringUtils2.isNullOrEmpty(zoneId))) {
            final DateFormat formatter = new SimpleDateFormat(pattern, Locale.US);
            // TimeZone.getTimeZone falls back to GMT for an unknown ID instead of throwing.
            final TimeZone timeZone = TimeZone.getTimeZone(zoneId);

            formatter.setTimeZone(timeZone);
            // Normalisation happens before parsing, so the pattern must expect "+00:00" rather
            // than "Z", and no milliseconds.
            final String formattedDateString = formatIsoToInstant(dateString);
            Date parsedDate;

            try {
                parsedDate = formatter.parse(formattedDateString);
            } catch (ParseException parseError) {
                ErrorLogger.log(LOG_TAG, parseError);

                parsedDate = null;
            }

            if (parsedDate != null) {
                // Now calculate the Calendar
                final Calendar calendar = Calendar.getInstance(timeZone);

                calendar.setTime(parsedDate);
                return calendar;
            }
        }

        return null;
    }

    /**
     * Keeps the wall-clock date and time from isoDateTime, drops its offset, and places that wall
     * time in timeZone. The result is formatted in the device zone with its offset, so it names
     * the same instant.
     */
    private static String combineDateAndTime(String isoDateTime, String timeZone) {
        try {
            String timeZonePattern = "yyyy-MM-dd'T'HH:mm:ssZ";
            Calendar calendarTimeZone = Calendar.getInstance(TimeZone.getTimeZone(timeZone));
            // If parseCalendar returns null, the field reads below throw, and the catch makes the
            // result null.
            Calendar calendarDay = parseCalendar(isoDateTime, "yyyy-MM-dd'T'HH:mm:ss");

            calendarTimeZone.set(Calendar.DAY_OF_MONTH, calendarDay.get(Calendar.DAY_OF_MONTH));
            calendarTimeZone.set(Calendar.MONTH, calendarDay.get(Calendar.MONTH));
            calendarTimeZone.set(Calendar.YEAR, calendarDay.get(Calendar.YEAR));
            calendarTimeZone.set(Calendar.HOUR_OF_DAY, calendarDay.get(Calendar.HOUR_OF_DAY));
            calendarTimeZone.set(Calendar.MINUTE, calendarDay.get(Calendar.MINUTE));
            calendarTimeZone.set(Calendar.SECOND, calendarDay.get(Calendar.SECOND));

            Date modifiedDate = calendarTimeZone.getTime();
            return formatDatePattern(modifiedDate, timeZonePattern);

        } catch (Exception exception) {
            ErrorLogger.log(LOG_TAG, exception);
            return null;
        }
    }


    /**
     *
     * @param date -  date will be our origin for time and date information
     * @return calendar
     */
    public static Calendar toCalendar(Date date) {
        Calendar calendarTimeZone = Calendar.getInstance();
        calendarTimeZone.setTime(date);
        return calendarTimeZone;
    }

    /**
     * Parse the given date string, using the US locale unless another locale is given
     *
     * @param dateString The date in String format.
     * @param pattern The pattern of the date string.
     * @return Date Date in Calendar object, or null if it could not be parsed.
     */
    public static Calendar parseCalendar(final String dateString, final String pattern, Locale... forcedLocale) {
        if (StringUtils2.isNullOrEmpty(dateString)) {
            return null;
        }
        // Only the first locale is used; any further locales are ignored.
        Locale locale = forcedLocale.length == 0 ? Locale.US : forcedLocale[0];
        // The pattern must match the normalised text: no milliseconds, and "+00:00" where the
        // input had "Z".
        final String formattedDateString = stripMillis(replaceZWithOffset(dateString));
        Date formattedDate;

        try {
            final DateFormat formatter = new SimpleDateFormat(pattern, locale);
            formattedDate = formatter.parse(formattedDateString);
        } catch (Exception exception) {
            ErrorLogger.log(LOG_TAG, exception);
            formattedDate = null;
        }

        Calendar calFormattedDate = null;

        if (formattedDate != null) {
            final int offset = formattedDate.getTimezoneOffset();
            calFormattedDate = Calendar.getInstance();
            calFormattedDate.set(Calendar.ZONE_OFFSET, offset);
            calFormattedDate.setTime(formattedDate);
        }

        return calFormattedDate;
    }

    /**
     * Reformat the provided datetime with the requested pattern
     *
     * @param isoDateTime The dateString to be reformatted
     * @param newPattern The new pattern of the dateString
     * @return the reformatted dateString
     */
    public static String reformatWithPattern(String isoDateTime, String newPattern) {
        Locale forcedLocale = Locale.US;
        String datePattern = "yyyy-MM-dd'T'HH:mm:ssZ";
        // Unlike the other parsers here, a failure returns "" rather than null.
        Calendar calendar = parseCalendar(isoDateTime, datePattern, forcedLocale);

        if (calendar != null) {
            Date date = calendar.getTime();
            // This formats in the device zone, whatever offset the input had.
            return DateUtil.formatDate(date, newPattern, forcedLocale);
        }
        return "";
    }

    /**
     * Reformat an input {@link String} date from one pattern to the other.
     *
     * @param inputDate Contains the input date, in the inputDateFormat pattern. Must not be null.
     * @param inputPattern A pattern describing the inputDate. Must not be null.
     * @param outputPattern A pattern describing the output date. Must not be null.
     * @return The formatted date.
     */
    public static String reformatDate(String inputDate, String inputPattern, String outputPattern) {
        final Locale locale = Locale.US;
        return reformatDateWithLocale(inputDate, inputPattern, outputPattern, locale);
    }

    public static String reformatDateForContext(String inputDate, String inputPattern, String outputPattern, Context context) {
        final Locale locale = AssetReader.getLocale(context);
        return reformatDateWithLocale(inputDate, inputPattern, outputPattern, locale);
    }

    public static String reformatDateWithLocale(String inputDate, String inputPattern, String outputPattern, Locale locale) {
        Date formattedDate;
        try {
            final SimpleDateFormat myFormat = new SimpleDateFormat(inputPattern, locale);
            // Any parse failure, including a null input, is logged and returns null.
            formattedDate = myFormat.parse(inputDate);
        } catch (final Exception exception) {
            Logger2.log(LOG_TAG, exception, Log.ERROR);
            return null;
        }

        final SimpleDateFormat requestedFormat= new SimpleDateFormat(outputPattern, locale);

        return requestedFormat.format(formattedDate);
    }

    /**
     * Parse the date passed in given the pattern passed in and format it with the given style.
     *
     * @param dateString The string to be parsed.
     * @param pattern Describes the format in which the dateToBeParsed must be entered.
     * @param dateStylePattern The dateStylePattern to use to style the date
     * @return The styled date.
     */
    public static String formatParsedCalendar(String dateString, String pattern, int dateStylePattern) {
        Calendar calendar = parseCalendar(dateString, pattern);
        if (calendar == null) return null;
        return formatCalendarWithStyle(calendar, dateStylePattern);
    }

    /**
     * Convert between dates to a string representing the elapsed time.
     *
     * @param startDate Given start date.
     * @param endDate Give end date.
     * @return A string describing the elapsed time between the given dates in hours and minutes format:
     *
     * "#HR #MIN"
     */
    public static String formatElapsedHm(Date startDate, Date endDate) {
        long differenceInMs = endDate.getTime() - startDate.getTime();
        // The % 60 keeps only the minutes left after whole hours. Both values truncate toward
        // zero, so 125 minutes gives "2 HR 5 MIN".
        long elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(differenceInMs) % 60;
        long elapsedHours = TimeUnit.MILLISECONDS.toHours(differenceInMs);

        return elapsedHours + " HR " + elapsedMinutes + " MIN";
    }

    /**
     * Convert between dates to a string representing the elapsed time.
     *
     * @param startDate Given start date.
     * @param endDate Give end date.
     * @return A string describing the elapsed time between the given dates in hours and minutes format:
     *
     * "#h #m"
     */
    public static String formatElapsedShort(Date startDate, Date endDate) {
        long differenceInMs = endDate.getTime() - startDate.getTime();
        // The same split as formatElapsedHm: 125 minutes gives "2h 5m".
        long elapsedMinutes = TimeUnit.MILLISECONDS.toMinutes(differenceInMs) % 60;
        long elapsedHours = TimeUnit.MILLISECONDS.toHours(differenceInMs);

        return elapsedHours + "h " + elapsedMinutes + "m";
    }

    /**
     * Convert a datetime String to a {@link Date} object, using the provided format.
     *
     * @param dateString A datetime String.
     * @param format The format of the dateString that is being passed in.
     * @return A {@link Date} object.
     */
    public static Date parseDateWithPattern(String dateString, String format) {
        final SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.US);
        return parseWithFormat(dateString, dateFormat);
    }

    /**
     * Convert a datetime String to a {@link Date} object, using the pattern {@code "yyyy-MM-dd'T'HH:mm:ssZ"}.
     *
     * @param dateString A datetime String.
     * @return A {@link Date} object.
     */
    public static Date parseIsoDateTime(String dateString) {
        if(dateString == null)
            return null;
        else
            return parseDateWithPattern(formatIsoToInstant(dateString), "yyyy-MM-dd'T'HH:mm:ssZ");
    }

    /**
     * Convert a datetime String to a {@link Date} object, using the pattern {@code "yyyy-MM-dd'T'HH:mm:ssZ"}, with the
     * formatter set to the local device timezone.
     *
     * @param dateString A datetime string.
     * @return the {@link Date} object
     * @see #parseIsoDateTime(String)
     */
    public static Date parseDateDefaultZone(String dateString)
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
        dateFormat.setTimeZone(TimeZone.getDefault());
        dateString = formatIsoToInstant(dateString);
        return parseWithFormat(dateString, dateFormat);
    }

    /**
     * Convert from an ISO 8601 timestamp (with an offset) to a {@link Date}.
     *
     * @param dateString Contains the date to convert. Example: "2018-07-27T08:00:00Z". Should not be null.
     * @param timeZone A time zone ID. Must not be null.
     * @return A {@link Date} for the timestamp's date and time, ignoring its offset, in the given time zone.
     * @see #parseIsoDateTime(String)
     */
    public static Date parseDateWithOffset(String dateString, String timeZone) {
        dateString = formatIsoToInstant(dateString);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);

        // The offset in dateString is discarded and its wall time is taken as local time in
        // timeZone. A null from combineDateAndTime ends up as a null result.
        final String newDateString = combineDateAndTime(dateString, timeZone);
        return parseWithFormat(newDateString, dateFormat);
    }

    /**
     * Convert a datetime String to a {@link Date} object, using the provided {@link SimpleDateFormat} object.
     *
     * @param dateString A datetime String.
     * @param simpleDateFormat The SimpleDateFormat to use.
     * @return A {@link Date} object.
     */
    private static Date parseWithFormat(String dateString, SimpleDateFormat simpleDateFormat) {
        Date timeStamp = null;
        try {
            timeStamp = simpleDateFormat.parse(dateString);
        } catch (ParseException parseException) {
            ErrorLogger.log(LOG_TAG, parseException);
        } catch (Exception exception) {
            ErrorLogger.log(LOG_TAG, exception);
        }
        return timeStamp;
    }

    /**
     * Compare the datetime of the given date against the start of today.
     *
     * @param strDate The date to compare with today's date.
     * @param pattern Describes the format in which the dateToBeParsed must be entered.
     * @return "1" when the given date is after the start of today,
     *         "-1" when the given date is before the start of today.
     *         "0" when the given date is exactly the start of today.
     * @see Date#after(Date)
     */
    public static String compareWithToday(String strDate, String pattern) {
        final Date date = parseDateWithPattern(strDate, pattern);
        if (date == null) {
            return null;
        }
        final Calendar calendar = Calendar.getInstance();
        // Start of today in the device zone. "0" is returned only for an instant exactly at that
        // millisecond.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        final Date today = calendar.getTime();

        if(date.after(today)){
            return "1";
        } else if(date.before(today)){
            return "-1";
        }else {
            return "0";
        }
    }

    /**
     * Returns the difference of the given calendars in days.
     *
     * @param toCal The latest calendar.
     * @param fromCal The earliest calendar.
     * @return The difference in days. Daylight Savings time switches will truncate
     * the result.
     */
    public static int daysBetweenCalendars(Calendar toCal, Calendar fromCal){
        // The division truncates toward zero, so 47 hours gives 1 day. The result is negative when
        // toCal is earlier than fromCal.
        return (int)((toCal.getTime().getTime() - fromCal.getTime().getTime())/86400000L);
    }

    /**
     * Format the given duration and return as a String, suitable for direct display in the UI.
     *
     * @param durationHours The number of hours in the duration value.
     * @param durationMinutes The number of minutes in the duration value.
     * @param context the context to use for retrieving formatting resources
     * @param shouldDisplayZeroOutput determines whether zero hours and mins should be displayed or hidden. true will display.
     * @return A string formatted for display, or null if there are neither hours nor minutes and zero output is hidden.
     */
    private static String formatDurationParts(long durationHours, long durationMinutes, Context context, boolean shouldDisplayZeroOutput) {

        // Compare as whole int values.
        int minutes = (int) durationMinutes;

        // The casts truncate. Output is hidden only when both parts are below one and
        // shouldDisplayZeroOutput is false; a zero part alongside a non-zero one is still shown.
        if (minutes < 1 && (int) durationHours < 1 && shouldDisplayZeroOutput == false) {
            return null;
        }

        // Format the minutes
        String formattedMinutes = context.getResources().getString(StringIds.UNIT_FORMAT, Long.toString(durationMinutes), "m");

        // Format the final result.
        String formattedDuration = null;
        // With no whole hours, only the minutes part is returned.
        if ((int) durationHours > 0) {
            String formattedHours = context.getResources().getString(StringIds.UNIT_FORMAT, Long.toString(durationHours), "h");
            formattedDuration = context.getString(StringIds.DURATION_FORMAT, formattedHours, formattedMinutes);
        } else {
            formattedDuration = formattedMinutes;
        }

        return formattedDuration;
    }

    /**
     * Return a String representation of the date portion of the string.
     *
     * @param dateString         A datetime string.
     * @param dateTimeFormat Describes the format in which the dateToBeParsed must be entered.
     * @return A date value as a string. Format is "yyyy-MM-dd"
     */
    public static String formatDateOnly(String dateString, String dateTimeFormat) {

        // Parse the date and time
        final Date date = DateUtil.parseDate(dateString, dateTimeFormat);

        // Output the date in the form yyyy-MM-dd
        return formatDatePattern(date, "yyyy-MM-dd");
    }

    public static String formatDatePattern(Date date, String pattern) {
        final Locale locale = Locale.US;
        return formatDateWithLocale(date, pattern, locale);
    }

    public static String formatDatePatternForContext(Date date, String pattern, Context context) {
        final Locale locale = AssetReader.getLocale(context);
        return formatDateWithLocale(date, pattern, locale);
    }

    public static String formatDateWithLocale(Date date, String pattern, Locale locale) {
        try {
            // Output the date in the format given.
            locale = (locale == null ? Locale.US : locale);

            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, locale);

            // Failures, including a null date, are logged and return null. This is how an
            // unparseable input to formatDateOnly ends up as null.
            return simpleDateFormat.format(date);
        } catch (final Exception exception) {
            ErrorLogger.log(LOG_TAG, exception);
            return null;
        }
    }

    /**
     * Convert the given {@link Date} to a string representation, using the {@link SimpleDateFormat} pattern provided.
     *
     * @param date The {@link Date}.
     * @param pattern The {@link SimpleDateFormat} compatible pattern. Must not be null.
     * @param timeZone The TimeZone, or null for the default time zone.
     * @return A string representation of the given {@link Date}.
     */
    public static String formatDateInTimeZone(final Date date, final String pattern, final TimeZone timeZone) {
        try {
            // Prepare the format string.
            final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.US);

            // Set the time zone, if specified.
            if (null != timeZone) {
                // A null zone keeps the formatter's default device zone.
                simpleDateFormat.setTimeZone(timeZone);
            }

            // Format the date as a string and return it.
            return simpleDateFormat.format(date);
        } catch (final Exception exception) {
            ErrorLogger.log(LOG_TAG, exception);
            return null;
        }
    }

    /**
     * Create a {@link Date} for the middle of the given month, then format it using
     * the pattern {@code "yyyy-MM-dd'T'HH:mm:ss-hh:mm"}.
     * @param targetMonth
     *            Zero-based month of year
     * @param targetYear
     *            Year
     * @return The string representation of the timestamp.
     */
    public static String formatMidMonthTimestamp(int targetMonth, int targetYear) {
        // The calendar starts at the current instant, so the time of day and zone come from the
        // device; only year, month and day are replaced. The month is lenient, so 12 rolls into
        // the next year.
        final java.util.Calendar calendar = new java.util.GregorianCalendar();
        calendar.set(java.util.Calendar.YEAR, targetYear);
        calendar.set(java.util.Calendar.MONTH, targetMonth);
        calendar.set(java.util.Calendar.DAY_OF_MONTH, 15);
        final Date midMonthDate = calendar.getTime();
        final String datePattern = "yyyy-MM-dd'T'HH:mm:ss-hh:mm";
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern, Locale.US);
        return simpleDateFormat.format(midMonthDate);
    }

    /** The date in the pattern, in the US locale. */
    public static String formatDate(Date date, String pattern) {
        return DeltaAndroidDateTimeUtils.getFormattedDateString(date, pattern);
    }

    public static String getFormattedDateString(Date date, String pattern) {
        return DeltaAndroidDateTimeUtils.getFormattedDateString(date, pattern);
    }

    /** The text read in the pattern, or null when it doesn't parse. */
    public static Date parse(String date, String pattern) {
        return DeltaAndroidDateTimeUtils.getDateFromFormattedDate(date, pattern);
    }

    public static Date parseDate(String date, String pattern) {
        return parse(date, pattern);
    }

    public static Date parseDate(String isoDateTime) {
        return parseIsoDateTime(isoDateTime);
    }

    public static Calendar parseToCalendar(String date, String pattern) {
        return parseCalendar(date, pattern);
    }

    public static String convertDateFormat(String date, String fromPattern, String toPattern) {
        return DeltaAndroidDateTimeUtils.getConvertedDateString(date, fromPattern, toPattern);
    }

    public static String getConvertedDateString(String date, String fromPattern, String toPattern) {
        return convertDateFormat(date, fromPattern, toPattern);
    }

    /** The text read in one pattern and written in another, both in the locale. */
    public static String getConvertedDateString(String date, String fromPattern, String toPattern, Locale locale) {
        if (date == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(toPattern, locale).format(new SimpleDateFormat(fromPattern, locale).parse(date));
        } catch (ParseException notADate) {
            return null;
        }
    }

    public static String getSystemFormattedTime(Date date) {
        return formatTime(date);
    }

    public static String getSystemFormattedDate(Date date, int style) {
        return formatDateWithStyle(date, style);
    }

    public static String formatDateTime(Calendar date, int style) {
        return formatCalendarWithStyle(date, style);
    }
}
