/*
 * Holds the minimum, maximum and starting zoom scales, plus a switch that turns on double-tap
 * zoom-out.
 */
package com.cynorix.mobile.library.compose.util

class ZoomConfig(
        val minZoomScale: Float,
        val maxZoomScale: Float,
        val zoomScale: Float,
        val doubleTapToZoomOut: Boolean
)
