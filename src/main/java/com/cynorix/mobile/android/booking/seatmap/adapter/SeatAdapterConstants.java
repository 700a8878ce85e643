package com.cynorix.mobile.android.booking.seatmap.adapter;

/**
 * Constants shared by the seat map adapters.
 */
public final class SeatAdapterConstants {
    /**
     * Package-private. The adapters return it from getItemCount when their list is null.
     */
    static final int EMPTY_LIST_COUNT = 0;
    private SeatAdapterConstants() {
        //Default private Constructor to hide implicit public one
    }
}
