package com.cynorix.mobile.android.booking.seatmap.adapter;

/**
 * Class defaults or default values used across components including UI components
 */
public final class SeatAdapterDefaults {
    /**
     * Final with only a private constructor, so it can be neither instantiated nor subclassed.
     */
    private SeatAdapterDefaults(){
        //Default private Constructor to hide implicit public one
    }
}
