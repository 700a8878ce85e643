/*
 * Callbacks the upgrade-preference layout invokes on its host, plus control of the progress
 * dialog; CheckoutUpgradePreferenceActivity implements them.
 */
package com.cynorix.mobile.android.booking.expresscheckout.upgradePreference.legacy;

/**
 * View interface for {@link CheckoutUpgradePreferenceActivity}
 */
public interface CheckoutUpgradePreferenceView {

    void onContinue();

    void onFirstClass();

    void onComfortPlus();

    void onSaveToProfile();

    void showProgressDialog();

    void hideProgressDialog();
}
