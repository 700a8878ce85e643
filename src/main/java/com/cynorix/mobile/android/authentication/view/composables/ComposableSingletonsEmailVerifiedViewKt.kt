package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.runtime.Composable

object ComposableSingletonsEmailVerifiedViewKt {
    /**
     * Wraps emailVerifiedView in a no-argument lambda so it can be passed as content.
     */
    val emailVerifiedComposable: @Composable () -> Unit = {
        emailVerifiedView()
    }
}
