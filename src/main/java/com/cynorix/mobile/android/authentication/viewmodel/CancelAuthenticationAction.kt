/*
 * A no-argument action object whose invoke does nothing when called.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object CancelAuthenticationAction: () -> Unit {
    override fun invoke() {
        /**
         * No Result
         */
    }
}
