package com.cynorix.mobile.android.booking.legacy.checkout.viewmodel;

/**
 * The seats section of a checkout: its title and header, the list of seats picked, and the
 * link that opens the seat map, each shown or hidden (View.VISIBLE / View.GONE).
 */
public interface SeatsPassengerViewModel {

    String getSeatTitle();

    String getSeatLinkName();

    int getSeatHeaderVisibility();

    int getSeatListVisibility();

    int getSeatVisibility();
}
