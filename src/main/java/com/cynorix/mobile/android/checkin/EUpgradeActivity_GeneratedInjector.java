package com.cynorix.mobile.android.checkin;

/**
 * Hilt_EUpgradeActivity casts the activity component to this type to inject EUpgradeActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface EUpgradeActivity_GeneratedInjector {
    void injectEUpgradeActivity(EUpgradeActivity instance);
}
