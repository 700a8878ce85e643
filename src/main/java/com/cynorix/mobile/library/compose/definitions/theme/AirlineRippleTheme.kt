/*
 * Supplies a ripple whose colour comes from a fixed hex string and whose alpha is zero when
 * dragged, focused or hovered, so only a press shows it, at 0.24.
 */
@file:Suppress("DEPRECATION_ERROR")

package com.cynorix.mobile.library.compose.definitions.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import ff.ColorParser

@Immutable
object AirlineRippleTheme : RippleTheme {

    @Composable
    override fun defaultColor() = ColorParser.parseHex("#00000000")

    @Composable
    override fun rippleAlpha() = RippleAlpha(
        draggedAlpha = 0f,
        focusedAlpha = 0f,
        hoveredAlpha = 0f,
        pressedAlpha = 0.24f,
    )
}
