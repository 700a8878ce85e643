/*
 * Callbacks for the taxes-and-fees link click and flight selection.
 */
package com.cynorix.mobile.android.booking.flightdetails.interfaces;

public interface FlightDetailsListener {
    void onTaxesAndFeesLinkClick();

    void selectThisFlight();
}
