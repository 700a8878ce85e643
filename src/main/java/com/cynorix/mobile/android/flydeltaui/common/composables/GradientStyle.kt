/*
 * Holds a brush with an optional stroke width and an opacity that defaults to fully opaque.
 */
package com.cynorix.mobile.android.flydeltaui.common.composables

import androidx.compose.ui.graphics.Brush

data class GradientStyle(
    val brush: Brush,
    val strokeWidth: Float? = null,
    val alpha: Float = 1.0f
)
