/*
 * Forwards the two click actions unchanged to the listener passed in at construction; that
 * listener is used without a null check, so it must not be null.
 */
package com.cynorix.mobile.android.booking.flightdetails.handler;

import com.cynorix.mobile.android.booking.flightdetails.interfaces.FlightDetailsListener;

public class FlightDetailsHandler {
    private FlightDetailsListener flightDetailsListener;

    public FlightDetailsHandler(FlightDetailsListener flightDetailsListener) {
         this.flightDetailsListener = flightDetailsListener;
    }

    public void onTaxesAndFeesLinkClick() {
        flightDetailsListener.onTaxesAndFeesLinkClick();
    }

    public void selectThisFlight() {
        flightDetailsListener.selectThisFlight();
    }
}
