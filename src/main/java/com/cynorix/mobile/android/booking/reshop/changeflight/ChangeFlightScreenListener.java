package com.cynorix.mobile.android.booking.reshop.changeflight;

/**
 * Actions of the reshop change-flight screen that its handler forwards: leaving the reshop,
 * searching the offers, the refundable-fare icon and adding a flight.
 */
public interface ChangeFlightScreenListener {
    void onExitReShop();

    void onEditReShopOffers();

    void onRefundableFlightIconClick();

    void onAddNewFlight();
}
