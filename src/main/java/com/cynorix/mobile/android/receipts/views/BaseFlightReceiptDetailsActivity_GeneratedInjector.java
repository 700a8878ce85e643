package com.cynorix.mobile.android.receipts.views;

/**
 * Hilt_BaseFlightReceiptDetailsActivity casts the activity component to this type to inject BaseFlightReceiptDetailsActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface BaseFlightReceiptDetailsActivity_GeneratedInjector {
    void injectBaseFlightReceiptDetailsActivity(BaseFlightReceiptDetailsActivity instance);
}
