package com.cynorix.mobile.android.basemodule.flydeltaui.scanner

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Scanner overlay shape
 *
 * @property cutoutCornerRadius Corner radius of the cutout, in dp.
 * @property cutoutPadding Padding to include between the scanner and the cutout, in dp.
 * @property cutoutVerticalPerHorizontal
 * Vertical portion of the height per horizontal portion of the width of the cutout.
 */
internal data class ScannerOverlayShape(
    private val cutoutCornerRadius: Int,
    private val cutoutPadding: Int,
    private val cutoutVerticalPerHorizontal: Float
) : Shape {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val mainShapePath = Path().apply {
            addRect(Rect(0f, 0f, size.width, size.height))
        }

        // Sizes arrive in pixels, but the padding is passed in dp together with the density.
        val cutoutSize = cutoutSize(
            availableWidthPx = size.width,
            availableHeightPx = size.height,
            scannerPaddingDp = cutoutPadding,
            cutoutVerticalPerHorizontal = cutoutVerticalPerHorizontal,
            density = density.density
        )

        val cutoutWidth = cutoutSize.width
        val cutoutHeight = cutoutSize.height
        // Half the leftover space goes on each side, which centres the cutout. For example, width
        // 1000 and cutout 600 give an offset of 200.
        val leftOffset = (size.width - cutoutWidth) * 0.5f
        val topOffset = (size.height - cutoutHeight) * 0.5f

        val innerCutoutRect = Rect(leftOffset, topOffset, leftOffset + cutoutWidth, topOffset + cutoutHeight)

        // Converts dp to px. For example, radius 8 at density 2.5 gives 20px.
        val cornerRadiusPx = cutoutCornerRadius * density.density
        val cutoutPath = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = innerCutoutRect,
                    cornerRadius = CornerRadius(cornerRadiusPx, cornerRadiusPx)
                )
            )
        }

        // Full rectangle minus the rounded cutout in the middle
        val resultPath = Path().apply {
            // Difference removes the cutout from the full rectangle, leaving a hole.
            op(mainShapePath, cutoutPath, PathOperation.Difference)
        }

        // Generic is required because the shape has a hole, so it is neither a plain rectangle nor
        // a rounded rectangle.
        return Outline.Generic(resultPath)
    }
}

/**
 * The cutout's size in px: as wide as the scanner less the padding on each side and as tall as its
 * ratio gives; a cutout that would be taller than the room left is fitted to the height instead.
 */
internal fun cutoutSize(
    availableWidthPx: Float,
    availableHeightPx: Float,
    scannerPaddingDp: Int,
    cutoutVerticalPerHorizontal: Float,
    density: Float
): Size {
    val paddingPx = scannerPaddingDp * density
    val maxWidth = (availableWidthPx - 2 * paddingPx).coerceAtLeast(0f)
    val maxHeight = (availableHeightPx - 2 * paddingPx).coerceAtLeast(0f)
    val width = if (cutoutVerticalPerHorizontal > 0f) {
        minOf(maxWidth, maxHeight / cutoutVerticalPerHorizontal)
    } else {
        maxWidth
    }
    return Size(width, width * cutoutVerticalPerHorizontal)
}
