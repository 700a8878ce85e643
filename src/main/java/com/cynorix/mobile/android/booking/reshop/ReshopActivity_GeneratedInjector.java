package com.cynorix.mobile.android.booking.reshop;

/**
 * Hilt_ReshopActivity casts the activity component to this type to inject ReshopActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface ReshopActivity_GeneratedInjector {
    void injectReshopActivity(ReshopActivity instance);
}
