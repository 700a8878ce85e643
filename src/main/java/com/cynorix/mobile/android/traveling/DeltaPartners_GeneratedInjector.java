package com.cynorix.mobile.android.traveling;

/**
 * Hilt_DeltaPartners casts the activity component to this type to inject DeltaPartners; the component
 * (FragmentInjectors) implements it.
 */
public interface DeltaPartners_GeneratedInjector {
    void injectDeltaPartners(DeltaPartners instance);
}
