/*
 * Stores one composable lambda that renders ExploreHeroSlide for a PromotionHeroSlideModel whose
 * backgroundColor is null, with no-op click and dismiss handlers.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.explore.model.PromotionHeroSlideModel

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsPromotionHeroSlideViewKt {
    /**
     * Unlike promotionSlidePreview, only textColor carries a colour here, so the slide shows how
     * ExploreHeroSlide handles a missing background; ctaText is null and both isPrimary and
     * isDismissible are false.
     */
    val noBackgroundColorPromotionPreview: @Composable (() -> Unit) =
        @Composable {
            ExploreHeroSlide(
                slide =
                    PromotionHeroSlideModel(
                        textColor = "#FFFFFF",
                        backgroundColor = null,
                        ctaText = null,
                        imageUrl = "",
                        isPrimary = false,
                        isDismissible = false,
                        title = "Flying with us",
                        description = "Stellar service, carefully curated inflight entertainment, and plenty of little touches await you onboard.",
                    ),
                onClick = {},
                onDismiss = {},
            )
        }
}
