/*
 * Draws a sample card body with all text hard-coded. A headline place name sits above a row that
 * holds a date range and a reference code, both in the body font. The card showcase reuses it as
 * the content of two cards. One of those cards has a text header, and the other has a large icon
 * header and an overlay.
 */
package com.cynorix.mobile.library.compose.composables.elements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Suppress("FunctionNaming")
@Composable
internal fun ExampleTwoStringCard() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "San Francisco, CA",
                style = AirlineDimens.getFonts().headline()
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "Wed, April 14 - 17, 2021",
                style = AirlineDimens.getFonts().body()
            )
            // The weighted spacer takes the leftover width in the row. This pushes the reference
            // code to the far end, away from the dates; without it the two texts would sit next to
            // each other.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "#123ABC",
                style = AirlineDimens.getFonts().body()
            )
        }
    }
}
