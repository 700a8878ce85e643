/*
 * Shows a fixed-height gray banner holding one underlined, link-colored text. Tapping that text
 * passes the model's card type and partner code to onLinkClick. A private preview renders the
 * banner inside a PageView with the model's default data.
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
 * A fixed height keeps the banner the same size whatever the text length, and the text stays
 * centered within it.
 */
private val ViewHeight = 88.dp

/**
 * When no onLinkClick is passed, the default does nothing, so taps are ignored.
 */
@Composable
fun PeltaNiaSearchEligibleView(
    data: TrackerDataModel,
    onLinkClick: (TrackerState, String?) -> Unit = { _, _ -> },
) {
    // Padding comes after background, so gray fills the whole 88dp, padding included.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(ViewHeight)
            .background(Color.Gray)
            .padding(AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Only the text is clickable, not the rest of the banner.
        Text(
            text = "Find Sky Club locations",
            modifier = Modifier.clickable {
                // The callback's second parameter is nullable, so handlers must cope with a
                // missing partner code.
                onLinkClick(data.cardType, data.partnerCode)
            },
            style = AirlineDimens.fonts.body.copy(
                color = AirlineDimens.colors.link,
                textDecoration = TextDecoration.Underline,
            ),
        )
    }
}

@Composable
private fun PeltaNiaSearchEligibleViewPreview() {
    // The preview uses a dark-enabled top bar config.
    PageView(
        model = TopAppBarConfig(darkEnabled = true)
    ) {
        // Test data
        PeltaNiaSearchEligibleView(TrackerDataModel.default)
    }
}
