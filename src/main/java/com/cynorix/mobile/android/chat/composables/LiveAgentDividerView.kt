/*
 * Draws a full-width divider: a hairline, an uppercase caption, then a second hairline, all
 * centred vertically in one Row. Each line is a Canvas with weight 1f, so the two lines share
 * equally the width left over after the caption. The caption therefore sits in the middle however
 * long its text is. isConversationEnd chooses between the "conversation ended" and "agent joined"
 * strings.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import java.util.Locale

/**
 * This Component represents a Horizontal line, indicating a start or end of a conversation, along with text.
 *
 * @param isConversationEnd Set "true" when the conversation is ended with the live agent, and "false" when live agent joins
 */
@Preview(showBackground = true)
@Composable
fun LiveAgentDividerView(isConversationEnd: Boolean = false) {
    // The colour is read once during composition, and both draw blocks below capture that same
    // value.
    val dividerColor = AirlineDimens.colors.outlineColor()
    Row(
        modifier = Modifier
            .fillMaxWidth(),
        // Center the content vertically
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {

        Canvas(
            modifier = Modifier
                .weight(1f)
                .height(AirlineDimens.hairlineWidth)
        ) {
            // The canvas is exactly hairlineWidth tall. The line is drawn at half that height with
            // a stroke as wide as the height, so the stroke fills the canvas. For example, a 2px
            // canvas gets a 2px stroke at y=1, covering 0 to 2.
            val canvasHeight = size.height
            drawLine(
                color = dividerColor,
                start = Offset(0f, canvasHeight / 2),
                end = Offset(size.width, canvasHeight / 2),
                strokeWidth = AirlineDimens.hairlineWidth.toPx()
            )
        }
        // Uppercasing with Locale.ROOT gives the same result on every device locale.
        // Locale-specific rules, such as Turkish dotted and dotless i, would otherwise change the
        // letters.
        Text(
            text = if (isConversationEnd)  stringResource(ChatStrings.liveAgentConversationEnded).uppercase(Locale.ROOT) else stringResource(ChatStrings.liveAgentJoined).uppercase(
                Locale.ROOT
            ),
            modifier = Modifier.padding(horizontal = AirlineDimens.mediumPadding),
            color = AirlineDimens.colors.bodyTextColor(),
            style = AirlineDimens.fonts.captionStyle().copy(fontWeight = FontWeight(350))
        )

        // This line mirrors the first, and its equal weight keeps the caption centred.
        Canvas(
            modifier = Modifier
                .weight(1f)
                .height(AirlineDimens.hairlineWidth)
        ) {
            val canvasHeight = size.height
            drawLine(
                color = dividerColor,
                start = Offset(0f, canvasHeight / 2),
                end = Offset(size.width, canvasHeight / 2),
                strokeWidth = AirlineDimens.hairlineWidth.toPx()
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun LiveAgentComponentPreview() {
    PageView {
        // This preview shows the "agent joined" caption.
        LiveAgentDividerView(false)
    }
}
