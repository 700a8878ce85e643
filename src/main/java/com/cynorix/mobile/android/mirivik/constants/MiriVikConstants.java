package com.cynorix.mobile.android.mirivik.constants;

public class MiriVikConstants {

    /**
     * Hours are on a 12-hour clock with no AM/PM marker, so 15:45 formats as "03:45".
     */
    public static final String TIME_FORMAT = "hh:mm";
    /**
     * Gives a short month and a day with no padding, e.g. "Jan 5".
     */
    public static final String TODAY_MODE_DEPARTURE_DATE_FORMAT = "MMM d";
}
