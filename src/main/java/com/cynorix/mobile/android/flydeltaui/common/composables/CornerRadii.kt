/*
 * Four corner radii. CornerRadii(8f) sets all four to 8, because the other corners default to
 * topLeft.
 */
package com.cynorix.mobile.android.flydeltaui.common.composables

internal data class CornerRadii(
    val topLeft: Float,
    val topRight: Float = topLeft,
    val bottomLeft: Float = topLeft,
    val bottomRight: Float = topLeft
)
