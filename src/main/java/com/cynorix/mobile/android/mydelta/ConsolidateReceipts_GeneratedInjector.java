package com.cynorix.mobile.android.mydelta;

/**
 * Hilt_ConsolidateReceipts casts the activity component to this type to inject ConsolidateReceipts; the component
 * (FragmentInjectors) implements it.
 */
public interface ConsolidateReceipts_GeneratedInjector {
    void injectConsolidateReceipts(ConsolidateReceipts instance);
}
