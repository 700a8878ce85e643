/*
 * Builds sweep-gradient brushes from the GradientStop table and applies one alpha to every stop.
 * conciergeGradient passes position-colour pairs to Brush.sweepGradient. The shader-brush variant
 * resolves colours during composition and builds a new shader for each drawn size, which lets the
 * TRANSITION_B stop move.
 */
package com.cynorix.mobile.android.flydeltaui.common.composables

import android.graphics.Shader
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.SweepGradientShader

@Composable
fun conciergeGradient(alpha: Float = 1f): Brush = GradientStop.values().toSweepGradient(alpha)

/** [earlyStopColorFraction] moves the early (secondary) stop along the sweep; by default it stays where it is. */
@Composable
fun conciergeGradientShaderBrush(
    alpha: Float = 1f,
    earlyStopColorFraction: Float = GradientStop.TRANSITION_B.position,
): ShaderBrush {
    // Colours are resolved here because colorProvider is composable and createShader is not. copy
    // replaces alpha rather than scaling it, so 0.5 gives every stop half opacity.
    val colors = GradientStop.values().map { it.colorProvider().copy(alpha = alpha) }
    return object : ShaderBrush() {
        override fun createShader(size: Size): Shader {
            return SweepGradientShader(
                center = size.center,
                colors = colors,
                colorStops = GradientStop.values().map {
                    // Stops must stay ascending, so the fraction should lie between 0.01 and
                    // 0.495.
                    if (it == GradientStop.TRANSITION_B) earlyStopColorFraction else it.position
                })
        }
    }
}

@Composable
private fun Array<GradientStop>.toSweepGradient(alpha: Float = 1f): Brush {
    return Brush.sweepGradient(*map { stop ->
        stop.position to stop.colorProvider()
            .copy(alpha = alpha)
    }.toTypedArray())
}
