/*
 * Singleton no-argument action; calling it has no effect and returns Unit.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object CancelDevicePairingAction: () -> Unit {
    override fun invoke() {
        /**
         * No Result
         */
    }
}
