package com.cynorix.mobile.android.mydelta.profile.legacy;

public interface UpgradePreferenceLegacyComponent {

    /**
     * Injection entry point used by the legacy SpiceActivity base.
     */
    void inject(UpgradePreferenceActivity upgradePreferenceActivity);
}
