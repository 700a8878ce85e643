/*
 * Renders a fixed-height yellow card with a title, a remaining-visits line and a tappable "View
 * visit history" link that hands the card's state and partner code back to the caller. The private
 * preview shows the card with default tracker data inside a page wrapper.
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import peltania.TrackerDataModel
import peltania.TrackerState

/**
 * A fixed height keeps the card the same size whatever the text lines hold.
 */
private val cardHeight = 176.dp

@Composable
fun PeltaNiaVisitCounterView(
    data: TrackerDataModel,
    onLinkClick: (cardType: TrackerState, partnerCode: String?) -> Unit = { _, _ -> },
) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxWidth()
            .height(cardHeight)
            .background(Color.Yellow)
            .padding(AirlineDimens.mediumPadding)
    ) {
        Text(
            text = stringResource(ResourceIds3.visitCounterTitle),
            style = AirlineDimens.fonts.bodyStyle(),
        )
        // Only the limited-visits state shows counts, so visitsAvailable 3 and maxAllowedVisit 5
        // read "3 of 5 visits remaining". Every other TrackerState falls back to the
        // no-information message.
        Text(
            text = when(data.cardType) {
                is TrackerState.LimitedVisits -> {
                    // The cast restates the type the branch has just tested.
                    val visitState = data.cardType as TrackerState.LimitedVisits
                    "${visitState.visitsAvailable} of ${visitState.maxAllowedVisit} visits remaining"
                }
                else -> {
                    "No visit information available"
                }
            },
            style = AirlineDimens.fonts.bodyStyle(),
        )
        // On tap this passes the current cardType and partnerCode, which may be null, to
        // onLinkClick. The default callback ignores both.
        Text(
            text = "View visit history",
            modifier = Modifier.clickable { onLinkClick(data.cardType, data.partnerCode) },
            style = AirlineDimens.fonts.bodyStyle().copy(
                color = AirlineDimens.colors.linkColor(),
                textDecoration = TextDecoration.Underline
            )
        )
    }
}

/**
 * This preview renders TrackerDataModel.default inside a PageView whose top bar config has
 * darkEnabled set.
 */
@Composable
private fun PeltaNiaVisitCounterViewPreview() {
    PageView(
        model = TopAppBarConfig(darkEnabled = true),
        content = {
            PeltaNiaVisitCounterView(data = TrackerDataModel.default)
        })
}
