package com.cynorix.mobile.library.compose.composables.icons

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Shared composable lambdas used by the BackgroundIcon previews.
 * @suppress
 */
internal object ComposableSingletonsBackgroundIconKt {
    // region ComposableSingletons$BackgroundIcon

    /**
     * The bag and credit-card icons of BackgroundIcon
     * @suppress
     */
    @JvmField
    val backgroundIconsPreview: @Composable () -> Unit = {
        bag(Modifier.size(48.dp), false)
        bag(Modifier.size(48.dp), true)
        creditCard(modifier = Modifier.size(48.dp))
    }

    // endregion ComposableSingletons$BackgroundIcon
}
