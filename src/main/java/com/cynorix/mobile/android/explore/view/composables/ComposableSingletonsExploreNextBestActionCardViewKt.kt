/*
 * Stores one composable lambda that stacks two ExploreNextBestActionCard instances in a Column
 * spaced by AirlineDimens.mediumMargin. The cards are built inline from a two-element list and
 * drawn in list order, each with a no-op onClick. The first card fills only the base fields. The
 * second also sets expiryDate, disclaimer and disclaimerUrl, and leaves description empty, so the
 * pair covers both shapes of the model.
 */
package com.cynorix.mobile.android.explore.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.explore.model.ExploreNextBestActionCardModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import icons.AddEditAddressComponent

@Suppress("ktlint:standard:property-naming", "ktlint:standard:function-naming")
internal object ComposableSingletonsExploreNextBestActionCardViewKt {
    val nextBestActionCardsPreview: @Composable (() -> Unit) =
        @Composable {
            // spacedBy puts mediumMargin only between neighbouring cards, not before the first
            // card or after the last.
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
            ) {
                // The list is rebuilt on every recomposition of this lambda; forEach emits one
                // card per element in order, so reordering the list reorders the cards on screen.
                listOf(
                    ExploreNextBestActionCardModel(
                        title = "Experience Premium Comfort+®",
                        description = "Enjoy up to 3\" more legroom than Main",
                        cta = "Learn More",
                        ctaUrl = "https://www.airline.example",
                        imageUrl = null,
                        icon = AddEditAddressComponent.comfortPlusIcon,
                        isTrending = false,
                        isPromoted = false,
                        isHidden = false,
                        backgroundColor = "#FFFFFF",
                    ),
                    ExploreNextBestActionCardModel(
                        title = "Earn 2,000 Bonus Miles when you spend \$100 with Starbucks",
                        description = "",
                        cta = "Enroll Now",
                        ctaUrl = "https://www.airline.example",
                        imageUrl = null,
                        icon = AddEditAddressComponent.Located,
                        isTrending = false,
                        isPromoted = false,
                        isHidden = false,
                        expiryDate = "Enroll by May 22, 2023",
                        disclaimer = "Details & Terms",
                        disclaimerUrl = "https://www.airline.example",
                        backgroundColor = "#FFFFFF",
                    ),
                ).forEach { card -> ExploreNextBestActionCard(nbaCard = card, onClick = {}) }
            }
        }
}
