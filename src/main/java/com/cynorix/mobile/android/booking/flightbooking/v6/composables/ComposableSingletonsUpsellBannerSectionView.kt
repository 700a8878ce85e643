/*
 * Supplies two shared composable lambdas: an empty one and a preview of UpsellBannerSectionView.
 * The preview builds one SeatUpsellBannerModel from mock ancillary, price and feature data plus
 * fixed strings. It wraps the model in a one-item list and passes a selection callback that does
 * nothing, so tapping the tile in the preview has no effect. The mock data is made inside the
 * lambda, so it is rebuilt each time the preview composes.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatContentGradientColor
import com.cynorix.mobile.android.booking.flightbooking.v6.models.SeatUpsellBannerModel

/**
 * Holds the composable lambdas of the UpsellBannerSectionView as singletons, so they are created once
 * instead of on every recomposition.
 */
object ComposableSingletonsUpsellBannerSectionViewKt {
    /**
     * The body draws nothing, so this can fill a composable slot where no content is wanted.
     */
    @JvmField
    var emptyContent: @Composable () -> Unit = {
    }

    /**
     * Upsell banner section with mock data.
     */
    @JvmField
    var upsellBannerSectionPreview: @Composable () -> Unit = {
        val mockAncillaryModel = generateUpgradeAncillaryViewModel()
        val mockPriceOptions = generateMockPriceOptionsList()
        val mockFeaturesList = generateMockIconBulletItems()
        UpsellBannerSectionView(
            upsellBannerTileList = listOf(
                SeatUpsellBannerModel(
                    eligibilityTitle = "DCP",
                    imageUrl = "https://content.airline.example/images/upsell/rsb-upsell/f-women-seat-chat-340.jpg",
                    title = "First",
                    iconBulletItems = mockFeaturesList,
                    ancillaryUpsellModel = mockAncillaryModel,
                    offerNumber = "1",
                    offerProductPricingNumber = "4",
                    gradientColor = SeatContentGradientColor(
                        startColorStr = "154783",
                        endColorStr = "0879CF",
                    ),
                    priceOptionsList = mockPriceOptions,
                    productCode = "25000",
                ),
            ),
            onUpsellBannerTileSelected = { seatUpsellModelClick ->
                // No-Op
            },
        )
    }
}
