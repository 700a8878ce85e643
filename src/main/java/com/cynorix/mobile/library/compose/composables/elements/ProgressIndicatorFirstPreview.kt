/*
 * Renders one ProgressIndicator preview at 15 percent, with fixed sample texts and sizes and a mix
 * of a parsed hex color and a theme color.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

@Composable
internal fun ProgressIndicatorFirstPreview() {
    // The parsed hex goes into color and the theme fill into progressColor, and each is passed as
    // a one-element list.
    val color = ColorParser.parseHex("#38647C")
    val themeColor = AirlineDimens.colors.progressFill
    ProgressIndicator(
        percent = 0.15f,
        height = 8.0,
        textSizeValue = 20.dp,
        frontTextSize = 20.dp,
        color = listOf(color),
        progressColor = listOf(themeColor),
        textValueDescription = "\$0",
        secondaryTextValue = "\$35k",
        progressSize = ProgressIndicatorSize.DOUBLE_EXTRA_LARGE,
        position = 0.75f
    )
}
