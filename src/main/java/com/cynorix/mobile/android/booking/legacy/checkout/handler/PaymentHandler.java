/*
 * Lists the payment screen's card actions, its tooltips and dialogs, and its passenger and trip
 * insurance checks.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.handler;

public interface PaymentHandler {
    void onEditCardClick();
    void onAddNewCardClick();
    void onSecurityCodeToolTipClick();
    void showPassengerErrorDialog();
    boolean isPassengerInfoValid();
    boolean shouldDoTripInsuranceBypassCall();
    void launchPaymentCardPicker();
    void showTripProtectionNotSelected();
    boolean hasUserSelectedTripInsurance();
}
