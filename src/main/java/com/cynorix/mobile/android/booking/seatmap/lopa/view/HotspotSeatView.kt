/*
 * Shows a placeholder hotspot seat view that only renders fixed text, plus a preview drawing it on
 * a background.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
 fun HotspotSeatView() {
    Text(text = "Hello world!")
}

@Preview(showBackground = true)
@Composable
fun HotspotSeatViewPreview() {
    HotspotSeatView()
}
