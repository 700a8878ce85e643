/*
 * Stores one preview lambda that renders StandbyRequestPolicyView with the view model from
 * getStandByRequestViewModel; it is created once with the object and shared by every reader of
 * standbyPolicyPreview.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$StandbyRequestPolicyViewKt` {
    internal val standbyPolicyPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -1585068278,
            false,
            @Composable {
                StandbyRequestPolicyView(getStandByRequestViewModel())
            },
        ) as @Composable () -> Unit
}
