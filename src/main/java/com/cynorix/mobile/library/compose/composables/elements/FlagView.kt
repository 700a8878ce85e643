package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

/** Where a flag sits on its card: against the leading edge, free, or against the trailing edge. */
enum class FlagViewPosition {
    START,
    CENTER,
    END
}

/**
 * A flag: a short label on a (gradient) colour band. A flag at the card's [FlagViewPosition.START]
 * is square on its leading side, one at the END on its trailing side, and a CENTER one is rounded
 * on both.
 *
 * The services give the colours as hex text: backgroundColors for the band (instead of
 * gradientColors), badgeTextColor for the label (instead of textColor).
 */
@Composable
fun FlagView(
    text: String = "",
    gradientColors: List<Color> = emptyList(),
    textColor: Color = Color.White,
    position: FlagViewPosition = FlagViewPosition.CENTER,
    modifier: Modifier = Modifier,
    backgroundColors: List<String>? = null,
    badgeTextColor: String? = null
) {
    // Hex colours from the services win over the given Colors; one that doesn't parse is skipped.
    val parsed = backgroundColors?.mapNotNull { runCatching { ColorParser.parseHex(it.trim()) }.getOrNull() }
    val bandColors = if (!parsed.isNullOrEmpty()) parsed else gradientColors
    val colors = when {
        bandColors.size > 1 -> bandColors
        bandColors.size == 1 -> List(2) { bandColors.first() }
        else -> List(2) { AirlineDimens.colors.flagAccent() }
    }
    val labelColor = badgeTextColor?.let { runCatching { ColorParser.parseHex(it.trim()) }.getOrNull() } ?: textColor
    val radius = AirlineDimens.smallSpacing
    val shape = when (position) {
        FlagViewPosition.START -> RoundedCornerShape(topEnd = radius, bottomEnd = radius)
        FlagViewPosition.END -> RoundedCornerShape(topStart = radius, bottomStart = radius)
        FlagViewPosition.CENTER -> RoundedCornerShape(radius)
    }
    Box(modifier = modifier.background(Brush.horizontalGradient(colors), shape)) {
        Text(
            text = text,
            color = labelColor,
            style = AirlineDimens.fonts.caption,
            modifier = Modifier.padding(horizontal = AirlineDimens.smallSpacing, vertical = 2.dp)
        )
    }
}
