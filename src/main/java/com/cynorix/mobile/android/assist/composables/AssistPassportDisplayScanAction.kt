/*
 * Forwards each invocation to the supplied passport-scan navigation callback, nothing more.
 */
package com.cynorix.mobile.android.assist.composables

internal class AssistPassportDisplayScanAction(
    private val navigateToPassportScan: () -> Unit
) : () -> Unit {
    override fun invoke() {
        navigateToPassportScan()
    }
}
