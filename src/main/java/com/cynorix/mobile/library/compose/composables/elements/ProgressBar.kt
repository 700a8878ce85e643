package com.cynorix.mobile.library.compose.composables.elements

import elrerex.AirlineStringResources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A customizable progress bar that fills based on the given percentage.
 *
 * @param modifier Modifier for styling and layout customization.
 * @param fillPercentage The current progress, represented as a value between 0f and 1f.
 * @param fillColor The color of the filled portion of the progress bar. Defaults to
 * [AirlineDimens.colors.progressFill].
 * @param backgroundColor The background color of the progress bar. Defaults to
 * [AirlineDimens.colors.progressBackground].
 *
 * The progress bar is composed of two layers:
 * 1. A background layer that spans the full width.
 * 2. A filled layer representing the progress based on [fillPercentage].
 *
 * The height of the progress bar is controlled by [barHeight] as a [Dp] value.
 *
 * Usage:
 * ```kotlin
 * ProgressBar(fillPercentage = 0.5f) // Fills 50% of the parent width.
 * ```
 */
@Composable
fun ProgressBar(
    modifier: Modifier = Modifier,
    fillPercentage: Float,
    fillColor: Color = AirlineDimens.colors.progressFill,
    backgroundColor: Color = AirlineDimens.colors.progressBackground,
) {
    // Fails with the localized message when the value is out of range. NaN also fails, since it is
    // in no range.
    require(fillPercentage in 0f..1f) { stringResource(AirlineStringResources.progressBarPercentageError) }

    // Stacks the layers in declaration order, so the fill draws over the background. Both are
    // anchored at the left edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        contentAlignment = Alignment.CenterStart,
    ) {
        Column(
            modifier = Modifier
                .height(barHeight)
                .clip(headerShape)
                .fillMaxWidth()
                .background(backgroundColor),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {}

        // Skipped at zero because a zero weight is rejected. Only the background layer then shows,
        // as an empty bar.
        if (fillPercentage > 0f) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Uses the same height and clip as the background, so the fill lies exactly over
                // it.
                Column(
                    modifier = Modifier
                        .height(barHeight)
                        .clip(headerShape)
                        .weight(fillPercentage)
                        .background(fillColor),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {}

                // Compose rejects a weight of zero, so at 1f the spacer is left out and the fill
                // takes the whole row. For 0.6f the fill gets weight 0.6 and the spacer 0.4, so
                // the fill covers 60% of the width.
                if (fillPercentage < 1f) {
                    Spacer(modifier = Modifier.weight(1f - fillPercentage))
                }
            }
        }
    }
}

/**
 * Displays a preview of the ProgressBar composable.
 *
 * Renders a series of progress bars representing various fill % from 0% to 100%.
 */
@Composable
fun ProgressBarPreview() {
    val percentageSmall = 0.2f
    val percentageMedium = 0.6f
    val percentageLarge = 0.8f
    val percentageZero = 0.0f
    val percentageFull = 1.0f
    PageView(TopAppBarConfig(showTopAppBar = true)) {
        primaryCard {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start,
            ) {
                ProgressBar(fillPercentage = percentageSmall)
                ProgressBar(fillPercentage = percentageMedium)
                ProgressBar(fillPercentage = percentageLarge)
                ProgressBar(fillPercentage = percentageZero)
                ProgressBar(fillPercentage = percentageFull)
            }
        }
    }
}

/**
 * Shared by both layers so their heights always match.
 */
private val barHeight = 8.dp
