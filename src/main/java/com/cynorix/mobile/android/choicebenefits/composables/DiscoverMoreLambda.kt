/*
 * Shows two hard-coded discover-more cards stacked vertically with mediumMargin spacing. Each
 * ChoiceBenefitDiscoverMoreCardModel is passed to ChoiceBenefitDiscoverMoreActionCard together
 * with a click callback that ignores its three arguments. As a result, tapping a card or its links
 * triggers nothing from this function.
 */
package com.cynorix.mobile.android.choicebenefits.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.choicebenefits.model.ChoiceBenefitDiscoverMoreCardModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
internal fun DiscoverMoreLambda() {
    // spacedBy places the gap only between children, so the two cards share one mediumMargin gap
    // with none added above the first or below the last.
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed sample cards. The second card also sets a badge and terms link that the first
        // leaves at their defaults, and uses an empty imageUrl where the first uses null.
        val items = listOf(
            ChoiceBenefitDiscoverMoreCardModel(
                title = "Experience Skyway Comfort+\u00AE",
                body = "Enjoy up to 3\" more legroom than Main",
                linkText = "Learn More",
                linkUrl = "https://www.airline.example",
                backgroundColor = "#FFFFFF",
                textColor = "#154783",
                isDeepLink = false,
                openInApp = false,
                imageUrl = null,
                tracking = "",
            ),
            ChoiceBenefitDiscoverMoreCardModel(
                title = "Earn 2,000 Bonus Miles when you spend $100 with Starbucks",
                body = "",
                linkText = "Enroll Now",
                linkUrl = "https://www.airline.example",
                badgeLabel = "Enroll by May 22, 2023",
                secondaryLinkText = "Details & Terms",
                secondaryLinkUrl = "https://www.airline.example",
                backgroundColor = "#FFFFFF",
                textColor = "#917052",
                isDeepLink = false,
                openInApp = false,
                imageUrl = "",
                tracking = ""
            )
        )

        // Cards render in list order, one action card per model, so adding or reordering entries
        // in items changes the column directly.
        items.forEach { model ->
            ChoiceBenefitDiscoverMoreActionCard(model) { _, _, _ -> }
        }
    }
}
