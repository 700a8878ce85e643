/*
 * Draws small round dots in three colour states; each public function passes its theme colour to
 * one private composable that sizes, clips and fills a Box.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The one diameter shared by all three states, so the dots differ only in colour.
 */
private val DotSize = 6.dp

@Composable
private fun DotIndicator(color: Color) {
    // Clipping comes before the background so the colour fills only the circle, not the square
    // bounds.
    Box(
        modifier = Modifier
            .size(DotSize)
            .clip(CircleShape)
            .background(color)
    )
}

@Composable
fun DotIndicatorActive() = DotIndicator(AirlineDimens.colors.dotActive())

@Composable
fun DotIndicatorInactive() = DotIndicator(AirlineDimens.colors.dotInactive())

@Composable
fun DotIndicatorSelected() = DotIndicator(AirlineDimens.colors.dotSelected())
