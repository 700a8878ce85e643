/*
 * Callbacks a presenter drives on the purchaser payment screen: showing and hiding progress around
 * requests, error and fare-change dialogs, and handing off purchase or flight-change confirmation
 * results.
 */
package com.cynorix.mobile.android.booking.payment.view;

import android.view.View;

import com.cynorix.mobile.android.basemodule.network.models.NetworkError;
import com.cynorix.mobile.android.booking.flightchange.purchaseconfirmation.model.FlightChangePurchaseConfirmationResponse;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.CheckoutErrorInfo;
import com.cynorix.mobile.android.booking.checkout.services.model.purchaseallresponse.PurchaseAllResponse;

public interface PaymentInfoForPurchaserView {

    void showCreditCardPresentationDialog();

    void onAddNewCard(View v);

    void showProgressDialog();

    void showErrorDialog(NetworkError error);

    void hideProgressDialog();

    /**
     * Receives the confirmation response together with its confirmation number for the next
     * screen.
     */
    void navigateToFlightChangePurchaseConfirmation(FlightChangePurchaseConfirmationResponse fcConfirmationResponse, String confirmationNumber);

    void showFareChangeDialog(CheckoutErrorInfo checkoutErrorInfo);

    void completePurchaseAll(PurchaseAllResponse purchaseAllResponse);

    void fareChangeConsentSuccess();
}
