/*
 * Callback through which the upgrade preference composable reports continue.
 */
package com.cynorix.mobile.android.booking.expresscheckout.upgradePreference

interface ICheckoutUpgradePreferenceComposeView {
    fun onContinue()
}
