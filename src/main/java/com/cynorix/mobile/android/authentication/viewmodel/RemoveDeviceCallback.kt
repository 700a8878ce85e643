/*
 * Singleton callback whose invoke has an empty body, so calling it does nothing.
 */
package com.cynorix.mobile.android.authentication.viewmodel

object RemoveDeviceCallback : () -> Unit {
    override fun invoke() {}
}
