/*
 * Implements the common checkout handler for the booking passenger screen. The upgrade request,
 * passenger edit and passenger-not-traveling events are forwarded to the BookingPaxViewModel given
 * at construction. Each forwarded event makes one call with no arguments.
 */
package com.cynorix.mobile.android.booking.legacy.checkout.handler;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.booking.BookingPaxViewModel;

public class CheckoutHandler implements CommonCheckoutHandler {

    /**
     * Receives every forwarded event; it is set once and never replaced.
     */
    private final BookingPaxViewModel bookingPaxViewModel;

    public CheckoutHandler(BookingPaxViewModel bookingPaxViewModel) {
        this.bookingPaxViewModel = bookingPaxViewModel;
    }

    @Override
    public void invokeSubmitPayment(@Nullable String currentFOP) {

    }

    @Override
    public void onSecurityCodeIconClick() {

    }

    @Override
    public void onPaymentOptionsLinkClick() {

    }

    @Override
    public void modifySearchEvent() {

    }

    @Override
    public void invokeUpgradeRequestEvent() {
        bookingPaxViewModel.invokeUpgradeLinkEvent();
    }

    @Override
    public void invokePaxEditInformationEvent() {
        bookingPaxViewModel.invokePaxEditInformationEvent();
    }

    @Override
    public void invokeLaunchReshopSeatMap(int positionToReCheckbox) {
    }

    @Override
    public void invokePaxNotTravelingEvent() {
        bookingPaxViewModel.invokePaxNotTravelingEvent();
    }
}
