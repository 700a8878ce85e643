/*
 * Callbacks the presenter drives for a fare rule request: a progress dialog around the call, then
 * either the rules or a network error.
 */
package com.cynorix.mobile.android.booking.bookingconfirmation;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.checkout.services.model.farerule.FareRulesResponseModel;

public interface BookingConfirmationView {

    void showProgressDialog();

    void hideProgressDialog();

    void showFareRules(FareRulesResponseModel fareRules);

    void showErrorDialog(NetworkError networkError);

}
