/*
 * Shared singleton callback with an empty invoke, so calling it has no effect.
 */
package com.cynorix.mobile.android.authentication.viewmodel

object SelectDeviceCallback : () -> Unit {
    override fun invoke() {}
}
