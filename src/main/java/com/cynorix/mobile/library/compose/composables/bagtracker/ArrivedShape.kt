package com.cynorix.mobile.library.compose.composables.bagtracker

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * A custom [Shape] representing a rectangle whose left edge has an inward notch,
 * with the notch depth depending on the baggage [status].
 *
 * @param status The current baggage state:
 * - `"ARRIVED"`: The notch tip is placed at 9% of the width.
 * - Any other value: The notch tip is placed at a third of the width, minus 12px.
 */
class ArrivedShape(private val status: String) : Shape {
    /**
     * Creates a notched [Outline] based on the baggage [status].
     *
     * @param size The [Size] available for drawing the shape.
     * @return A generic outline path forming the notched shape.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val width = size.width
        val height = size.height
        // Notch tip for "ARRIVED": 9% of width, e.g. 27f for a 300f-wide shape.
        val x = (width * 9) / 100
        // Shadows the size parameter; one third of width, so a 300f-wide shape puts the other
        // notch tip at 100f - 12f = 88f.
        val size = width / 3
        val path =
            Path().apply {
                moveTo(0f, 0f)
                lineTo(width, 0f)
                lineTo(width, height)
                if (status == "ARRIVED") {
                    lineTo(width, height)
                    lineTo(0f, height)
                    lineTo(x.toFloat(), (height / 2).toFloat())
                } else {
                    lineTo(width, height)
                    lineTo(0f, height)
                    // For widths under 36f, size - 12f is negative and the tip falls left of the
                    // shape's bounds.
                    lineTo(size - 12f, (height / 2).toFloat())
                }
            }
        return Outline.Generic(path)
    }
}
