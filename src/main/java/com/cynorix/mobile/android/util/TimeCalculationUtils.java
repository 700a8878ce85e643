package com.cynorix.mobile.android.util;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Date and time helpers on Joda time.
 */
public final class TimeCalculationUtils {

    private TimeCalculationUtils() {
    }

    /**
     * Parses an ISO date or date-time ("yyyy-MM-dd", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", ...). The
     * offset written in the string is kept, so the year, month and day read back as written; a
     * string without an offset is read in the device zone.
     */
    public static DateTime getDateTime(String dateString) {
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(dateString);
    }
}
