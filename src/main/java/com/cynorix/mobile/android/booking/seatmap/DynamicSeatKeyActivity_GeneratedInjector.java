package com.cynorix.mobile.android.booking.seatmap;

/**
 * Hilt_DynamicSeatKeyActivity casts the activity component to this type to inject DynamicSeatKeyActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface DynamicSeatKeyActivity_GeneratedInjector {
    void injectDynamicSeatKeyActivity(DynamicSeatKeyActivity instance);
}
