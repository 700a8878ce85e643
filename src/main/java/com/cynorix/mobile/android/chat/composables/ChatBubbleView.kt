/*
 * Draws chat message bubbles for the BubbleUiState variants: plain text, error text, list-picker
 * selection with description, and error list picker. ChatBubble measures the inner content twice
 * inside a SubcomposeLayout. It first measures the content at its natural, unconstrained width and
 * caps that width at 80% of the screen. It then composes a card sized to that width plus
 * bubbleSpacing and places only the card. ChatBubbleContent decides the inner layout: an error
 * icon for error states, then either the title block or the body text. A preview lays out sample
 * bubbles in alternating columns.
 */
package com.cynorix.mobile.android.chat.composables

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.chat.ChatDrawables
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlin.math.min

// Extra width added to the measured content width of a bubble card.
private val bubbleSpacing: Dp = AirlineDimens.mediumPadding * 2

/**
 * Only Text and Error states carry body text here; any other state renders an empty string.
 */
@Composable
private fun BubbleText(content: BubbleUiState) {
    Text(
        text = when (content) {
            is BubbleUiState.Text -> content.text
            is BubbleUiState.Error -> content.text
            else -> ""
        },
        textAlign = TextAlign.Start,
        style = AirlineDimens.fonts.bodyText
    )
}

/**
 * Stacks the selection in title style above the description in body style for ListPicker and
 * ErrorListPicker; other states get empty strings in both Text slots.
 */
@Composable
private fun BubbleTitle(content: BubbleUiState) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = when (content) {
                is BubbleUiState.ListPicker -> content.selection
                is BubbleUiState.ErrorListPicker -> content.selection
                else -> ""
            },
            style = AirlineDimens.fonts.titleText
        )
        Text(
            text = when (content) {
                is BubbleUiState.ListPicker -> content.description
                is BubbleUiState.ErrorListPicker -> content.description
                else -> ""
            },
            style = AirlineDimens.fonts.bodyText
        )
    }
}

/**
 * Error and error-list-picker states use the error background colour; all other states use the
 * normal bubble colour. The shape and colour are keys of the remembered measure policy, so a
 * change to either rebuilds it.
 */
@Composable
fun ChatBubble(content: BubbleUiState) {
    val density = LocalDensity.current
    // Cap for the bubble's content width. For example, a 360dp-wide screen gives 288dp.
    val eightyPercentWidth: Dp = LocalConfiguration.current.screenWidthDp.dp * 0.8f

    // RoundedCornerShape takes corners in the order top-start, top-end, bottom-end, bottom-start.
    // Here bottom-end takes noMargin while the other three take mediumPadding.
    val shape = RoundedCornerShape(
        AirlineDimens.mediumPadding,
        AirlineDimens.mediumPadding,
        AirlineDimens.noMargin,
        AirlineDimens.mediumPadding
    )
    val bubbleColor = when (content) {
        is BubbleUiState.Error, is BubbleUiState.ErrorListPicker -> {
            AirlineDimens.colors.errorBubbleBackground
        }
        else -> AirlineDimens.colors.bubbleBackground
    }

    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // This is the only weighted child in the Row, so under a bounded max width it takes all
        // the width left after the bubble. That pushes the bubble to the Row's end edge.
        Spacer(modifier = Modifier.weight(0.2f))
        // The measure policy is remembered against every value it captures. A new content,
        // density, width cap, shape or colour therefore yields a fresh lambda instead of a stale
        // capture.
        SubcomposeLayout(
            measurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(
                content, density, eightyPercentWidth, shape, bubbleColor
            ) {
                { constraints ->
                    // Step 1: Subcompose the content unconstrained to measure its natural width
                    val contentPlaceables = subcompose("content") {
                        // Measured with empty Constraints, which are unbounded. The text therefore
                        // reports its single-line natural width, which is what the cap below
                        // compares against. This slot only measures and is never placed.
                        ChatBubbleContent(content)
                    }.map { it.measure(Constraints()) }

                    // Step 2: Measure the max content width, capped at 80% of the screen
                    val contentWidth = contentPlaceables.maxOfOrNull { it.width } ?: 0
                    // Worked example at density 3 with a 288dp cap (864px): content of 500px gives
                    // 500, while content of 1200px is clipped to 864. The card then wraps the
                    // longer text within that width.
                    val cardWidth = min(contentWidth, with(density) { eightyPercentWidth.roundToPx() })

                    // Step 3: Subcompose the card, widened by bubbleSpacing, using the measured cardWidth
                    val cardPlaceables = subcompose("card") {
                        // The width modifier is cardWidth converted back to dp plus bubbleSpacing.
                        // Because the card is measured with the incoming constraints, a parent
                        // narrower than that width coerces the card down to the parent's maximum.
                        primaryCard(
                            modifier = Modifier
                                .width(with(density) { cardWidth.toDp() + bubbleSpacing })
                                .clip(shape)
                                .border(AirlineDimens.hairlineWidth, bubbleColor, shape),
                            backgroundColor = bubbleColor
                            ) {
                            // The same content is composed a second time inside the card. This
                            // copy is the one actually drawn, laid out within the fixed card
                            // width.
                            ChatBubbleContent(content)
                        }
                    }.map { it.measure(constraints) }

                    // Falls back to cardWidth and zero height if the card slot yields no
                    // measurable nodes.
                    val width = cardPlaceables.maxOfOrNull { it.width } ?: cardWidth
                    val height = cardPlaceables.maxOfOrNull { it.height } ?: 0

                    layout(width, height) {
                        // Every card placeable is drawn at the origin, so multiple roots would
                        // overlap rather than stack.
                        cardPlaceables.forEach { it.place(0, 0) }
                    }
                }
            }
        )
    }
}

/**
 * For error states, an icon and a fixed-width gap come first. The text part then follows: the
 * two-line title block for either list-picker state, or the single body text for everything else.
 */
@Composable
private fun ChatBubbleContent(content: BubbleUiState) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (content is BubbleUiState.Error || content is BubbleUiState.ErrorListPicker) {
            // The 12dp icon is centred vertically in the row. For ErrorListPicker it is shifted up
            // by 8dp, and offset moves only the drawing, not the measured size, so the row height
            // is unaffected.
            PrimaryImage(
                model = IconItem(
                    drawableRes = ChatDrawables.errorIcon,
                    contentDescription = ""
                ),
                modifier = Modifier
                    .size(12.dp)
                    .align(Alignment.CenterVertically)
                    .offset(
                        y = when (content) {
                            is BubbleUiState.ErrorListPicker -> (-8).dp
                            else -> 0.dp
                        }
                    )
            )
            // The gap uses smallIconSize as a width so the text starts a fixed distance after the
            // icon.
            Spacer(modifier = Modifier.width(AirlineDimens.smallIconSize))
        }

        when (content) {
            is BubbleUiState.ListPicker, is BubbleUiState.ErrorListPicker -> {
                BubbleTitle(content)
            }
            else -> {
                BubbleText(content)
            }
        }
    }
}

/**
 * Shows each bubble variant in sequence. Full-width, end-aligned columns add a time caption below.
 * Columns limited to 75% width carry list-picker and error bubbles.
 */
@Composable
fun ChatBubblePreview() {
    PageView {
        // Negative spacing makes consecutive columns overlap by 1dp.
        Column(verticalArrangement = Arrangement.spacedBy((-1).dp)) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = AirlineDimens.iconSpacing),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.End
            ) {
                ChatBubble(content = BubbleUiState.Text("We need some information about your travel"))
                Text(
                    text = "09:49 am",
                    style = AirlineDimens.fonts.captionText,
                    modifier = Modifier.padding(top = AirlineDimens.smallPadding)
                )
            }
            // The ChatBubble row fills this 75% width, so its spacer places the bubble at the end
            // of that narrower column. The fraction, not the Start alignment, limits how far right
            // these bubbles reach.
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .padding(end = AirlineDimens.iconSpacing),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // An empty description still composes the second Text in BubbleTitle, and the long
                // selection is measured against the 80% screen cap.
                ChatBubble(
                    content = BubbleUiState.ListPicker(
                        selection = "This could be a long answer and the bubble should expand",
                        description = "",
                        options = listOf()
                    )
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = AirlineDimens.iconSpacing),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.End
            ) {
                ChatBubble(content = BubbleUiState.Text("555-0100"))
                Text(
                    text = "09:50 am",
                    style = AirlineDimens.fonts.captionText,
                    modifier = Modifier.padding(top = AirlineDimens.smallPadding)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .padding(end = AirlineDimens.iconSpacing),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                ChatBubble(
                    content = BubbleUiState.ListPicker(
                        selection = "Phone Call",
                        description = "An Example Airways agent will call you at the phone number provided.",
                        options = listOf()
                    )
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = AirlineDimens.iconSpacing),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.End
            ) {
                ChatBubble(content = BubbleUiState.Text("I want to cancel my flight"))
                Text(
                    text = "09:50 am",
                    style = AirlineDimens.fonts.captionText,
                    modifier = Modifier.padding(top = AirlineDimens.smallPadding)
                )
            }
            Column(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .padding(end = AirlineDimens.iconSpacing),
                verticalArrangement = Arrangement.spacedBy(0.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Renders with the error background, and the error icon sits unshifted beside the
                // body text.
                ChatBubble(content = BubbleUiState.Error("Sorry, I didn't get that. Please try again."))
            }
        }
    }
}
