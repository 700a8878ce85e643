/*
 * Stores one shared lambda that renders EarningEstimatorView with the result of
 * getEarningEstimatorSectionViewModel; the lambda is built once with the object and reused on each
 * later read.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$EarningEstimatorViewKt` {
    internal val earningEstimatorPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -1228525622,
            false,
            @Composable {
                EarningEstimatorView(getEarningEstimatorSectionViewModel())
            },
        ) as @Composable () -> Unit
}
