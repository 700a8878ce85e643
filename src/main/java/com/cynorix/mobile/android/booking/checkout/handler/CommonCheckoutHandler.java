/*
 * Declares the callbacks that checkout screens raise for payment, security code, passenger edits,
 * upgrades, search changes and reshop seat maps.
 */
package com.cynorix.mobile.android.booking.checkout.handler;

public interface CommonCheckoutHandler {
    void onSecurityCodeIconClick();

    void onPaymentOptionsLinkClick();

    void invokeSubmitPayment(String formOfPayment);

    void invokePaxEditInformationEvent();

    void invokePaxNotTravelingEvent();

    void invokeUpgradeRequestEvent();

    void modifySearchEvent();

    void invokeLaunchReshopSeatMap(int sliceNumber);
}
