/*
 * Shows a wait-time card: a rounded, themed box holds a centered column with a mixed-style line
 * for the title and estimated wait, then a caption with the time the message was delivered. Both
 * values arrive as already formatted strings and are only inserted into string resources.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Design-time preview only, rendering the card inside PageView with sample values.
 */
@Preview
@Composable
fun WaitTimePreview() {
    PageView {
        WaitTimeView("10 to 12", "12:58")
    }
}

@Composable
fun WaitTimeView(
    estimatedWaitTime: String,
    messageDeliveredTime: String
) {
    // Clipping before the background makes the fill follow the rounded corners, whose radius
    // reuses the medium padding size.
    val bgModifier = Modifier
        .clip(RoundedCornerShape(AirlineDimens.mediumPadding))
        .background(AirlineDimens.colors.containerBackground())

    // Two spans are appended back to back with no separator, so any spacing between the title and
    // the estimate must come from the string resources themselves.
    val waitTimerText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = AirlineDimens.colors.primaryText(),
                fontSize = AirlineDimens.fonts.titleStyle().fontSize,
                fontWeight = AirlineDimens.fonts.titleStyle().fontWeight,
                fontFamily = AirlineDimens.fonts.titleStyle().fontFamily,
            )
        ) {
            append(stringResource(id = ChatStrings.waitTimeTitle))
        }

        withStyle(
            SpanStyle(
                color = AirlineDimens.colors.primaryText(),
                fontSize = AirlineDimens.fonts.highlightStyle().fontSize,
                fontWeight = AirlineDimens.fonts.highlightStyle().fontWeight,
                fontFamily = AirlineDimens.fonts.highlightStyle().fontFamily,
            )
        ) {
            append(stringResource(id = ChatStrings.estimatedWaitTimeFormat, estimatedWaitTime))
        }
    }

    Box(
        modifier = bgModifier,
        contentAlignment = Alignment.TopStart
    ) {
        // Padding is applied before width, so 342dp is the content width inside the padding; if
        // largeSpacing were 16dp, the card would be 374dp wide. The gap between the two texts is
        // smallIconSize.
        Column(
            modifier = Modifier
                .padding(AirlineDimens.largeSpacing)
                .width(342.dp),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Colors and sizes set on the annotated spans take precedence over this Text's color
            // and style for those ranges.
            Text(
                text = waitTimerText,
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.titleStyle()
            )

            Text(
                text = stringResource(id = ChatStrings.messageDeliveredTimeFormat, messageDeliveredTime),
                color = AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.captionStyle()
            )

        }
    }

}
