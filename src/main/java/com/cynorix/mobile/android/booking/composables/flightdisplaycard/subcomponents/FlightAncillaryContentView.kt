/*
 * Lays out a flight card's ancillary row. A left column lists the starting ancillary labels and a
 * right-aligned limited-availability note can appear beside it, both read from a
 * FlightAncillaryContentViewModel. Each label's color comes from comparing its exact text with
 * three highlight string resources. Private sample composables build view models from fixed lists,
 * and one of them is wrapped in PageView.
 */
package com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.viewmodel.FlightAncillaryContentViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
private fun BasicFlightAncillaryContent() {
    // Sample with one label and an availability note, so both sides of the row render.
    FlightAncillaryContent(
        FlightAncillaryContentViewModel(
            getSingleStartingAncillaryList(),
            "X left at this price"
        )
    )
}

@Composable
private fun BasicFlightAncillaryContentWithoutLimitedAvailability() {
    // Omits the second constructor argument, so the availability side depends on the view model's
    // default for it.
    FlightAncillaryContent(
        FlightAncillaryContentViewModel(
            getSingleStartingAncillaryList()
        )
    )
}

/**
 * isExpanded affects only horizontal padding: true gives mediumPadding, while false and null both
 * give noMargin.
 */
@Composable
fun FlightAncillaryContent(
    flightAncillaryContentViewModel: FlightAncillaryContentViewModel,
    isExpanded: MutableState<Boolean>? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                horizontal = if (isExpanded?.value == true) {
                    AirlineDimens.mediumPadding
                } else {
                    AirlineDimens.noMargin
                },
                vertical = AirlineDimens.noMargin
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // A null list drops the whole column. Both children use weight(1f), so when both are
        // present each gets half the row width.
        flightAncillaryContentViewModel.startingAncillaryList?.let {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                // Labels render in list order, spaced by the xSmallIconSize dimension.
                it.forEach { ancillaryText ->
                    Text(
                        text = ancillaryText,
                        style = AirlineDimens.fonts.textStyle,
                        color = ancillaryContentTextColor(ancillaryText),
                    )
                }
            }
        }
        flightAncillaryContentViewModel.limitedAvailabilityContent?.let {
            // The note is end-aligned within its weighted share, pushing it to the row's right
            // edge.
            Text(
                modifier = Modifier.weight(1f),
                text = it,
                textAlign = TextAlign.End,
                style = AirlineDimens.fonts.textStyle,
                color = AirlineDimens.colors.limitedAvailabilityText,
            )
        }
    }

}

// Ancillary labels matching one of the highlighted resource strings get the highlight color.
@Composable
fun ancillaryContentTextColor(ancillaryText: String) = if (ancillaryText == stringResource(ResourceIds.ancillaryHighlightPrimary) ||
    ancillaryText == stringResource(ResourceIds.ancillaryHighlightSecondary) ||
    ancillaryText == stringResource(ResourceIds.ancillaryHighlightTertiary)
) {
    AirlineDimens.colors.highlightText
} else {
    // Matching is exact and case-sensitive against the resolved resource text, so any other
    // spelling falls back to defaultText.
    AirlineDimens.colors.defaultText
}

@Composable
private fun MultipleFlightAncillaryContent() {
    // Sample with two labels stacked vertically plus the availability note.
    FlightAncillaryContent(
        FlightAncillaryContentViewModel(
            getLongerStartingAncillaryList(),
            "X left at this price"
        )
    )
}

private fun getSingleStartingAncillaryList() = listOf(
    "Certificate Applied"
)

private fun getLongerStartingAncillaryList() = listOf(
    "Certificate Applied",
    "Nonrefundable"
)

@Composable
private fun FlightAncillaryContentPreview() {
    // Only the single-label sample is placed inside PageView.
    PageView {
        BasicFlightAncillaryContent()
    }
}
