package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.tripsupport.views.states.FlightDetailsSectionUiState
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ExpandableViewType
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import dimens.DimensionIds
import flight.card.FlightDisplayCardModel

/**
 * Displays the original flight details view, including expandable flight information.
 *
 * @param flightDetailsSectionUiState The UI state containing the necessary data to render the flight details view.
 * @param isExpanded Initial state indicating whether the flight details view should be expanded by default.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun OriginalFlightDetailsView(
    flightDetailsSectionUiState: FlightDetailsSectionUiState,
    isExpanded: Boolean = false
) {
    // The test tag comes from a string resource, so UI tests should read that same resource rather
    // than a literal.
    primaryCard(modifier = Modifier.testTag(stringResource(ResourceIds3.originalFlightDetailsTestTag))) {
        // Remembered without a key, so isExpanded only seeds the first composition; later changes
        // to that argument are ignored while the card stays in the composition.
        val expanded = remember {
            mutableStateOf(isExpanded)
        }
        // The MutableState itself is passed, not its value, so ExpandableView can flip it on a
        // header tap and this card recomposes.
        ExpandableView(
            isExpanded = expanded,
            expandableViewType = ExpandableViewType.CARD,
            bodyContent = {
                OriginalFlightDetailsBodyContent(flightDetailsSectionUiState)
            }, headerContent = {
                OriginalFlightDetailsHeaderContent(flightDetailsSectionUiState)
            })
    }
}

@Composable
private fun OriginalFlightDetailsBodyContent(flightDetailsSectionUiState: FlightDetailsSectionUiState) {
    // The top padding separates the first flight from the header. Later flights are spaced by
    // mediumMargin.
    Column(
        modifier = Modifier.padding(top = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        // A null itinerary list renders an empty column instead of failing, so an expanded card
        // can show no flights.
        flightDetailsSectionUiState.originalFlightCards.value?.forEach {
            FlightCardView(it)
        }
    }
}

/**
 * Composable function that displays the header content for the original flight details.
 * The header includes an optional status icon and the localized title.
 * The status icon is displayed based on the provided flight status string.
 *
 * @param flightDetailsSectionUiState The UI state containing flight details information.
 *   This state provides the flight status used to determine the status icon to be displayed in the header.
 */
@Composable
private fun OriginalFlightDetailsHeaderContent(flightDetailsSectionUiState: FlightDetailsSectionUiState) {
    // The gap only appears between children, so with no status icon the title sits at the start
    // with no leading space.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Get the resource ID and color for the icon based on flight status.
        val iconInfo = getIropStatusIconInfo(flightDetailsSectionUiState.originalFlightCards.value?.firstOrNull()?.iropAlertType)
        // Display the primary icon if icon information is available.
        iconInfo?.let {
            PrimaryIcon(
                iconItem = IconItem(drawableRes = it.first, contentDescription = ""),
                modifier = Modifier.size(dimensionResource(DimensionIds.iconSize)),
                tint = it.second
            )
        }

        // Display the localized title.
        Text(
            text = stringResource(ResourceIds3.originalFlightDetailsTitle),
            style = AirlineDimens.fonts.title,
        )
    }
}

/**
 * Returns the resource ID and color for the icon based on the given flight status.
 * The icon and color are determined by specific flight statuses such as cancelled or delayed.
 *
 * @param flightStatus The status of the flight as a String. Possible values include:
 *                      "CXLD", "CXLD_PROTECT", "CXLD_CLEANED", "DLYD", "DLYD_PROTECT", "DLYD_CLEANED".
 * @return A Pair containing the resource ID of the icon and its color, or null if no matching status is found.
 * @see Pair
 * @see ResourceIds4.cancelledFlightIcon - Icon resource ID for a cancelled flight.
 * @see ResourceIds4.delayedFlightIcon - Icon resource ID for a delayed flight.
 */
@Composable
private fun getIropStatusIconInfo(flightStatus: String?): Pair<Int, Color>? {
    // Matching is exact and case-sensitive. Null or any unlisted code yields null, so the header
    // shows the title with no icon. Each group of three codes shares one icon and one color.
    return when (flightStatus) {
        "CXLD_PROTECT", "CXLD", "CXLD_CLEANED" -> Pair(
            ResourceIds4.cancelledFlightIcon,
            AirlineDimens.colors.error
        )

        "DLYD", "DLYD_PROTECT", "DLYD_CLEANED" -> Pair(
            ResourceIds4.delayedFlightIcon,
            AirlineDimens.colors.warning
        )

        else -> null
    }
}

/**
 * One original flight with no data, so the header shows no status icon. The card starts collapsed
 * because the view's isExpanded argument is left at its default of false.
 */
@Preview(showBackground = true, showSystemUi = true, apiLevel = 31)
@Composable
private fun OriginalFlightDetailsViewPreview() {
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        ),
        content = {
            OriginalFlightDetailsView(
                FlightDetailsSectionUiState(
                    showOriginalFlight = mutableStateOf(true),
                    originalFlightCards = mutableStateOf(listOf(FlightDisplayCardModel(1, 1, null)))
                )
            )
        })
}
