package com.cynorix.mobile.library.compose.composables.icons

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas used by the IconView previews.
 * @suppress
 */
internal object ComposableSingletonsIconViewKt {
    // region ComposableSingletons$IconView

    /**
     * The lambda1 of IconView
     * @suppress
     */
    @JvmField
    val iconViewLambda: @Composable () -> Unit = {
        org()
    }

    // endregion ComposableSingletons$IconView
}
