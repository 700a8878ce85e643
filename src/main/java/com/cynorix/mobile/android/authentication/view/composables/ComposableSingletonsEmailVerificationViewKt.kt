package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsEmailVerificationViewKt {
    /**
     * Fixed address and three no-op callbacks, so every action here does nothing.
     */
    val emailVerificationComposable: @Composable () -> Unit = {
        EmailVerificationView(
            "test@example.com",
            {},
            {},
            Modifier,
            {}
        )
    }
}
