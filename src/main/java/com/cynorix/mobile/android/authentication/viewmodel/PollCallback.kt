/*
 * Boolean callback singleton; invoke discards the result and does nothing.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object PollCallback: (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        /**
         * No Result
         */
    }
}
