package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

import com.cynorix.mobile.android.booking.checkout.viewmodel.SeatSegmentViewModel;

/**
 * One passenger's row in the checkout's selected-seats list: the passenger's name and type label
 * (shown or hidden), besides the seats picked for them.
 */
public interface CheckoutSeatSegmentViewModel extends SeatSegmentViewModel {

    String getPassengerName();

    String getPassengerTypeLabel();

    /** View.VISIBLE or View.GONE. */
    int getPassengerTypeLabelVisibility();
}
