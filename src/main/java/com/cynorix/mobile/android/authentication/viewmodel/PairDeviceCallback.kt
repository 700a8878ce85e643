/*
 * Boolean callback singleton that ignores its argument, whether true or false.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object PairDeviceCallback: (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        /**
         * No Result
         */
    }
}
