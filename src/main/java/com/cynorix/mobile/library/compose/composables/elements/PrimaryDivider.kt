package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * A hairline that separates content: horizontal across the full width, or vertical across the
 * full height. Without a colour it takes the palette's divider colour.
 */
@Composable
fun PrimaryDivider(
    color: Color = Color.Unspecified,
    isHorizontal: Boolean = true,
    modifier: Modifier = Modifier,
    thickness: Dp = 1.dp
) {
    val lineColor = if (color != Color.Unspecified) color
    else AirlineDimens.colors.divider
    Divider(
        modifier = if (!isHorizontal) modifier.fillMaxHeight().width(thickness)
        else modifier.fillMaxWidth().height(thickness),
        color = lineColor,
        thickness = thickness
    )
}
