package com.cynorix.mobile.android.receipts.views;

/**
 * Hilt_FlightReceiptDetailsActivity casts the activity component to this type to inject FlightReceiptDetailsActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface FlightReceiptDetailsActivity_GeneratedInjector {
    void injectFlightReceiptDetailsActivity(FlightReceiptDetailsActivity instance);
}
