/*
 * Compose Modifier extensions that draw the outline of one piece of a stacked group of elements: a
 * bottom piece with rounded lower corners, plain middle pieces, a middle piece whose top and
 * bottom edges are split into two separately colored halves, and top pieces with one rounded upper
 * corner. Each function reads LocalDensity inside Modifier.composed to turn the Dp stroke width
 * and the shared corner radius into pixels. It then draws lines and quarter-circle arcs in
 * drawBehind, so the element's content paints over them. Lines sit on the element's edges, so half
 * of each stroke falls outside the bounds.
 */
package com.cynorix.mobile.android.booking.v6

import android.annotation.SuppressLint
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private val DEFAULT_STROKE_WIDTH = 2.dp
/**
 * Corner radius shared by every arc drawn here and by both outline shapes; changing it also moves
 * line end points, since straight segments stop radiusPx short of each rounded corner.
 */
private val DEFAULT_BORDER_RADIUS = AirlineDimens.smallSpacing
/**
 * Positional order is topStart, topEnd, bottomEnd, bottomStart, so only the two bottom corners are
 * rounded, matching the arcs drawn by bottomElementBorder.
 */
val BOTTOM_OUTLINE_SHAPE = RoundedCornerShape(0.dp, 0.dp, DEFAULT_BORDER_RADIUS, DEFAULT_BORDER_RADIUS)
/**
 * Mirror of the bottom shape: only the two top corners are rounded, with the same radius.
 */
val TOP_OUTLINE_SHAPE = RoundedCornerShape(
    topStart = DEFAULT_BORDER_RADIUS,
    topEnd = DEFAULT_BORDER_RADIUS,
    bottomStart = 0.dp,
    bottomEnd = 0.dp,
)

/**
 * Draws a single-colored outline with both bottom corners rounded and no error-color variant. The
 * left and right edges run from the top down to height minus radius, quarter arcs turn them into
 * the bottom edge spanning radius to width minus radius, and a straight top edge closes the box.
 * Arc angles use 0 degrees at three o'clock growing clockwise, so 90 to 180 is the bottom-left
 * quarter and 0 to 90 the bottom-right.
 */
@SuppressLint("ComposableModifierFactory")
@Composable
fun Modifier.bottomElementBorder(
    strokeWidth: Dp = DEFAULT_STROKE_WIDTH,
    color: Color = AirlineDimens.colors.defaultBorder,
): Modifier = this.then(Modifier.composed {
    // Get density to convert Dp to Px for Canvas drawing
    val density = LocalDensity.current
    // Pixel sizes are computed when the composed block runs rather than on each draw; a density
    // change recomposes the block and refreshes them.
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    // Example: with radiusPx 8 on a 48 px tall element, the left line stops at y 40 and the arc's
    // 16 px box starts at y 32, so the arc is centered at (8, 40) and joins the line at (0, 40)
    // and the bottom edge at (8, 48).
    val radiusPx = with(density) { DEFAULT_BORDER_RADIUS.toPx() }
    // Use drawBehind to render the border before the element's content
    Modifier.drawBehind {
        // Left line
        drawLine(
            color = color,
            start = Offset(
                x = 0f,
                y = 0f,
            ),
            end = Offset(
                x = 0f,
                y = this.size.height - radiusPx,
            ),
            strokeWidth = strokeWidthPx,
        )

        // Bottom-Left Corner
        drawArc(
            color = color,
            startAngle = 90f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(0f, this.size.height - radiusPx * 2),
            size = Size(radiusPx * 2, radiusPx * 2),
            style = Stroke(width = strokeWidthPx),
        )

        // Bottom Line
        drawLine(
            color = color,
            start = Offset(
                x = radiusPx,
                y = this.size.height,
            ),
            end = Offset(
                x = this.size.width - radiusPx,
                y = this.size.height,
            ),
            strokeWidth = strokeWidthPx,
        )

        // Bottom-Right Corner
        drawArc(
            color = color,
            startAngle = 0f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(this.size.width - radiusPx * 2, this.size.height - radiusPx * 2),
            size = Size(radiusPx * 2, radiusPx * 2),
            style = Stroke(width = strokeWidthPx),
        )

        // Right Line
        drawLine(
            color = color,
            start = Offset(
                x = this.size.width,
                y = 0f,
            ),
            end = Offset(
                x = this.size.width,
                y = this.size.height - radiusPx,
            ),
            strokeWidth = strokeWidthPx,
        )

        // Top line
        drawLine(
            color = color,
            start = Offset(
                x = 0f,
                y = 0f,
            ),
            end = Offset(
                x = this.size.width,
                y = 0f,
            ),
            strokeWidth = strokeWidthPx,
        )
    }
})

/**
 * Draws a plain rectangle with square corners, with all four edges in errorColor when
 * isInErrorState is true and in defaultColor otherwise. Because isInErrorState has no default and
 * follows the defaulted strokeWidth, callers pass it by name to keep the default width.
 */
@SuppressLint("ComposableModifierFactory")
@Composable
fun Modifier.middleElementBorder(
    strokeWidth: Dp = DEFAULT_STROKE_WIDTH,
    isInErrorState: Boolean,
    defaultColor: Color = AirlineDimens.colors.defaultBorder,
    errorColor: Color = AirlineDimens.colors.errorBorder,
): Modifier = this.then(Modifier.composed {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val radiusPx = with(density) { DEFAULT_BORDER_RADIUS.toPx() }

    Modifier.drawBehind {
        val leftLineBorderColor = if (isInErrorState) {
            errorColor
        } else defaultColor
        // Left Border
        drawLine(
            color = leftLineBorderColor,
            start = Offset(0f, 0f),
            end = Offset(0f, this.size.height),
            strokeWidth = strokeWidthPx,
        )

        val rightLineBorderColor = if (isInErrorState) {
            errorColor
        } else defaultColor
        // Right Border
        drawLine(
            color = rightLineBorderColor,
            start = Offset(this.size.width, 0f),
            end = Offset(this.size.width, this.size.height),
            strokeWidth = strokeWidthPx,
        )

        val topLineBorderColor = if (isInErrorState) {
            errorColor
        } else defaultColor
        // Top Border
        drawLine(
            color = topLineBorderColor,
            start = Offset(0f, 0f),
            end = Offset(this.size.width, 0f),
            strokeWidth = strokeWidthPx,
        )

        val bottomLineBorderColor = if (isInErrorState) {
            errorColor
        } else defaultColor
        // Bottom Border
        drawLine(
            color = bottomLineBorderColor,
            start = Offset(0f, this.size.height),
            end = Offset(this.size.width, this.size.height),
            strokeWidth = strokeWidthPx,
        )
    }
})

/**
 * Draws only the top and bottom edges, each split at the horizontal midpoint so the left and right
 * halves show their error states independently; no vertical edges are drawn.
 */
@SuppressLint("ComposableModifierFactory")
@Composable
fun Modifier.splitElementMiddleBorder(
    strokeWidth: Dp = DEFAULT_STROKE_WIDTH,
    defaultColor: Color = AirlineDimens.colors.defaultBorder,
    errorColor: Color = AirlineDimens.colors.errorBorder,
    isLeftInError: Boolean,
    isRightInError: Boolean,
): Modifier = this.then(Modifier.composed {
    // Get density to convert Dp to Px for Canvas drawing
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    // Use drawBehind to render the border before the element's content
    Modifier.drawBehind {
        val leftColor = if (isLeftInError) errorColor else defaultColor
        val rightColor = if (isRightInError) errorColor else defaultColor
        // Example: on a 300 px wide element with only isRightInError true, both edges are
        // defaultColor from x 0 to 150 and errorColor from 150 to 300.
        val midPoint = this.size.width / 2

        // For left side
        drawLine(
            color = leftColor,
            start = Offset(0f, 0f),
            end = Offset(midPoint, 0f),
            strokeWidth = strokeWidthPx,
        )
        // For right side
        drawLine(
            color = rightColor,
            start = Offset(midPoint, 0f),
            end = Offset(this.size.width, 0f),
            strokeWidth = strokeWidthPx,
        )

        // For left side
        drawLine(
            color = leftColor,
            start = Offset(0f, this.size.height),
            end = Offset(midPoint, this.size.height),
            strokeWidth = strokeWidthPx,
        )
        // For right side
        drawLine(
            color = rightColor,
            start = Offset(midPoint, this.size.height),
            end = Offset(this.size.width, this.size.height),
            strokeWidth = strokeWidthPx,
        )
    }
})

/**
 * Draws the right, top and bottom edges in one color chosen by isInErrorState and leaves the left
 * edge open. The top-right corner is rounded by a 270 to 360 degree arc (twelve to three o'clock)
 * whose box is anchored at width minus twice the radius. The top line stops radiusPx short of the
 * right edge, while the right line runs the full height from y 0.
 */
@SuppressLint("ComposableModifierFactory")
@Composable
fun Modifier.topEndElementBorder(
    strokeWidth: Dp = DEFAULT_STROKE_WIDTH,
    isInErrorState: Boolean,
    defaultColor: Color = AirlineDimens.colors.defaultBorder,
    errorColor: Color = AirlineDimens.colors.errorBorder,
): Modifier = composed {
    // Here composed is applied to the receiver and the drawing modifier is chained inside that
    // outer factory, one level deeper than in the sibling functions; the result still follows the
    // receiver's existing modifiers.
    then(composed {
        val density = LocalDensity.current
        val strokeWidthPx = with(density) { strokeWidth.toPx() }
        // Example: with radiusPx 8 on a 200 px wide element, the top line ends at x 192 and the
        // arc's 16 px box spans x 184 to 200, so the arc meets the line at (192, 0) and the right
        // edge at (200, 8).
        val radiusPx = with(density) { DEFAULT_BORDER_RADIUS.toPx() }

        Modifier.drawBehind {
            val borderColor = if (isInErrorState) {
                errorColor
            } else defaultColor

            // Right line
            drawLine(
                color = borderColor,
                start = Offset(
                    x = this.size.width,
                    y = 0f,
                ),
                end = Offset(
                    x = this.size.width,
                    y = this.size.height,
                ),
                strokeWidth = strokeWidthPx,
            )

            // Top line
            drawLine(
                color = borderColor,
                start = Offset(
                    x = 0f,
                    y = 0f,
                ),
                end = Offset(
                    x = this.size.width - radiusPx,
                    y = 0f,
                ),
                strokeWidth = strokeWidthPx,
            )

            // Bottom Line
            drawLine(
                color = borderColor,
                start = Offset(
                    x = 0f,
                    y = this.size.height,
                ),
                end = Offset(
                    x = this.size.width,
                    y = this.size.height,
                ),
                strokeWidth = strokeWidthPx,
            )

            // Top-Right Corner
            drawArc(
                color = borderColor,
                startAngle = 270f,
                sweepAngle = 90f,
                useCenter = false,
                topLeft = Offset(this.size.width - radiusPx * 2, 0f),
                size = Size(radiusPx * 2, radiusPx * 2),
                style = Stroke(width = strokeWidthPx),
            )
        }
    })
}

/**
 * Mirror of topEndElementBorder: draws the left, top and bottom edges in one color and leaves the
 * right edge open. The top-left corner is rounded by a 180 to 270 degree arc (nine to twelve
 * o'clock) in a box at the origin. The top line starts at radiusPx so it meets the arc's end,
 * while the left line runs the full height from y 0.
 */
@SuppressLint("ComposableModifierFactory")
@Composable
fun Modifier.topStartElementBorder(
    strokeWidth: Dp = DEFAULT_STROKE_WIDTH,
    isInErrorState: Boolean,
    defaultColor: Color = AirlineDimens.colors.defaultBorder,
    errorColor: Color = AirlineDimens.colors.errorBorder,
): Modifier = this.then(Modifier.composed {
    val density = LocalDensity.current
    val strokeWidthPx = with(density) { strokeWidth.toPx() }
    val radiusPx = with(density) { DEFAULT_BORDER_RADIUS.toPx() }

    Modifier.drawBehind {
        val borderColor = if (isInErrorState) {
            errorColor
        } else defaultColor

        // Left line
        drawLine(
            color = borderColor,
            start = Offset(
                x = 0f,
                y = 0f,
            ),
            end = Offset(
                x = 0f,
                y = this.size.height,
            ),
            strokeWidth = strokeWidthPx,
        )

        // Top line
        drawLine(
            color = borderColor,
            start = Offset(
                x = radiusPx,
                y = 0f,
            ),
            end = Offset(
                x = this.size.width,
                y = 0f,
            ),
            strokeWidth = strokeWidthPx,
        )

        // Bottom Line
        drawLine(
            color = borderColor,
            start = Offset(
                x = 0f,
                y = this.size.height,
            ),
            end = Offset(
                x = this.size.width,
                y = this.size.height,
            ),
            strokeWidth = strokeWidthPx,
        )

        // Top-Left Corner
        drawArc(
            color = borderColor,
            startAngle = 180f,
            sweepAngle = 90f,
            useCenter = false,
            topLeft = Offset(0f, 0f),
            size = Size(radiusPx * 2, radiusPx * 2),
            style = Stroke(width = strokeWidthPx),
        )
    }
})
