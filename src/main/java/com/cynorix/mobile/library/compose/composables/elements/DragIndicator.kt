/*
 * Draws a small rounded bar, 30 by 4 dp, that signals draggable content, plus a row that centers
 * it under a top margin. DragIndicatorRow passes its color straight down to DragIndicator, and
 * both default to the theme's drag indicator background, so a caller sets the color in one place.
 * DragIndicatorPreview shows the row inside a PageView with dark mode on.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A drag indicator is a visual indicator that is used to inform the user that a resource can be dragged.
 * @param backgroundColor specify the color of the background.
 */
@Composable
fun DragIndicator(backgroundColor: Color = AirlineDimens.colors.dragIndicatorBackground()) {
    // Clip comes before the size and background modifiers so the color is painted inside the
    // rounded shape; putting background first would draw square corners. The column has no
    // children, so its arrangement and alignment place nothing.
    Column(
        modifier = Modifier
            .clip(
                RoundedCornerShape(AirlineDimens.xSmallSpacing)
            )
            .height(indicatorHeight)
            .width(indicatorWidth)
            .background(color = backgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
    }
}

@Composable
fun DragIndicatorPreview() {
    PageView(model = TopAppBarConfig(darkEnabled = true), content = {
        DragIndicatorRow()
    })
}

@Composable
fun DragIndicatorRow(backgroundColor: Color = AirlineDimens.colors.dragIndicatorBackground()) {
    // fillMaxWidth together with Center arrangement puts the fixed-width bar in the middle of the
    // available width.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = AirlineDimens.smallMargin),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        DragIndicator(backgroundColor)
    }
}

/**
 * Fixed size shared by every DragIndicator, so the bar is 7.5 times as wide as it is tall.
 */
private val indicatorHeight = 4.dp
private val indicatorWidth = 30.dp
