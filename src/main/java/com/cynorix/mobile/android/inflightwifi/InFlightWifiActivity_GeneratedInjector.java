package com.cynorix.mobile.android.inflightwifi;

/**
 * Hilt_InFlightWifiActivity casts the activity component to this type to inject InFlightWifiActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface InFlightWifiActivity_GeneratedInjector {
    void injectInFlightWifiActivity(InFlightWifiActivity instance);
}
