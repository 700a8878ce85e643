/*
 * Shows a single fixed line of text, with a preview that renders it.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun TitleView() {
    Text("Hello world!")
}

@Composable
@Preview(showBackground = true)
fun TitleViewPreview() {
    TitleView()
}
