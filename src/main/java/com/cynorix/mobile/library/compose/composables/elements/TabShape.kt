/*
 * Builds a tab-shaped outline as a four-sided path whose bottom-right corner sits 8 units left of
 * the top-right. The top-left is also inset by 8 unless the tab is the starting one. Density and
 * layout direction are not used, so the 8 is in raw pixels.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

private class TabShape(
    private val isStarting: Boolean
) : androidx.compose.ui.graphics.Shape {
    override fun createOutline(
        size: androidx.compose.ui.geometry.Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): androidx.compose.ui.graphics.Outline {
        val path = androidx.compose.ui.graphics.Path().apply {
            // Bottom left
            moveTo(0f, size.height)

            // Top left (either straight or angled depending on position)
            if (isStarting) {
                lineTo(0f, 0f)
            } else {
                // For a non-starting tab of width 100, the top edge runs from x=8 to 100 and the
                // bottom from 0 to 92.
                lineTo(8f, 0f)
            }

            // Top right
            lineTo(size.width, 0f)

            // Bottom right
            lineTo(size.width - 8f, size.height)

            // Close path
            lineTo(0f, size.height)
            close()
        }

        return androidx.compose.ui.graphics.Outline.Generic(path)
    }
}
