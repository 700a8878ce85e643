package com.cynorix.mobile.android.booking.expresscheckout.upgradePreference;

/**
 * Hilt_CheckoutComplimentaryUpgradePreferenceActivity casts the activity component to this type to inject CheckoutComplimentaryUpgradePreferenceActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface CheckoutComplimentaryUpgradePreferenceActivity_GeneratedInjector {
    void injectCheckoutComplimentaryUpgradePreferenceActivity(CheckoutComplimentaryUpgradePreferenceActivity instance);
}
