/*
 * Singleton no-argument action; its invoke is empty and has no effect.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object ResendEmailOtpAction: () -> Unit {
    override fun invoke() {
        /**
         * No Result
         */
    }
}
