/*
 * Draws a fixed-height green banner holding one underlined, link-colored text; tapping the text
 * hands the tracker's card type and partner code to the caller through onLinkClick. A private
 * preview shows the banner with default model data inside a page that has a back button.
 */
package com.cynorix.mobile.android.mydelta.PeltaNiaVisitTracker.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import peltania.TrackerDataModel
import peltania.TrackerState

/**
 * Total banner height, which includes the padding applied inside the Column.
 */
private val containerHeight = 88.dp

/**
 * onLinkClick defaults to a no-op, so the text is still clickable but does nothing unless the
 * caller passes a handler.
 */
@Composable
fun PeltaNiaSpendTrackerView(
    data: TrackerDataModel,
    onLinkClick: (TrackerState, String?) -> Unit = { _, _ -> },
) {
    // Background comes before padding in the chain, so the green fills the full 88dp and the
    // padding only insets the text.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(containerHeight)
            .background(Color.Green)
            .padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Copies the theme's body style and overrides only color and underline, so every other
        // body setting stays theme-driven.
        val style = AirlineDimens.fonts.body.copy(
            color = AirlineDimens.colors.link, textDecoration = TextDecoration.Underline
        )
        Text(text = "View spending progress",
            modifier = Modifier.clickable {
                // A null partnerCode is passed to the handler unchanged.
                onLinkClick(data.cardType, data.partnerCode)
            },
            style = style)
    }
}

/**
 * Renders the banner with TrackerDataModel.default inside a PageView whose top bar shows a back
 * button.
 */
@Composable
private fun PeltaNiaSpendTrackerViewPreview() {
    PageView(TopAppBarConfig(showBackButton = true)) { PeltaNiaSpendTrackerView(TrackerDataModel.default) }
}
