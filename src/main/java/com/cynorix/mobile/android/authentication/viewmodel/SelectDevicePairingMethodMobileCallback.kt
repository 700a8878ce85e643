/*
 * Boolean callback singleton whose invoke ignores the result and does nothing.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object SelectDevicePairingMethodMobileCallback: (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        /**
         * No Result
         */
    }
}
