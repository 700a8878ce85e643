/*
 * Emits one constant Text from a composable, and the preview function calls it so tooling shows it
 * on a background.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
fun FooterRowView(){
    Text("Hello world!");
}

@Preview(showBackground = true)
@Composable
fun FooterRowViewPreview() {
    FooterRowView();
}
