/*
 * Lists the callbacks a flight change checkout screen offers its presenting logic: showing and
 * hiding a progress dialog, reporting a network or security error, receiving eligible payment
 * forms, and moving on to payment entry, adding a payment method, or the purchase confirmation
 * with its security identifier.
 */
package com.cynorix.mobile.android.booking.flightchange.legacy.checkout.view;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationResponse;
import com.cynorix.mobile.android.booking.legacy.checkout.services.model.retrieveeligibleformofpaymentv2.RetrieveEligibleFormOfPaymentResponseV2;

public interface FlightChangeCheckoutView {
    void displayProgressDialog();
    void dismissProgressDialog();
    void showErrorMessage(NetworkError error);
    void setEligibleFormOfPayment(RetrieveEligibleFormOfPaymentResponseV2 response);
    void navigateToPaymentInfoForPurchaser();
    void navigateToPurchaseConfirmation(FlightChangePurchaseConfirmationResponse response,String securityIdentifier);

    void navigateToAddPaymentMethod();

    void displaySecurityErrorCode();

}
