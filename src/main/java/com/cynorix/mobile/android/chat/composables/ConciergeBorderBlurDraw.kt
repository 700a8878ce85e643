/*
 * Draws a faint blurred glow just outside a rounded rectangle filling the draw area, colored by a
 * shader made from the given brush at the current size.
 */
package com.cynorix.mobile.android.chat.composables

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp

internal class ConciergeBorderBlurDraw(private val shaderBrush: ShaderBrush) {
    operator fun invoke(drawScope: DrawScope) {
        val canvas = drawScope.drawContext.canvas.nativeCanvas
        val width = drawScope.size.width
        val height = drawScope.size.height
        val cornerRadiusX = with(drawScope) { 28.dp.toPx() }
        val cornerRadiusY = with(drawScope) { 28.dp.toPx() }


        // OUTER blur paints only the 25px fuzz beyond the shape's edge, and alpha 100 of 255 keeps
        // it faint.
        val paint = Paint().apply {
            shader = shaderBrush.createShader(drawScope.size)
            alpha = 100

            maskFilter =
                BlurMaskFilter(25f, BlurMaskFilter.Blur.OUTER)
        }

        canvas.drawRoundRect(0f, 0f, width, height, cornerRadiusX, cornerRadiusY, paint)
    }
}
