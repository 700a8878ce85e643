package com.cynorix.mobile.android.booking.expresscheckout.upgradePreference.legacy;

/**
 * Hilt_CheckoutUpgradePreferenceActivity casts the activity component to this type to inject CheckoutUpgradePreferenceActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CheckoutUpgradePreferenceActivity_GeneratedInjector {
    void injectCheckoutUpgradePreferenceActivity(CheckoutUpgradePreferenceActivity instance);
}
