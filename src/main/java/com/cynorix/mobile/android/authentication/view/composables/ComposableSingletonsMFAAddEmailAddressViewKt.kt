/*
 * Supplies a composable lambda calling MFAAddEmailAddressView with a no-op callback.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.runtime.Composable

object ComposableSingletonsMFAAddEmailAddressViewKt {
    val mfaAddEmailAddressComposable: @Composable () -> Unit = {
        MFAAddEmailAddressView({})
    }
}
