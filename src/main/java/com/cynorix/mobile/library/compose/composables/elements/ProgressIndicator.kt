package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal val doubleExtraLargeContainerSize = 32.dp
internal val doubleExtraLargeIndicatorSize = 12.dp
internal val extraLargeContainerSize = 24.dp
internal val extraLargeIndicatorSize = 8.dp
internal val largeContainerSize = 20.dp
internal val largeIndicatorSize = 6.dp
internal val defaultContainerSize = 16.dp
internal val defaultIndicatorSize = 4.dp

/** A mark on a progress bar at [position] (0 to 1 of its length), with an optional [label] under it. */
class ProgressStep(val position: Float, val label: String? = null)

/** Quarter marks with their percentages, as the kit's previews show them. */
fun labelledSteps(): List<ProgressStep> = listOf(0.25f, 0.5f, 0.75f).map { ProgressStep(it, "${(it * 100).toInt()}%") }

/** Quarter marks without labels. */
fun plainSteps(): List<ProgressStep> = listOf(0.25f, 0.5f, 0.75f).map { ProgressStep(it) }

/**
 * A horizontal progress bar: an optional leading icon and start label, the track filled to
 * [progress] (0 to 1, clamped) in [progressColor] (a gradient when it holds several colours),
 * [steps] marked along the track, and an optional end label; the paddings separate the labels
 * from the track.
 */
@Composable
fun ProgressIndicator(
    progress: Float,
    steps: List<ProgressStep> = emptyList(),
    startLabel: IconItem? = null,
    startLabelText: String? = null,
    endLabelText: String? = null,
    startLabelPadding: Dp = AirlineDimens.smallSpacing,
    endLabelPadding: Dp = AirlineDimens.smallSpacing,
    progressColor: List<Color> = listOf(AirlineDimens.colors.link),
    size: ProgressIndicatorSize = ProgressIndicatorSize.DEFAULT
) {
    val fraction = progress.coerceIn(0f, 1f)
    val shape = RoundedCornerShape(size.indicatorSize / 2)
    val fill = if (progressColor.size > 1) {
        Brush.horizontalGradient(progressColor)
    } else {
        Brush.linearGradient(List(2) { progressColor.firstOrNull() ?: AirlineDimens.colors.link })
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics { progressBarRangeInfo = ProgressBarRangeInfo(fraction, 0f..1f) },
        verticalAlignment = Alignment.CenterVertically
    ) {
        startLabel?.let { PrimaryIcon(it, modifier = Modifier.padding(end = startLabelPadding)) }
        startLabelText?.let {
            Text(text = it, style = AirlineDimens.fonts.caption, modifier = Modifier.padding(end = startLabelPadding))
        }
        Column(modifier = Modifier.weight(1f)) {
            BoxWithConstraints(
                modifier = Modifier.fillMaxWidth().height(size.containerSize),
                contentAlignment = Alignment.CenterStart
            ) {
                val trackWidth = maxWidth
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(size.indicatorSize)
                        .clip(shape)
                        .background(AirlineDimens.colors.divider)
                ) {
                    Box(modifier = Modifier.fillMaxWidth(fraction).fillMaxHeight().background(fill, shape))
                }
                steps.forEach { step ->
                    Box(
                        modifier = Modifier
                            .offset(x = trackWidth * step.position.coerceIn(0f, 1f))
                            .width(1.dp)
                            .height(size.containerSize)
                            .background(AirlineDimens.colors.content)
                    )
                }
            }
            if (steps.any { it.label != null }) {
                BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                    val trackWidth = maxWidth
                    steps.forEach { step ->
                        step.label?.let {
                            Text(
                                text = it,
                                style = AirlineDimens.fonts.caption,
                                modifier = Modifier.offset(x = trackWidth * step.position.coerceIn(0f, 1f))
                            )
                        }
                    }
                }
            }
        }
        endLabelText?.let {
            Text(text = it, style = AirlineDimens.fonts.caption, modifier = Modifier.padding(start = endLabelPadding))
        }
    }
}
