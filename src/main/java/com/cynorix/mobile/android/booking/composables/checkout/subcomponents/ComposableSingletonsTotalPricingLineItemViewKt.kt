/*
 * Stores one preview lambda for TotalPriceLineItemView that renders a single line item taken from
 * a freshly built total price section model.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$TotalPricingLineItemViewKt` {
    internal val firstLineItemPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -1233007318,
            false,
            @Composable {
                // first() throws NoSuchElementException on an empty list, so this preview depends
                // on createTotalPriceSectionModel returning at least one entry in sectionItems.
                TotalPriceLineItemView(
                    sectionItem = createTotalPriceSectionModel().sectionItems.first(),
                )
            },
        ) as @Composable () -> Unit
}
