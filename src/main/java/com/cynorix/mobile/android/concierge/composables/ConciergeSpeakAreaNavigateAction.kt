/*
 * Callback object whose invoke forwards directly to navigateToPassportScan, adding nothing.
 */
package com.cynorix.mobile.android.concierge.composables

private class ConciergeSpeakAreaNavigateAction(
    private val navigateToPassportScan: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToPassportScan()
    }
}
