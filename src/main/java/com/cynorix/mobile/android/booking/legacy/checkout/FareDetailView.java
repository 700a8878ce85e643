/*
 * Declares the callbacks a fare-detail screen answers: showing and dismissing the fare total
 * dialog, dismissing the seat restrictions dialog, and reacting to taps on tax, disclaimer, miles,
 * upgrade and seat upsell links. The passenger callbacks take the passenger details model with a
 * row position, and the edit callback also takes a first name.
 */
package com.cynorix.mobile.android.booking.legacy.checkout;

import com.cynorix.mobile.android.booking.checkout.services.model.passengerinfo.BookingPassengerDetailsModel;

public interface FareDetailView {
    void showFareTotalDetailsDialog();

    void dismissFareTotalDetailsDialog();

    void dismissSeatRestrictionsDialog();

    void taxesAndFeesLinkClick();

    void invokeTaxDetailsEvent(String taxUrl);

    void invokePaxNotTravelingEvent(BookingPassengerDetailsModel bookingPassengerDetailsModel, int position);

    void invokePaxEditInformationEvent(BookingPassengerDetailsModel bookingPassengerDetailsModel, int position, String firstName);

    void invokeDisclaimerLinkEvent(String disclaimerLinkClick);

    void invokeMilesBannerLinkEvent(String milesLink);

    void seatUpsellOnClick(String airCraftName, String airCraftCode);

    void invokeUpgradeLinkEvent();
}
