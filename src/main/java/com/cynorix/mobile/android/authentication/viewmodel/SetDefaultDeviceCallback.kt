/*
 * Singleton no-argument callback; calling it has no effect.
 */
package com.cynorix.mobile.android.authentication.viewmodel

object SetDefaultDeviceCallback : () -> Unit {
    override fun invoke() {}
}
