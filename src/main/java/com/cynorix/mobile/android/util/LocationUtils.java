package com.cynorix.mobile.android.util;

import android.content.Context;

import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional;

import java.util.Calendar;
import java.util.Locale;

/**
 * Time-zone and resource lookups used by the flight formatting and amenity screens.
 */
public final class LocationUtils {

    private LocationUtils() {
    }

    /**
     * Milliseconds from now until the departure, comparing both as wall-clock times of the
     * departure's airport: the departure calendar holds the local departure time in its own zone,
     * and departureZoneOffset is the airport zone's current offset from UTC. Negative once the
     * departure has passed.
     */
    public static long getTimeDifferenceInMillis(Calendar now, Calendar departure, int departureZoneOffset) {
        long departureMillis = departure.getTimeInMillis();
        long departureWallClock = departureMillis + departure.getTimeZone().getOffset(departureMillis);
        long nowWallClock = now.getTimeInMillis() + departureZoneOffset;
        return departureWallClock - nowWallClock;
    }

    /**
     * The drawable named by the identifier (resource names are lower case, so the identifier is
     * lowered first); absent when the identifier is empty or names no drawable.
     */
    public static Optional<Integer> getResourceIdentifier(Context context, String identifier) {
        if (context == null || identifier == null || identifier.isEmpty()) {
            return Optional.absent();
        }
        int id = context.getResources().getIdentifier(identifier.toLowerCase(Locale.US), "drawable",
                context.getPackageName());
        return id == 0 ? Optional.absent() : Optional.of(id);
    }

    /**
     * True when the app holds a drawable for the icon id.
     */
    public static boolean isIconAvailable(Context context, String iconId) {
        return getResourceIdentifier(context, iconId).isPresent();
    }

    /** Whether the two country names or codes are the same, ignoring case; false when either is missing. */
    public static boolean isCountryMatch(String country, String otherCountry) {
        return country != null && otherCountry != null && country.equalsIgnoreCase(otherCountry);
    }
}
