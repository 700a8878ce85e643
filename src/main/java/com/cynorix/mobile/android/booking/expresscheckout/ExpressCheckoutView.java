/*
 * Lets a presenter show and hide a progress dialog and send the user to My Trips.
 */
package com.cynorix.mobile.android.booking.expresscheckout;

public interface ExpressCheckoutView {
    void showProgressDialog();

    void navigateToMyTrips();

    void hideProgressDialog();
}
