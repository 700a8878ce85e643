/*
 * Stateless object usable wherever a () -> Unit is expected; calling it does nothing.
 */
package com.cynorix.mobile.android.authentication.viewmodel

object SetUpMfaCallback : () -> Unit {
    override fun invoke() {}
}
