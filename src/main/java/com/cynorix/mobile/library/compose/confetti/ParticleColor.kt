package com.cynorix.mobile.library.compose.confetti

import androidx.compose.ui.graphics.Color

/**
 * Provides individual color attributes of each particle
 */
data class ParticleColor(
    val startColor: Color,
    val endColor: Color,
    val outlineColor: Color?,
    val particleAlpha: Float?
)
