package com.cynorix.mobile.android.booking.checkout;

import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;

/**
 * Callbacks of the checkout and booking confirmation screens that their fare details, passenger
 * rows, disclaimers, miles banner and upsell promos raise. PaxAdapter hands the same instance to
 * every passenger row view model, so all rows report to one host.
 */
public interface FareDetailView {
    void showFareTotalDetailsDialog();

    void dismissFareTotalDetailsDialog();

    void dismissSeatRestrictionsDialog();

    void taxesAndFeesLinkClick();

    void invokeTaxDetailsEvent(String taxUrl);

    /** The position is the passenger row index that PaxAdapter gave the row's view model. */
    void invokePaxNotTravelingEvent(BookingPassengerDetailsModel bookingPassengerDetailsModel, int position);

    void invokePaxEditInformationEvent(BookingPassengerDetailsModel bookingPassengerDetailsModel, int position, String launchMode);

    void invokeDisclaimerLinkEvent(String disclaimerLinkClick);

    void invokeMilesBannerLinkEvent(String milesLink);

    /** An upsell promo was tapped; the position is the promo's adapter position. */
    void seatUpsellOnClick(int promoPosition);

    void invokeUpgradeLinkEvent();
}
