/*
 * Stateless no-argument callback; calling invoke has no effect whatsoever.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object SendSmsVerificationNoOp : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
