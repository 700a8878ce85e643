package com.cynorix.mobile.library.compose.composables.icons

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the IconView previews.
 * @suppress
 */
internal object ComposableSingletonsIconViewKt {
    // region ComposableSingletons$IconView

    /**
     * The org icon of IconView
     * @suppress
     */
    @JvmField
    val orgIconContent: @Composable () -> Unit = {
        org()
    }

    // endregion ComposableSingletons$IconView
}
