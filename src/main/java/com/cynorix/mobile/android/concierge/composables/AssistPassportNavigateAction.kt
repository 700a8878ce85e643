/*
 * Wraps navigateToPassportScan as a callback object; invoke only forwards the call.
 */
package com.cynorix.mobile.android.concierge.composables

private class AssistPassportNavigateAction(
    private val navigateToPassportScan: () -> Unit
) : () -> Unit {

    override fun invoke() {
        navigateToPassportScan()
    }
}
