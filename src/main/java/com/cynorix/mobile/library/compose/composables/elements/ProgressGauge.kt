package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A half-circle gauge: the track in the theme's progress background, [secondaryProgress] (0 to 1, clamped; null
 * for none) drawn under [progress] (0 to 1, clamped), each in its colours (a sweep gradient when there are
 * several), [strokeWidth] wide for the track and [progressSize] for the fills. [progressMinimumText] and
 * [progressMaximumText] label the two ends, [progressIndicatorSize]'s indicator size below the arc; [padding]
 * surrounds the whole. Callers lay their centre texts over it.
 */
@Composable
fun progressIndicator(
    modifier: Modifier = Modifier,
    padding: Dp,
    progress: Float,
    secondaryProgress: Float?,
    progressColors: List<Color>,
    secondaryProgressColors: List<Color>,
    progressMinimumText: String,
    progressMaximumText: String,
    progressSize: Dp,
    strokeWidth: Dp,
    progressIndicatorSize: ProgressIndicatorSize
) {
    val trackColor = AirlineDimens.colors.progressBackground
    Column(modifier = modifier.padding(padding)) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2f)
        ) {
            val stroke = maxOf(strokeWidth.toPx(), progressSize.toPx())
            val diameter = minOf(size.width, size.height * 2) - stroke
            val topLeft = Offset((size.width - diameter) / 2, stroke / 2)
            val arcSize = Size(diameter, diameter)
            fun arc(fraction: Float, colors: List<Color>, width: Float) {
                if (fraction <= 0f || colors.isEmpty()) return
                val stops = colors.mapIndexed { i, c -> (0.5f + 0.5f * i / (colors.size - 1)) to c }.toTypedArray()
                val center = Offset(topLeft.x + diameter / 2, topLeft.y + diameter / 2)
                val brush = if (colors.size > 1) Brush.sweepGradient(*stops, center = center) else Brush.linearGradient(listOf(colors[0], colors[0]))
                drawArc(brush, 180f, 180f * fraction.coerceIn(0f, 1f), false, topLeft, arcSize, style = Stroke(width, cap = StrokeCap.Round))
            }
            drawArc(trackColor, 180f, 180f, false, topLeft, arcSize, style = Stroke(strokeWidth.toPx()))
            secondaryProgress?.let { arc(it, secondaryProgressColors, progressSize.toPx()) }
            arc(progress, progressColors, progressSize.toPx())
        }
        Row(modifier = Modifier.fillMaxWidth().padding(top = progressIndicatorSize.indicatorSize)) {
            Text(text = progressMinimumText, style = AirlineDimens.fonts.caption)
            Spacer(modifier = Modifier.weight(1f))
            Text(text = progressMaximumText, style = AirlineDimens.fonts.caption)
        }
    }
}
