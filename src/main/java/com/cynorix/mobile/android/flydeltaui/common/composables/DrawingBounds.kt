/*
 * Four edge coordinates of a rectangle used as drawing bounds.
 */
package com.cynorix.mobile.android.flydeltaui.common.composables

internal data class DrawingBounds(
    val left: Float,
    val top: Float,
    val right: Float,
    val bottom: Float
)
