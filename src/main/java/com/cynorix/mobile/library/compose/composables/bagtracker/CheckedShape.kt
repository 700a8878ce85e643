package com.cynorix.mobile.library.compose.composables.bagtracker

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Custom [Shape] that creates a right-pointing arrow shape based on the current tracker phase.
 *
 * When the [currentTrackerPhase] is `"CHECKED"` the tip is short; for any other value
 * the tip is longer.
 *
 * @param currentTrackerPhase The current phase of baggage tracking (e.g., `"CHECKED"`, `"ENROUTE"`).
 */
class CheckedShape(private val currentTrackerPhase: String) : Shape {
    /**
     * Creates a custom [Outline] shape whose tip geometry depends on the phase.
     *
     * @param size The size of the container where the shape should be rendered.
     * @param layoutDirection Not used but part of the [Shape] contract.
     * @param density Display density.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = size.width
        val height = size.height
        // For a 100f-wide shape: x ≈ 7.3f, x2 = 1f, x3 = 3f, x4 ≈ 27.8f; tips land at 107.3f or
        // 127.8f.
        val x = (width * 8) / 110
        val x2 = width / 100
        val x3 = (width * 3) / 100
        val x4 = (width * 25) / 90
        val path =
            Path().apply {
                moveTo(0f, 0f)
                if (currentTrackerPhase == "CHECKED") {
                    lineTo(width - x2, 0f)
                    lineTo((width + x).toFloat(), (height / 2).toFloat())
                    lineTo(width - x2, height)
                } else {
                    lineTo(width - x3, 0f)
                    lineTo((width + x4).toFloat(), (height / 2).toFloat())
                    lineTo(width - x3, height)
                }
                // Steps back from width - x2 or width - x3 to the corner, so the bottom edge spans
                // the full width.
                lineTo(width, height)
                // The left edge has no notch; filling Outline.Generic closes the open path back to
                // the origin.
                lineTo(0f, height)
            }
        return Outline.Generic(path)
    }
}
