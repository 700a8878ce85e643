package com.cynorix.mobile.android.booking.legacy.flightsearch;

/**
 * Hilt_OnTimePerformanceActivity casts the activity component to this type to inject OnTimePerformanceActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface OnTimePerformanceActivity_GeneratedInjector {
    void injectOnTimePerformanceActivity(OnTimePerformanceActivity instance);
}
