package com.cynorix.mobile.android.mirivik.constants;

public class MiriVikConstants {

    /**
     * Hours are on a 24-hour clock, so 15:45 formats as "15:45".
     */
    public static final String TIME_FORMAT = "HH:mm";
    /**
     * Gives a short month and a day with no padding, e.g. "Jan 5".
     */
    public static final String TODAY_MODE_DEPARTURE_DATE_FORMAT = "MMM d";
}
