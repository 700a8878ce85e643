/*
 * Lists the checkout screen's user actions: upgrade, passenger edit, payment submit, security-code
 * and payment-options taps, search change, reshop seat map and passenger not traveling.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.handler;

import androidx.annotation.Nullable;

public interface CommonCheckoutHandler {

    void invokeUpgradeRequestEvent();

    void invokePaxEditInformationEvent();

    /**
     * The form of payment may be null.
     */
    void invokeSubmitPayment(@Nullable String currentFOP);

    void onSecurityCodeIconClick();

    void onPaymentOptionsLinkClick();

    void modifySearchEvent();

    void invokeLaunchReshopSeatMap(int positionToReCheckbox);

    void invokePaxNotTravelingEvent();
}
