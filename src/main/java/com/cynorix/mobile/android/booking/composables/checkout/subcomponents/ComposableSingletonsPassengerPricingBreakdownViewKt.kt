/*
 * Stores one shared preview lambda for PassengerPricingBreakdownView that uses
 * getPassengerPricingBreakdownViewModelWithMultiplePassengers; the view model is fetched each time
 * the body runs, not once when the lambda is created.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$PassengerPricingBreakdownViewKt` {
    internal val multiplePassengersPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -2076026342,
            false,
            @Composable {
                PassengerPricingBreakdownView(
                    getPassengerPricingBreakdownViewModelWithMultiplePassengers(),
                )
            },
        ) as @Composable () -> Unit
}
