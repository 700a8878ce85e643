/*
 * Stores a single preview lambda for SeatsView, with its view model from
 * getSeatsSelectionSectionViewModel passed by name through seatsViewModel; the object builds the
 * lambda on first access and returns that instance afterward.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$SeatsViewKt` {
    internal val seatsPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -1099943768,
            false,
            @Composable {
                // A single shared instance that renders the preview seat section.
                SeatsView(
                    seatsViewModel = getSeatsSelectionSectionViewModel(),
                )
            },
        ) as @Composable () -> Unit
}
