package com.cynorix.mobile.android.booking.expresscheckout.handler;

import androidx.annotation.Nullable;

import com.cynorix.mobile.android.booking.expresscheckout.ExpressCheckoutOnClickListener;
import com.cynorix.mobile.android.booking.legacy.checkout.handler.CommonCheckoutHandler;

/**
 * Click handler of the express checkout screen's bound views (passenger rows, fare details,
 * payment section, upsell promos and the re-shop itinerary). Every call is handed on to the
 * screen, which turns it into the matching bridge event.
 */
public class ExpressCheckoutHandler implements CommonCheckoutHandler {

    private final ExpressCheckoutOnClickListener listener;

    public ExpressCheckoutHandler(ExpressCheckoutOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void invokeUpgradeRequestEvent() {
        listener.invokeUpgradeRequestEvent();
    }

    @Override
    public void invokePaxEditInformationEvent() {
        listener.invokePaxEditInformationEvent();
    }

    @Override
    public void invokeSubmitPayment(@Nullable String currentFOP) {
        listener.invokeSubmitPayment(currentFOP);
    }

    @Override
    public void onSecurityCodeIconClick() {
        listener.securityCodeIconClick();
    }

    @Override
    public void onPaymentOptionsLinkClick() {
        listener.paymentOptionsLinkClick();
    }

    @Override
    public void modifySearchEvent() {
        listener.invokeModifySearchEvent();
    }

    @Override
    public void invokeLaunchReshopSeatMap(int positionToReCheckbox) {
        listener.invokeLaunchReshopSeatMap(positionToReCheckbox);
    }

    @Override
    public void invokePaxNotTravelingEvent() {
        listener.invokePaxNotTravelingEvent();
    }

    /** An upsell promo's link (href, rel, payload) was chosen: upgrade the cabin at once. */
    public void invokeImmediateUpgradeCabinEvent(String[] upsellEventData) {
        listener.invokeImmediateUpgradeCabinEvent(upsellEventData);
    }

    /** Shows the screen's loader with the given title. */
    public void showLoader(String title) {
        listener.showLoader(title);
    }
}
