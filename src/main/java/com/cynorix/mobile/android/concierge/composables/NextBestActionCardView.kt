/*
 * Renders a next-best-action card in one of two forms, chosen by a passport flag.
 * NextBestActionCardView picks the body content and the button handler from that flag, then hands
 * them with the response's title and button text to NextBestActionCard. That card lays out the
 * title, the body and a primary button in a column inside a primaryCard. A preview shows the
 * passport form with sample data.
 */
package com.cynorix.mobile.android.concierge.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.cynorix.mobile.android.concierge.model.NextBestActionResponse
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun NextBestActionCardView(nextBestActionResponse: NextBestActionResponse, isPassport: Boolean,
                           navigateToPassportScan: () -> Unit) {
    // With true, the body is PassportImage and the button calls navigateToPassportScan; the
    // response's text is not shown.
    when (isPassport) {
        true -> NextBestActionCard(
            nextBestActionResponse.title,
            nextBestActionResponse.primaryButtonText,
            {
                PassportImage()
            },
            true,
            { navigateToPassportScan() })
        // With false, the body is the response text and the button gets an empty handler, so a tap
        // does nothing.
        false -> NextBestActionCard(
            nextBestActionResponse.title,
            nextBestActionResponse.primaryButtonText,
            {
                Text(
                    text = nextBestActionResponse.text,
                    style = AirlineDimens.fonts.body,
                )
            },
            false,
            {})
    }
}

/**
 * The flag here only picks the title style; the body and the click behaviour come from the caller.
 */
@Composable
private fun NextBestActionCard(
    title: String,
    primaryButtonText: String,
    content: @Composable () -> Unit,
    isPassport: Boolean,
    onButtonClick: () -> Unit
) {
    primaryCard {
        // Spacing uses the small icon size, so title, body and button sit that far apart.
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = title,
                style = if (isPassport) AirlineDimens.fonts.headline else AirlineDimens.fonts.title,
            )
            content()
            PrimaryButton(
                text = primaryButtonText,
                onClick = { onButtonClick() },
            )
        }
    }
}

/**
 * Since isPassport is true, the sample text field is never displayed.
 */
@Composable
private fun Preview() {
    PageView {
        NextBestActionCardView(
            nextBestActionResponse = NextBestActionResponse(
                id = "1",
                title = "NextBestActionResponse Title",
                text = "NextBestActionResponse Text",
                primaryButtonText = "NextBestActionResponse PrimaryButtonText",
                detailsPath = "NextBestActionResponse DetailsPath",
                icon = "plane",
                handle = 1,
                suggestInput = "NextBestActionResponse SuggestInput",
                cardViewName = "NextBestActionResponse CardViewName"
            ), isPassport = true, navigateToPassportScan = {})
    }
}
