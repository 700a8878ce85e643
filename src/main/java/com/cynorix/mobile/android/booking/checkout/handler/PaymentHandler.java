/*
 * Declares the payment-step callbacks. They cover passenger validation and its error dialog, the
 * security code tooltip, trip protection checks, and Amex Express Checkout actions that receive
 * the eligibility result they act on.
 */
package com.cynorix.mobile.android.booking.checkout.handler;

import com.cynorix.mobile.android.booking.checkout.services.model.retrieveeligibleformofpayment.AmexExpressCheckoutEligibility;

public interface PaymentHandler {
    void onSecurityCodeToolTipClick();
    boolean isPassengerInfoValid();
    void showPassengerErrorDialog();

    void showTripProtectionNotSelected();
    void onAmexExpressCheckoutClick(AmexExpressCheckoutEligibility amexExpressCheckoutEligibility);
    void bypassTripInsuranceSelectionForAmexExpressCheckout(AmexExpressCheckoutEligibility amexExpressCheckoutEligibility);
    boolean hasUserSelectedTripInsurance();
    boolean shouldDoTripInsuranceBypassCall();
}
