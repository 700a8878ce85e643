/*
 * Renders a one-question rating card in Compose, with a title row, a divider, low and high
 * captions, and five numbered boxes. SurveyModuleView owns the chosen rating as one remembered
 * string state and passes that same MutableState to every SurveyRatingBox, so a tap in any box
 * writes the value that the title, the icon and all boxes read on recomposition. An empty string
 * means nothing has been chosen. Once a rating is set, each box disables its click, drops its
 * gradient shadow and recolors, and the title switches to the submitted text. The feedbackError
 * flag overrides the title and icon with the error variants whether or not a rating is set.
 */
package com.cynorix.mobile.android.chat.composables

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.Shader
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.chat.ChatDrawables
import com.cynorix.mobile.android.chat.ChatStrings
import com.cynorix.mobile.android.flydeltaui.common.composables.conciergeGradientShaderBrush
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Box numbers come from index + 1, so only the length of this list matters: five entries give
 * boxes "1" to "5".
 */
private val ratingLabels = listOf("1", "2", "3", "4", "5")

@Composable
fun SurveyModulePreview() {
    PageView { SurveyModuleView() }
}

@Composable
fun SurveyModuleView(feedbackError: Boolean = false) {
    // The empty string is the "no rating yet" sentinel that every check below compares against.
    // remember keeps the value across recompositions only, so a recreated composition starts
    // unrated again.
    val selectedRating = remember { mutableStateOf("") }
    val boxBorderColor = AirlineDimens.colors.divider()

    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(AirlineDimens.mediumPadding))
            .background(AirlineDimens.colors.cardBackground())
            .padding(AirlineDimens.mediumPadding),
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumLargePadding),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            ) {
                // The icon appears after a rating is picked or when there is an error. The error
                // branch wins, so feedbackError true with a rating of "3" still shows errorIcon.
                // Both branches use the same description string.
                if (selectedRating.value.isNotEmpty() || feedbackError) {
                    val (drawableId, contentDescription) = if (feedbackError) {
                        ChatDrawables.errorIcon to stringResource(ChatStrings.surveyIconDescription)
                    } else {
                        ChatDrawables.successIcon to stringResource(ChatStrings.surveyIconDescription)
                    }
                    PrimaryImage(
                        IconItem(
                            drawableRes = drawableId,
                            contentDescription = contentDescription,
                        ),
                    )
                }
                Text(
                    text = getSurveyTitleText(feedbackError, selectedRating.value),
                    color = AirlineDimens.colors.primaryText(),
                    style = AirlineDimens.fonts.titleMedium(),
                )
            }
            DividerLine(boxBorderColor)
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start,
            ) {
                SurveyRatingHeader()
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top,
                ) {
                    // For index 0 the rating is "1", and for index 4 it is "5". These strings are
                    // what gets stored in selectedRating and compared in SurveyRatingBox.
                    ratingLabels.forEachIndexed { index, _ ->
                        val rating = (index + 1).toString()
                        // Every box receives the same state object, which is why selecting one box
                        // immediately restyles and disables the other four.
                        SurveyRatingBox(
                            rating = rating,
                            borderColor = boxBorderColor,
                            isBoxSelected = selectedRating,
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun getSurveyTitleText(feedbackError: Boolean, selectedRating: String): String {
    // The order of the checks decides precedence: an error title replaces the submitted title even
    // after a rating has been chosen.
    return when {
        feedbackError -> stringResource(ChatStrings.surveyErrorTitle)
        selectedRating.isNotEmpty() -> stringResource(ChatStrings.surveySubmittedTitle)
        else -> stringResource(ChatStrings.surveyTitle)
    }
}

@Composable
private fun SurveyRatingHeader() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = stringResource(ChatStrings.ratingLowLabel),
            color = AirlineDimens.colors.secondaryText(),
            style = AirlineDimens.fonts.caption(),
        )
        Text(
            text = stringResource(ChatStrings.ratingHighLabel),
            color = AirlineDimens.colors.secondaryText(),
            style = AirlineDimens.fonts.caption(),
        )
    }
}

@Composable
private fun SurveyRatingBox(
    rating: String,
    borderColor: Color,
    isBoxSelected: MutableState<String>,
) {
    val interactionSource = remember { MutableInteractionSource() }

    // The shadow flag depends on whether any rating has been chosen, not on this particular box,
    // so all five shadows disappear together after the first tap.
    Box(
        modifier = Modifier.surveyBoxShadow(isBoxSelected.value.isNotEmpty()),
    ) {
        // This is a three-way styling rule. With nothing chosen, every box uses the default look.
        // The chosen box uses the selected colors, and the rest use the inactive ones. For
        // example, with "4" chosen, box 4 is highlighted and boxes 1, 2, 3 and 5 are dimmed.
        val backgroundColor = when (isBoxSelected.value) {
            "" -> AirlineDimens.colors.ratingBoxBackground()
            rating -> AirlineDimens.colors.selectedBackground()
            else -> AirlineDimens.colors.inactiveBackground()
        }
        val ratingTextColor = when (isBoxSelected.value) {
            "" -> AirlineDimens.colors.primaryText()
            rating -> AirlineDimens.colors.selectedText()
            else -> AirlineDimens.colors.inactiveText()
        }

        // Clip is applied before background, so the fill gets the rounded corners. The click is
        // enabled only while the state is empty, so the first tap fixes the rating and later taps
        // do nothing. A null indication means no ripple is drawn.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(AirlineDimens.smallSpacing))
                .background(backgroundColor)
                .size(48.dp)
                .border(
                    width = AirlineDimens.hairlineWidth,
                    color = borderColor,
                    shape = RoundedCornerShape(AirlineDimens.smallSpacing),
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = isBoxSelected.value.isEmpty(),
                    onClick = { isBoxSelected.value = rating },
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = rating,
                color = ratingTextColor,
                style = AirlineDimens.fonts.body(),
            )
        }
    }
}

// Draws a blurred gradient shadow behind the box while no rating has been chosen.
private fun Modifier.surveyBoxShadow(isBoxSelected: Boolean): Modifier = composed {
    // composed is what lets this modifier call conciergeGradientShaderBrush, and it builds the
    // brush with 30% alpha on each composition.
    val brush = conciergeGradientShaderBrush(alpha = 0.30f)
    if (isBoxSelected) {
        this.then(this)
    } else {
        // The round rect fills the box's full measured size, and the shader is rebuilt for that
        // size on every draw, so the gradient always spans the whole box. Its corner radius is
        // mediumPadding, while the box itself clips to smallSpacing.
        this.then(this).drawBehind {
            // The native canvas is used because the blur comes from an android.graphics Paint with
            // a BlurMaskFilter, which this path can apply directly.
            drawContext.canvas.nativeCanvas.drawRoundRect(
                0f,
                0f,
                size.width,
                size.height,
                AirlineDimens.mediumPadding.toPx(),
                AirlineDimens.mediumPadding.toPx(),
                shadowPaint(brush.createShader(Size(size.width, size.height))),
            )
        }
    }
}

@Composable
private fun DividerLine(lineColor: Color) {
    // The canvas is one hairline tall, and the line runs along y = 0 across the full width.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(AirlineDimens.hairlineWidth),
    ) {
        drawLine(
            color = lineColor,
            start = Offset(0f, 0f),
            end = Offset(size.width, 0f),
            strokeWidth = AirlineDimens.hairlineWidth.toPx(),
        )
    }
}

/**
 * A new Paint is created for each draw call. The blur radius of 12 is in pixels, and the NORMAL
 * style softens the shape both inside and outside its edge.
 */
private fun shadowPaint(shader: Shader): Paint = Paint().apply {
    maskFilter = BlurMaskFilter(12f, BlurMaskFilter.Blur.NORMAL)
    setShader(shader)
}
