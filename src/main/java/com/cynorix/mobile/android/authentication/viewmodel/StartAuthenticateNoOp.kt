/*
 * Singleton callback taking no arguments; its invoke body is empty.
 */
package com.cynorix.mobile.android.authentication.viewmodel

internal object StartAuthenticateNoOp : Function0<Unit> {
    override fun invoke() { /* no-op */ }
}
