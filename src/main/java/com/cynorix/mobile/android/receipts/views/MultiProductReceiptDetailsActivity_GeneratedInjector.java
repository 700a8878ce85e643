package com.cynorix.mobile.android.receipts.views;

/**
 * Hilt_MultiProductReceiptDetailsActivity casts the activity component to this type to inject MultiProductReceiptDetailsActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface MultiProductReceiptDetailsActivity_GeneratedInjector {
    void injectMultiProductReceiptDetailsActivity(MultiProductReceiptDetailsActivity instance);
}
