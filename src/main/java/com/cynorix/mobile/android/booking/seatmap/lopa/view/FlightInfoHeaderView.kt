/*
 * Renders one fixed "Hello world!" Text from a composable, plus a preview function that draws it
 * on a background.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun FlightInfoHeaderView(){
    Text("Hello world!")
}

@Preview(showBackground = true)
@Composable
fun FlightInfoHeaderViewPreview() {
    FlightInfoHeaderView();
}
