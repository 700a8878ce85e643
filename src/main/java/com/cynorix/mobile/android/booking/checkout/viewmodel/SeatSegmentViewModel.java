package com.cynorix.mobile.android.booking.checkout.viewmodel;

/**
 * One row of a selected-seats list: the seat (or seats) it shows.
 */
public interface SeatSegmentViewModel {

    String getSeatNumber();
}
