/*
 * Singleton action taking no arguments; invoking it does nothing at all.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object ContinueAuthenticationAction: () -> Unit {
    override fun invoke() {
        /**
         * No Result
         */
    }
}
