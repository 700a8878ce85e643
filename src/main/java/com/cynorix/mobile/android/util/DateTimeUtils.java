package com.cynorix.mobile.android.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter;
import com.cynorix.mobile.android.basemodule.commons.util.Formats;
import com.cynorix.mobile.android.IntegerResourceIds;
import com.cynorix.mobile.android.StringResources;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Period;

public class DateTimeUtils {

    /**
     * Consolidates formatting of Date and Time Strings
     */
    public static String formatTime(String date, String time)
    {
        // Every "-" in time becomes ":". For example, "2016-02-25" and "13-59" give
        // "2016-02-25T13:59". time must not be null.
        return String.format(Locale.US, "%sT%s", date, time.replace("-",":"));
    }

    /**
     * Retrieves a formatted "relative" date and time string based on the target date time string.
     *
     * @param context      - Context
     * @param datetimeApi  - a time in the following formats to display relative time:
     *                     <ul>
     *                     <li> 2016-02-25T13:59-05:00</li>
     *                     <li> 2016-02-25T13:59Z</li>
     *                     </ul>
     * @param showMinutes - boolean to determine whether to show both days and hours when both are present
     * @return a string for the relative time
     */
    @NonNull public static String getRelativeTimeText(@NonNull Context context, @NonNull String datetimeApi, boolean showMinutes) {
        // replace Z with an offset and strip milliseconds if included
        datetimeApi = DateFormatter.stripMillis(DateFormatter.replaceZWithOffset(datetimeApi));

        DateTime now = new DateTime();
        // Converted to the device zone so that day counts follow the local calendar.
        DateTime targetTime = parseDateTime(datetimeApi).toDateTime(DateTimeZone.getDefault());
        Period period = new Period(now, targetTime);

        // days counts whole days. hours is only the hour part left after larger units are removed.
        // For example, 27 hours ahead gives days 1 and hours 3.
        int days = Days.daysBetween(now, targetTime).getDays();
        int hours = period.getHours();
        long timeBetweenMilliseconds = targetTime.getMillis() - now.getMillis();
        // Times at or before now show the boarding-due text instead of a count.
        if (timeBetweenMilliseconds <= 0) {
            return context.getResources().getString(StringResources.boarding_time_due); // assume immediate
        }

        // Build hours
        final String hoursText;
        // Under one hour uses a fixed phrase, so "0 hours" is never shown.
        if (timeBetweenMilliseconds < 60 * 60 * 1000) {
            hoursText = context.getResources().getString(StringResources.less_than_one_hour);
        } else  {
            hoursText = context.getResources().getQuantityString(IntegerResourceIds.future_boarding_hours_away,
                    hours, hours);
        }

        // build Days
        final String daysText;
        if (days > 0) {
            daysText = context.getResources().getQuantityString(IntegerResourceIds.future_boarding_days_away, days, days);
        } else {
            daysText = "";
        }

        final String formatted;
        // Both units appear only when days and hours are non-zero and showMinutes is set.
        // Otherwise days are shown if present, else hours. For example, 27 hours ahead with
        // showMinutes false shows only the day text.
        if (!TextUtils.isEmpty(daysText) && hours > 0 && showMinutes) {
            // 1 day, 3 hours away
            formatted = String.format(Formats.DEFAULT_LOCALE,
                    context.getResources().getString(StringResources.str_play_days_hours_near_future), daysText, hoursText);
        } else {
            // 1 day/2 hours away
            String displayString = !TextUtils.isEmpty(daysText) ? daysText : hoursText;
            formatted = String.format(Formats.DEFAULT_LOCALE,
                    context.getResources().getString(StringResources.str_play_near_future), displayString);
        }

        return formatted;
    }

    /**
     * Parses a date time string, returning null when it is empty
     */
    public static DateTime parseDateTime(String targetBoardingTime)
    {
        if (TextUtils.isEmpty(targetBoardingTime))
        {
            return null;
        }

        // Throws if the text is not a valid date-time.
        return DateTime.parse(targetBoardingTime);
    }
}
