/*
 * Injection entry point that fills an UpgradePreferenceActivity's dependencies.
 */
package com.cynorix.mobile.android.mydelta.profile.complementaryupgrade;

public interface UpgradePreferenceActivityComponent {
    void inject(UpgradePreferenceActivity upgradePreferenceActivity);
}
