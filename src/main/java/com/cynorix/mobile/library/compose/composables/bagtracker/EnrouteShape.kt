package com.cynorix.mobile.library.compose.composables.bagtracker

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Custom [Shape] implementation that creates a right-pointing arrow shape with a notched
 * left edge, whose tip length and notch depth depend on the current tracker phase.
 *
 * `"ENROUTE"` and `"DELAYED"` get a short tip and shallow notch; any other phase gets
 * a longer tip and deeper notch.
 *
 * @param currentTrackerPhase The current phase of the bag tracker, e.g. "ENROUTE", "ARRIVED", "DELAYED".
 */
class EnrouteShape(private val currentTrackerPhase: String) : Shape {
    /**
     * Constructs the arrow-style [Outline] dynamically based on the tracker phase.
     *
     * @param size The bounding size of the shape's container.
     * @param layoutDirection Layout direction; not used.
     * @param density Display density.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = size.width
        val height = size.height
        // For a 95f-wide shape: x ≈ 3.7f, x3 = 8f, x2 = 30f, y ≈ 7.8f.
        val x = (width * 5) / 130
        val x3 = (width * 8) / 95
        val x2 = (width * 30) / 95
        val y = (width * 7) / 85
        val path =
            Path().apply {
                moveTo(0f, 0f)
                if (currentTrackerPhase == "ENROUTE" || currentTrackerPhase == "DELAYED") {
                    // The top edge stops 1% short of width, and the tip at width + x3 lies outside
                    // the given size.
                    lineTo(width - width / 100, 0f)
                    lineTo((width + x3).toFloat(), (height / 2).toFloat())
                    lineTo(width - width / 100, height)
                    lineTo(0f, height)
                    // width - (width - y) equals y, so the notch tip sits about 8.2% of the width
                    // in from the left.
                    lineTo((width - (width - y)).toFloat(), (height / 2).toFloat())
                } else {
                    lineTo(width - x, 0f)
                    // The tip reaches x2, about 31.6% of width, past the right edge.
                    lineTo((width + x2).toFloat(), (height / 2).toFloat())
                    lineTo(width - x, height)
                    lineTo(0f, height)
                    // Same value as x2, so the notch depth matches the tip length.
                    lineTo((width - (width - x2)).toFloat(), (height / 2).toFloat())
                }
            }
        return Outline.Generic(path)
    }
}
