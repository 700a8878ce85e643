package com.cynorix.mobile.android.asl;

/**
 * Hilt_UpgradeStandbyFlightSelectionActivity casts the activity component to this type to inject UpgradeStandbyFlightSelectionActivity; the component
 * (FragmentInjectors) implements it.
 */
public interface UpgradeStandbyFlightSelectionActivity_GeneratedInjector {
    void injectUpgradeStandbyFlightSelectionActivity(UpgradeStandbyFlightSelectionActivity instance);
}
