package com.cynorix.mobile.android.booking.seatmap.adapter;

public final class SeatAdapterUtils {
    /**
     * Final with only a private constructor, so it can be neither instantiated nor subclassed.
     */
    private SeatAdapterUtils() {
        //Default private Constructor to hide implicit public one
    }
}
