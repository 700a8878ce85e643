package com.cynorix.mobile.android.checkin;

/**
 * Hilt_USAddressActivity casts the activity component to this type to inject USAddressActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface USAddressActivity_GeneratedInjector {
    void injectUSAddressActivity(USAddressActivity instance);
}
