package com.cynorix.mobile.library.compose.composables.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A short text (for example a seat number) in a round badge. Two or more colors fill the badge with
 * a gradient, one color fills it plainly, and no color leaves it clear.
 */
@Composable
fun IconView(
    icon: String,
    iconGradients: List<Color>,
    iconContentColor: Color,
    modifier: Modifier = Modifier,
) {
    val fill = when {
        iconGradients.size > 1 -> Brush.linearGradient(iconGradients)
        else -> SolidColor(iconGradients.firstOrNull() ?: Color.Transparent)
    }
    Box(
        modifier = modifier.size(40.dp).background(fill, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Text(text = icon, color = iconContentColor, style = AirlineDimens.getFonts().badge())
    }
}
