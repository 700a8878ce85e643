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
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // Fixed sample cards. The second card also sets expiry and terms fields that the first
        // leaves at their defaults, and uses an empty imageUrl where the first uses null.
        val items = listOf(
            ChoiceBenefitDiscoverMoreCardModel(
                title = "Experience Skyway Comfort+\u00AE",
                description = "Enjoy up to 3\" more legroom than Main",
                actionItemText = "Learn More",
                actionUrl = "https://www.airline.example",
                backgroundColor = "#FFFFFF",
                titleColor = "#154783",
                isDeepLink = false,
                isOpensInApps = false,
                isAuthenticated = false,
                imageUrl = null,
                analyticsId = "",
            ),
            ChoiceBenefitDiscoverMoreCardModel(
                title = "Earn 2,000 Bonus Miles when you spend $100 with Starbucks",
                description = "",
                actionItemText = "Enroll Now",
                actionUrl = "https://www.airline.example",
                expiryDate = "Enroll by May 22, 2023",
                termsText = "Details & Terms",
                termsUrl = "https://www.airline.example",
                backgroundColor = "#FFFFFF",
                titleColor = "#917052",
                isDeepLink = false,
                isOpensInApps = false,
                isAuthenticated = false,
                imageUrl = "",
                analyticsId = ""
            )
        )

        // The click handler ignores all its arguments, so tapping these cards does nothing.
        items.forEach { model ->
            actionCard(model) { _, _, _ -> }
        }
    }
}
