package com.cynorix.mobile.android.cardScan;

/**
 * Hilt_CardScanActivity casts the activity component to this type to inject CardScanActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CardScanActivity_GeneratedInjector {
    void injectCardScanActivity(CardScanActivity instance);
}
