/*
 * Callback object whose invoke calls navigateToPassportScan through an explicit invoke().
 */
package com.cynorix.mobile.android.concierge.composables

private class NavigateToPassportScanAction(
    private val navigateToPassportScan: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToPassportScan.invoke()
    }

}
