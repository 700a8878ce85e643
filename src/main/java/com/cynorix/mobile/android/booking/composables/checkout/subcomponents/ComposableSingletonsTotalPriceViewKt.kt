/*
 * Collects the shared lambdas used around TotalPriceView: two no-op bodies, two plain previews,
 * two loyalty card footers, and two previews that put those footers into TotalPriceView's
 * footerContent slot. Fields are initialized in declaration order the first time the object is
 * touched, and each footer is declared above the preview that reads it.
 * createTotalPriceSectionModel is called again every time a preview body runs, so no model is
 * shared between renders or between previews.
 */
package com.cynorix.mobile.android.booking.composables.checkout.subcomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

import com.cynorix.mobile.android.booking.seatmap.postpurchase.composables.TripsSeatMapLoyaltyProgramCardView

@Suppress("ktlint:standard:function-naming")
object `ComposableSingletons$TotalPriceViewKt` {
    /**
     * The body emits nothing, so rendering it adds no UI; secondEmptyContent below is the same
     * no-op under a different key.
     */
    internal val emptyContent: @Composable () -> Unit =
        composableLambdaInstance(
            100592015,
            false,
            @Composable {},
        ) as @Composable () -> Unit

    internal val secondEmptyContent: @Composable () -> Unit =
        composableLambdaInstance(
            -1575073635,
            false,
            @Composable {},
        ) as @Composable () -> Unit

    /**
     * footerContent is not passed here, so TotalPriceView uses its own default for that parameter;
     * the loyalty previews further down pass a footer instead.
     */
    internal val totalPricePreview: @Composable () -> Unit =
        composableLambdaInstance(
            -2109569266,
            false,
            @Composable {
                TotalPriceView(
                    totalPriceViewModel = createTotalPriceSectionModel(),
                )
            },
        ) as @Composable () -> Unit

    /**
     * Same body as totalPricePreview, but with its own key, so the two are separate instances.
     */
    internal val secondTotalPricePreview: @Composable () -> Unit =
        composableLambdaInstance(
            1447383271,
            false,
            @Composable {
                TotalPriceView(
                    totalPriceViewModel = createTotalPriceSectionModel(),
                )
            },
        ) as @Composable () -> Unit

    /**
     * Every loyalty value is a fixed string that already carries thousands separators, and the
     * miles to be used also carry a leading minus, so the card gets them as display text and this
     * body computes nothing.
     */
    internal val loyaltyCardFooter: @Composable () -> Unit =
        composableLambdaInstance(
            -281748917,
            false,
            @Composable {
                TripsSeatMapLoyaltyProgramCardView(
                    loyaltyProgramTierCode = "GM",
                    loyaltyMemberId = "0000000",
                    milesAvailable = "130,000",
                    milesToBeUsed = "-20,000",
                    balanceAfter = "110,000",
                    showAncillaryMessage = false,
                )
            },
        ) as @Composable () -> Unit

    /**
     * Unlike totalPricePreview, this passes a composable for footerContent, so the loyalty card is
     * drawn through the view's footer slot.
     */
    internal val totalPriceWithLoyaltyPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -913846958,
            false,
            @Composable {
                // loyaltyCardFooter is only called when this body runs, after the object is initialized, so
                // loyaltyCardFooter is ready by then.
                TotalPriceView(
                    totalPriceViewModel = createTotalPriceSectionModel(),
                    footerContent = loyaltyCardFooter,
                )
            },
        ) as @Composable () -> Unit

    internal val secondLoyaltyCardFooter: @Composable () -> Unit =
        composableLambdaInstance(
            897783588,
            false,
            @Composable {
                // Identical to loyaltyCardFooter, including the 130,000 - 20,000 = 110,000 totals.
                TripsSeatMapLoyaltyProgramCardView(
                    loyaltyProgramTierCode = "GM",
                    loyaltyMemberId = "0000000",
                    milesAvailable = "130,000",
                    milesToBeUsed = "-20,000",
                    balanceAfter = "110,000",
                    showAncillaryMessage = false,
                )
            },
        ) as @Composable () -> Unit

    internal val secondTotalPriceWithLoyaltyPreview: @Composable () -> Unit =
        composableLambdaInstance(
            -1592650965,
            false,
            @Composable {
                // Same layout as totalPriceWithLoyaltyPreview, with the card slot filled by secondLoyaltyCardFooter.
                TotalPriceView(
                    totalPriceViewModel = createTotalPriceSectionModel(),
                    footerContent = secondLoyaltyCardFooter,
                )
            },
        ) as @Composable () -> Unit
}
