package com.cynorix.mobile.android.receipts.views;

/**
 * Hilt_ReceiptsListActivity casts the activity component to this type to inject ReceiptsListActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface ReceiptsListActivity_GeneratedInjector {
    void injectReceiptsListActivity(ReceiptsListActivity instance);
}
