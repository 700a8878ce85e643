/*
 * Holds three stored composable lambdas that each render ExploreHeroSlide with fixed sample data
 * and no-op click and dismiss handlers, one per slide kind: EmptySlide, a
 * RecentSearchHeroSlideModel and a PromotionHeroSlideModel. Nothing is shared between them, so
 * each can be invoked alone and in any order.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.explore.model.EmptySlide
import com.cynorix.mobile.android.explore.model.PromotionHeroSlideModel
import com.cynorix.mobile.android.explore.model.RecentSearchHeroSlideModel
import java.util.Date

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsExploreHeroSlideViewKt {
    /**
     * Passes the EmptySlide object itself rather than a constructed model, so this lambda shows
     * whatever ExploreHeroSlide draws for that case.
     */
    val emptySlidePreview: @Composable (() -> Unit) =
        @Composable {
            ExploreHeroSlide(
                slide = EmptySlide,
                onClick = {},
                onDismiss = {},
            )
        }

    /**
     * Departure and return are built from the same millisecond value, so the sample trip has
     * identical dates; imageUrl is null, and passengerCount is 2 with a round-trip flight type.
     */
    val recentSearchSlidePreview: @Composable (() -> Unit) =
        @Composable {
            ExploreHeroSlide(
                slide =
                    RecentSearchHeroSlideModel(
                        originAirport = "ATL",
                        destinationAirport = "COK",
                        departureDate = Date(123L),
                        returnDate = Date(123L),
                        backgroundColor = "#FFFFFF",
                        promotionText = "Let's keep searching",
                        textColor = "#030C16",
                        passengerCount = 2,
                        flightType = "ROUND_TRIP",
                        imageUrl = null,
                    ),
                onClick = {},
                onDismiss = {},
            )
        }

    /**
     * ctaText is null and both isPrimary and isDismissible are false, so this sample is a
     * non-primary promotion that cannot be dismissed.
     */
    val promotionSlidePreview: @Composable (() -> Unit) =
        @Composable {
            ExploreHeroSlide(
                slide =
                    PromotionHeroSlideModel(
                        backgroundColor = "#2F113E",
                        textColor = "#FFFFFF",
                        title = "Limited Time Offer: Earn up to 20% more MQDs",
                        description = "SkyMiles Members earn extra Medallion Qualification Dollars on U.S. destination flights from the PNW.",
                        ctaText = null,
                        imageUrl = "",
                        isPrimary = false,
                        isDismissible = false,
                    ),
                onClick = {},
                onDismiss = {},
            )
        }
}
