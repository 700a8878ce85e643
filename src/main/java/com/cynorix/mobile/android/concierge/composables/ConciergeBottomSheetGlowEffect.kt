/*
 * Wraps composable content in a box whose background is a blurred, multi-coloured
 * rounded-rectangle glow that spills outward around the content. The sweep-gradient brush is built
 * during composition and reused by the draw lambda, which asks it for a shader sized to the box on
 * each draw. Two outer-blur passes, a wide translucent one and then a narrower opaque one, stack
 * into one halo.
 */
package com.cynorix.mobile.android.concierge.composables

import android.graphics.BlurMaskFilter
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SweepGradientShader
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.chat.ChatColors
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private val glowTopPadding = 100.dp
private val glowCornerRadius = AirlineDimens.mediumPadding * 2

/**
 * A composable that draws a two-layer blurred sweep-gradient glow behind the content,
 * with the content padded down from the top.
 */
@Composable
fun ConciergeBottomSheetGlow(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Colors are resolved here, during composition, and captured by the brush, so the draw phase
    // never reads resources.
    val sweepGradientBrush = conciergeGlowShaderBrush()

    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(top = glowTopPadding)
            .drawBehind {
                // Padding comes before drawBehind in the chain, so size excludes the 100dp top gap
                // and the rectangle hugs the content while the glow spreads into that gap.
                val rect = RectF(0f, 0f, size.width, size.height)
                val cornerRadius = glowCornerRadius.toPx()

                // Layer 1: Wider, softer outer glow
                drawContext.canvas.nativeCanvas.drawRoundRect(
                    rect,
                    cornerRadius,
                    cornerRadius,
                    Paint().apply {
                        shader = sweepGradientBrush.createShader(size)
                        // 180 of 255 is about 71% opacity; the OUTER blur paints only outside the
                        // shape, so this 400 px halo leaves the content area unpainted.
                        alpha = 180
                        maskFilter = BlurMaskFilter(400f, BlurMaskFilter.Blur.OUTER)
                        isAntiAlias = true
                    }
                )
                // Layer 2: Tighter, fully opaque glow
                drawContext.canvas.nativeCanvas.drawRoundRect(
                    rect,
                    cornerRadius,
                    cornerRadius,
                    Paint().apply {
                        // This pass is drawn second, so its narrower 200 px full-opacity halo sits
                        // on top of the wide one near the edges.
                        shader = sweepGradientBrush.createShader(size)
                        alpha = 255
                        maskFilter = BlurMaskFilter(200f, BlurMaskFilter.Blur.OUTER)
                        isAntiAlias = true
                    }
                )
            },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Creates a sweep gradient shader brush for the Concierge Glow effect.
 */
@Composable
fun conciergeGlowShaderBrush(): ShaderBrush {
    // The declaration order of GlowGradientStop sets the color order around the sweep, which is
    // centred on the given size. With no stops passed, the colors are spaced evenly.
    val colors = GlowGradientStop.values().map { it.colorProvider() }
    return object : ShaderBrush() {
        override fun createShader(size: Size): Shader {
            return SweepGradientShader(
                colors = colors,
                center = size.center
            )
        }
    }
}

/**
 * These colors come from colorResource, so they can only be read from composable code.
 */
internal val glowBlueColor: Color
    @Composable get() = colorResource(id = ChatColors.glowBlue)

internal val glowPinkColor: Color
    @Composable get() = colorResource(id = ChatColors.glowPink)
