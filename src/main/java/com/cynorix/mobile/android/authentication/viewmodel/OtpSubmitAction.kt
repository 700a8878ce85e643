/*
 * Singleton no-argument action; invoke has an empty body and changes nothing.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object OtpSubmitAction: () -> Unit {
    override fun invoke() {
        /**
         * No Result
         */
    }
}
