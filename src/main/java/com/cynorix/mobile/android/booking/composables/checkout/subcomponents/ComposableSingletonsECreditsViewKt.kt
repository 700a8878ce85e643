/*
 * Keeps two shared composable lambdas for the e-credits section: one that renders a single
 * ECreditItemViewModel through ECreditItemView, and one that renders ECreditsView with data from
 * getAncillaryViewModel.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.cynorix.mobile.android.booking.viewmodel.ECreditItemViewModel

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$ECreditsViewKt` {
    /**
     * The item arrives as a parameter instead of being captured, so this one instance serves for
     * every item it is called with.
     */
    internal val eCreditItemContent: @Composable (ECreditItemViewModel) -> Unit =
        composableLambdaInstance(
            -594250542,
            false,
            @Composable { viewModel: ECreditItemViewModel ->
                ECreditItemView(model = viewModel)
            },
        ) as @Composable (ECreditItemViewModel) -> Unit

    internal val eCreditsPreview: @Composable () -> Unit =
        composableLambdaInstance(
            1706681258,
            false,
            @Composable {
                ECreditsView(eCreditsViewModel = getAncillaryViewModel())
            },
        ) as @Composable () -> Unit
}
