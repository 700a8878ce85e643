/*
 * Composable that shows one fixed text line, plus a preview with a background that renders it
 * unchanged in the IDE.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun SeatAttributesView() {
    Text("Hello world!")
}

@Preview(showBackground = true)
@Composable
fun SeatAttributesViewPreview() {
    SeatAttributesView()
}
