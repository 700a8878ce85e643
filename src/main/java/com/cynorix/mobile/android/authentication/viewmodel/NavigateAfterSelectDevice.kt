/*
 * Runs the given navigation callback once and returns its result.
 */
package com.cynorix.mobile.android.authentication.viewmodel

suspend fun navigateAfterSelectDevice(navigationCallBack: () -> Unit) =
    navigationCallBack()
