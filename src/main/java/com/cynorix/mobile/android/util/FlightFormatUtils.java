/*
 * Static helpers that turn flight, airport and departure data into display text for the UI.
 * Airport labels, airline codes and flight numbers are read straight from the Origin and Flight
 * beans. Each countdown helper takes a departure Calendar and an origin time-zone ID, asks
 * LocationUtils for the millisecond gap from now, and cuts that gap into days, hours and minutes
 * by integer division. getLargestNonZeroPart chains the day, hour and minute helpers, moving to a
 * smaller unit only when the larger one is not positive. No state is kept between calls.
 */
package com.cynorix.mobile.android.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2;
import com.cynorix.mobile.android.StringResources;
import com.cynorix.mobile.services.bean.itineraries.Flight;
import com.cynorix.mobile.services.bean.itineraries.Origin;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

@SuppressWarnings({"squid:S1192", "squid:ConditionalStructureSameImplementation"})
public class FlightFormatUtils {
    public static Spanned formatOrigin(Origin origin) {
        StringBuilder content = new StringBuilder();

        // The code is appended unconditionally, so any address text follows it in the form
        // "code:name, region".
        content.append(origin.getCode());

        if ((origin.getAddress() != null) && (origin.getAddress().getName() != null)) {
            content.append(":");
            content.append(origin.getAddress().getName());

            // This check sits inside the name branch, so a region is shown only when the address
            // name is also present.
            if ((origin.getAddress().getCountry() != null) && (origin.getAddress().getCountry().getRegion() != null)) {
                content.append(",");
                content.append(" ");
                content.append(origin.getAddress().getCountry().getRegion());
            }
        }

        // The built text is parsed as HTML, so markup in the code or names is interpreted rather
        // than shown literally.
        return (content.length() > 0 ? Html.fromHtml(content.toString()) : null);
    }

    public static String getAirlineCode(Flight flight) {
        return flight.getAirline().getCode();
    }

    public static String getDaysUntil(Calendar departure, String origTimeZone) {
        Calendar now = Calendar.getInstance();
        // An unknown time-zone ID makes TimeZone.getTimeZone fall back to GMT, which gives a zero
        // offset.
        Calendar departure2 = Calendar.getInstance(TimeZone.getTimeZone(origTimeZone));
        // The third argument is the origin zone's UTC offset in milliseconds at the current
        // instant, daylight saving included.
        long timeDiffInMilis = LocationUtils.getTimeDifferenceInMillis(now, departure, departure2.getTimeZone().getOffset(departure2.getTimeInMillis()));
        // Integer division truncates toward zero, so a gap of 1.5 days (129,600,000 ms) gives "1"
        // and a gap under a day gives "0".
        long daysDiff = timeDiffInMilis / (24 * 60 * 60 * 1000);
        return (daysDiff != 0 ? Long.toString(daysDiff) : "0");
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.625 is
        // 26.25, plus 0.5 is 26.75, which casts to 26.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static String getFlightNumber(Flight flight) {
        return flight.getFlightNo();
    }

    // Turns an "hours.minutes" duration into "xH yM"
    public static String formatDuration(String flightDuration) {
        String flightDurationFormated = null;
        if (flightDuration != null) {
            // Appending "." when there is no dot, and splitting with limit 2, always yields two
            // parts: "3" becomes ["3", ""] and "2.15" becomes ["2", "15"].
            String[] flightDurationParts = (flightDuration.contains(".") ? flightDuration : flightDuration + ".").split("\\.", 2);
            // A zero hours part drops the hours entirely, so "0.45" gives "45M".
            if ("0".equalsIgnoreCase(flightDurationParts[0])) {
                flightDurationFormated = flightDurationParts[1] + "M";
            } else {
                // An empty minutes part still shows as "0M", so "3" gives "3H 0M".
                if ("".equals(StringUtils2.normalize(flightDurationParts[1]))) {
                    flightDurationFormated = StringUtils2.normalize(flightDurationParts[0]) + "H 0M";
                } else {
                    flightDurationFormated = StringUtils2.normalize(flightDurationParts[0]) + "H " + StringUtils2.normalize(flightDurationParts[1]) + "M";
                }
            }
        }
        return flightDurationFormated;
    }

    private static String getHoursPart(Calendar departure, String origTimeZone) {
        Calendar now = Calendar.getInstance();
        Calendar departure2 = Calendar.getInstance(TimeZone.getTimeZone(origTimeZone));
        long timeDiffInMilis = LocationUtils.getTimeDifferenceInMillis(now, departure, departure2.getTimeZone().getOffset(departure2.getTimeInMillis()));
        // The % 24 keeps only the hours left over after whole days: a 26h30m gap is 95,400,000 ms,
        // which is 26 whole hours, giving "2".
        long hourDiff = (timeDiffInMilis / (60 * 60 * 1000)) % 24;
        return (hourDiff != 0 ? Long.toString(hourDiff) : "0");
    }

    private static String getMinutesPart(Calendar departure, String origTimeZone) {
        Calendar now = Calendar.getInstance();
        Calendar departure2 = Calendar.getInstance(TimeZone.getTimeZone(origTimeZone));
        long timeDiffInMilis = LocationUtils.getTimeDifferenceInMillis(now, departure, departure2.getTimeZone().getOffset(departure2.getTimeInMillis()));
        // In the same way, % 60 keeps only the minutes beyond whole hours, so the same 26h30m gap
        // gives "30".
        long minuteDiff = (timeDiffInMilis / (60 * 1000)) % 60;
        return (minuteDiff != 0 ? Long.toString(minuteDiff) : "0");
    }

    public static String getDisplayAirlineCode(Flight flight) {
        // The operating carrier's code is used only when its flight number is also present, so the
        // code shown stays paired with the number that getDisplayFlightNumber picks.
        return (flight.getOperatingAirlineCode() != null && flight.getOperatingFlightNumber() != null) ? flight.getOperatingAirlineCode() : flight.getAirline().getCode();
    }

    public static String getDisplayFlightNumber(Flight flight) {
        return (flight.getOperatingFlightNumber() == null ? flight.getFlightNo() : flight.getOperatingFlightNumber());
    }

    public static int getStatusResId(int statusFlag) {
        int resId;
        // Flags 0 and 1 get their own labels; every other value, negatives included, gets the
        // default label.
        if (statusFlag == 0) {
            resId = StringResources.status_label_zero;
        } else if (statusFlag == 1) {
            resId = StringResources.status_label_one;
        } else {
            resId = StringResources.status_label_default;
        }
        return resId;
    }


    public static String formatTimeRemaining(Context context, Calendar departure, String origTimeZone) {
        Calendar now = Calendar.getInstance(Locale.US);
        Calendar departure2 = Calendar.getInstance(TimeZone.getTimeZone(origTimeZone));
        // The gap is computed once here and all three units come from it, so days, hours and
        // minutes reflect the same instant.
        long timeDiffInMillis = LocationUtils.getTimeDifferenceInMillis(now, departure, departure2.getTimeZone().getOffset(departure2.getTimeInMillis()));
        long daysUntil = timeDiffInMillis / (24 * 60 * 60 * 1000);
        long hourDiff = (timeDiffInMillis / (60 * 60 * 1000)) % 24;
        long minDiff = (timeDiffInMillis / (60 * 1000)) % 60;

        String timeRemaining = "";
        // A departure already in the past yields an empty string rather than negative figures.
        if (timeDiffInMillis < 0) {
            return timeRemaining;
        } else if (daysUntil != 0) {
            StringBuilder daysRemaining = new StringBuilder();
            daysRemaining.append(daysUntil)
                    .append("D ")
                    .append(hourDiff)
                    .append("H ")
                    .append(minDiff)
                    .append("M ");
            daysRemaining.append(context.getString(StringResources.time_remaining_suffix));
            timeRemaining = daysRemaining.toString();
        } else if (hourDiff != 0) {
            StringBuilder hoursRemaining = new StringBuilder();
            hoursRemaining.append(hourDiff)
                    .append("H ")
                    .append(minDiff)
                    .append("M ");
            hoursRemaining.append(context.getString(StringResources.time_remaining_suffix));
            timeRemaining = hoursRemaining.toString();
        } else {
            StringBuilder minutesRemaining = new StringBuilder();
            minutesRemaining.append(minDiff)
                    .append("M ");
            minutesRemaining.append(context.getString(StringResources.time_remaining_suffix));
            timeRemaining = minutesRemaining.toString();
        }
        return timeRemaining;
    }

    public static String getLargestNonZeroPart(Calendar departure, String origTimeZone) {
        // The result is the count of the largest still-positive unit with no unit label, for
        // example "2" for a 2h30m gap. It stays null when every unit is zero or the departure has
        // passed.
        String largestNonZeroPart = null;
        String daysUntil = getDaysUntil(departure, origTimeZone);
        if (Integer.parseInt(daysUntil) > 0) {
            largestNonZeroPart = daysUntil;
        } else {
            String hours = getHoursPart(departure, origTimeZone);
            if (Integer.parseInt(hours) > 0) {
                largestNonZeroPart = hours;
            } else {
                String minutes = getMinutesPart(departure, origTimeZone);
                if (Integer.parseInt(minutes) > 0) {
                    largestNonZeroPart = minutes;
                }
            }
        }
        return largestNonZeroPart;    
    }

}
