/*
 * Passes passenger-related checkout events to the BookingPaxViewModel supplied at construction:
 * editing passenger information, upgrade requests and marking a passenger as not traveling. The
 * payment, security-code, search-change and reshop seat map callbacks do nothing here.
 */
package com.cynorix.mobile.android.booking.checkout.handler;

import com.cynorix.mobile.android.booking.BookingPaxViewModel;

public class CheckoutHandler implements CommonCheckoutHandler {

    private final BookingPaxViewModel checkoutPaxViewModel;
    public CheckoutHandler(final BookingPaxViewModel checkoutPaxViewModel){
        this.checkoutPaxViewModel = checkoutPaxViewModel;
    }

    @Override
    public void onSecurityCodeIconClick() {

    }

    @Override
    public void invokePaxEditInformationEvent() {
        checkoutPaxViewModel.invokePaxEditInformationEvent();
    }

    @Override
    public void invokeUpgradeRequestEvent() {
        // The upgrade request is forwarded to the view model's upgrade-link event, which has a
        // different name from this callback.
        checkoutPaxViewModel.invokeUpgradeLinkEvent();
    }

    @Override
    public void invokePaxNotTravelingEvent() {
        checkoutPaxViewModel.invokePaxNotTravelingEvent();
    }

    @Override
    public void onPaymentOptionsLinkClick() {

    }

    @Override
    public void invokeSubmitPayment(String formOfPayment) {

    }

    @Override
    public void modifySearchEvent() {

    }

    public void invokeLaunchReshopSeatMap(int sliceNumber) {

    }
}
