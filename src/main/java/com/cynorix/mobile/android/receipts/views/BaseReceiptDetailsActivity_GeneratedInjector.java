package com.cynorix.mobile.android.receipts.views;

/**
 * Hilt_BaseReceiptDetailsActivity casts the activity component to this type to inject BaseReceiptDetailsActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface BaseReceiptDetailsActivity_GeneratedInjector {
    void injectBaseReceiptDetailsActivity(BaseReceiptDetailsActivity instance);
}
