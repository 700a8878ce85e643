/*
 * Placeholder slide content that labels a slide with its index, shown in the theme's label text
 * style at a fixed 100 dp height; for example, index 2 shows "Slide: 2".
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal class MockSlideListItemContent(private val index: Int) {
    @Composable
    operator fun invoke() {
        Text(
            text = "Slide: $index",
            modifier = Modifier.height(100.dp),
            style = AirlineDimens.fonts.labelTextStyle()
        )
    }
}
