/*
 * Holds six preview bodies for BusinessHeaderView, one for each pairing of a short name, a long
 * name or null with a click handler that is either an empty lambda or null. Each body is built
 * once by composableLambdaInstance when the object is first accessed and stored in a field, so
 * every later read returns that same instance. The integer key and the false flag go to
 * composableLambdaInstance unchanged, and the keys differ from field to field.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$BusinessHeaderViewKt` {
    internal val namedWithClickPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -917094176,
            false,
            @Composable {
                // An empty lambda, not null, is passed as the handler, so this case has a handler
                // present that does nothing when clicked.
                BusinessHeaderView(
                    businessName = "Google",
                    onBusinessProfileButtonClicked = {},
                )
            },
        ) as @Composable () -> Unit

    internal val unnamedWithClickPreview: @Composable () -> Unit =
        composableLambdaInstance(
            521689542,
            false,
            @Composable {
                BusinessHeaderView(
                    businessName = null,
                    onBusinessProfileButtonClicked = {},
                )
            },
        ) as @Composable () -> Unit

    internal val namedNoClickPreview: @Composable () -> Unit =
        composableLambdaInstance(
            1633642847,
            false,
            @Composable {
                // Passing null for onBusinessProfileButtonClicked gives the case with no handler,
                // unlike the empty lambda used by the WithClick fields.
                BusinessHeaderView(businessName = "Google", onBusinessProfileButtonClicked = null)
            },
        ) as @Composable () -> Unit

    internal val longNameWithClickPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -287374037,
            false,
            @Composable {
                BusinessHeaderView(
                    businessName = "Coca Cola Incorporated long company name",
                    onBusinessProfileButtonClicked = {},
                )
            },
        ) as @Composable () -> Unit

    internal val longNameNoClickPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -254662135,
            false,
            @Composable {
                // This name is capitalized differently from the one in longNameWithClickPreview,
                // so the two long-name previews do not show identical text.
                BusinessHeaderView(businessName = "Coca Cola Incorporated Long Company Name", onBusinessProfileButtonClicked = null)
            },
        ) as @Composable () -> Unit

    internal val unnamedNoClickPreview: @Composable () -> Unit =
        composableLambdaInstance(
            1813913007,
            false,
            @Composable {
                BusinessHeaderView(businessName = null, onBusinessProfileButtonClicked = null)
            },
        ) as @Composable () -> Unit
}
