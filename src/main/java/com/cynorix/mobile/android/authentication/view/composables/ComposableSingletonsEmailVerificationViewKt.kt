/*
 * Supplies a composable lambda that calls EmailVerificationView with a fixed example address,
 * no-op callbacks and null.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.runtime.Composable

object ComposableSingletonsEmailVerificationViewKt {
    val emailVerificationComposable: @Composable () -> Unit = {
        EmailVerificationView(
            "test@example.com",
            {},
            {},
            null,
            {}
        )
    }
}
