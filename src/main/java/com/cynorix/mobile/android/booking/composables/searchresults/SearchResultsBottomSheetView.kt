/*
 * Builds the content of a search-results bottom sheet that summarizes the original trip.
 * BottomSheetContent places a fixed-height peek header above a scrollable body inside PageView.
 * The header shows the price for the currently selected price-difference option and that option's
 * incremental amount. The body shows one flight card per itinerary, followed by a per-passenger
 * price breakdown and a total. The caller owns the selected option as a MutableState; this code
 * only reads it, so the header recomposes whenever the caller changes it. The preview functions
 * feed the same entry point with fixed sample data.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.StringIds
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.FlightDisplayCard
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchOriginalTripPassenger
import com.cynorix.mobile.android.booking.model.custom.FlightSearchOriginalTripsInfo
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.createFlightNumber
import com.cynorix.mobile.android.booking.model.custom.getFormattedDuration
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.DimensionIds

/**
 * Sample price string shared by the two non-infant passengers in the preview data below.
 */
private const val PASSENGER_VALUE = "$204.20"

/**
 * Entry point for the sheet. The Pair's first value selects the price to show, and its second
 * value is the difference text. A null info leaves the card and passenger lists empty, and the
 * prices fall back to resource strings.
 */
@Composable
fun BottomSheetContent(
    info: FlightSearchOriginalTripsInfo?,
    selectedPriceDifferenceOption: MutableState<Pair<String, String>?>
) {

    PageView(
        headerContent = {
            val selectedTitle = info?.getSelectedPrice(selectedPriceDifferenceOption.value?.first, LocalContext.current) ?: stringResource(
                id = StringIds.emptyPrice
            )
            OriginalFlightPeekContent(
                originalCost = selectedTitle,
                selectedPriceDifferenceOption
            )
        },
        content = {
            OriginalFlightCardsContent(info)
        },
    )
}

/**
 * Peek header: an "original trip" label on the left, with a right-aligned column of two price
 * lines on the right.
 */
@Composable
private fun OriginalFlightPeekContent(
    originalCost: String,
    selectedPriceDifferenceOption: MutableState<Pair<String, String>?>
) {

    // The fixed peekHeight keeps the collapsed sheet the same height whatever the prices are. The
    // bottom padding is smaller than the other three sides.
    Row(
        modifier = Modifier
            .height(dimensionResource(DimensionIds.peekHeight))
            .background(AirlineDimens.colors.primaryBackground())
            .padding(
                start = AirlineDimens.mediumPadding,
                top = AirlineDimens.mediumPadding,
                end = AirlineDimens.mediumPadding,
                bottom = AirlineDimens.xSmallMargin
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            val originalText = stringResource(id = StringIds.originalTripLabel)
            Text(
                text = originalText,
                style = AirlineDimens.fonts.emphasis()
            )
            // The column is aligned to the end, so both price lines stay flush right even when
            // their lengths differ.
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                horizontalAlignment = Alignment.End,
            ) {
                Text(
                    text = originalCost, /* Provide original cost */
                    textAlign = TextAlign.End,
                    style = AirlineDimens.fonts.emphasis()
                )
                // Reading .value during composition ties this text to the shared state. With no
                // selection, the noPriceDifference string is shown instead.
                val incrementalValue = selectedPriceDifferenceOption.value?.second ?: stringResource(id = StringIds.noPriceDifference)
                Text(
                    text = incrementalValue, /* Provide incremental cost */
                    textAlign = TextAlign.End,
                    style = AirlineDimens.fonts.caption()
                )
            }
        }
    }
}

/**
 * Sheet body: the itinerary cards in an inner column, then the passenger breakdown. All of these
 * are spaced by mediumMargin in the outer column.
 */
@Composable
private fun OriginalFlightCardsContent(
    info: FlightSearchOriginalTripsInfo?
) {
    Column(
        modifier = Modifier
            .background(AirlineDimens.colors.secondaryBackground()),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // Read once here, because the forEach lambda below is not itself a composable scope
            // owner for CompositionLocals.
            val context = LocalContext.current
            // A null info, or a null itineraries list, renders no cards. The list order decides
            // the card order.
            info?.itineraries?.forEach { itinerary ->
                val borderColor = if (itinerary.isCurrentFlight) {
                    AirlineDimens.colors.accent()
                } else {
                    AirlineDimens.colors.primaryBackground()
                }
                val newFlightNumber = createFlightNumber(context, itinerary.flightSegments)
                val flightDisplayCardDataModel = FlightDisplayCardDataModel(
                    flightNumber = newFlightNumber,
                    origin = itinerary.origin,
                    destination = itinerary.destination,
                    departureDate = itinerary.departureDate,
                    arrivalDate = itinerary.arrivalDate,
                    departureTime = itinerary.departure ?: "",
                    arrivalTime = itinerary.arrival ?: "",
                    isCurrentFlight = itinerary.isCurrentFlight,
                    isOriginalFlight = itinerary.isOriginalFlight,
                    layovers = itinerary.layovers,
                    totalDuration = getFormattedDuration(itinerary.totalTime, context),
                    flightTripType = itinerary.flightTripType,
                    isRedEye = itinerary.isRedEye,
                    flagBadges = itinerary.badges
                )
                // brandName is only overwritten when the itinerary has one. Otherwise, whatever
                // default FlightDisplayCardDataModel gives it stays in place.
                if (itinerary.brandName != null) {
                    flightDisplayCardDataModel.brandName = mutableStateOf(itinerary.brandName)
                }
                FlightDisplayCard(
                    flightDisplayCardDataModel = flightDisplayCardDataModel,
                    borderColor = borderColor
                )
            }
        }
        /* Show passenger breakdown */
        PassengerBreakdownSection(info)
    }
}

/**
 * Emits three siblings into the caller's column: the passenger rows, a divider and the total row.
 * Because of this, mediumMargin spacing applies between them.
 */
@Composable
private fun PassengerBreakdownSection(info: FlightSearchOriginalTripsInfo?) {
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // Each passenger is routed by isInfant. Infants get the icon row with caption text, and
        // everyone else gets the body and emphasis row.
        info?.passengers?.forEach { passenger ->
            if (passenger.isInfant) {
                InfantPassengerBreakdownLine(passengerName = passenger.passengerName, passengerValue = passenger.passengerValue)
            } else {
                PassengerBreakdownLine(passengerName = passenger.passengerName, passengerValue = passenger.passengerValue)
            }
        }
    }
    // The divider and the total row are drawn even when info is null. In that case the total falls
    // back to the emptyPrice string.
    PrimaryDivider()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        val totalCostText = stringResource(id = StringIds.totalLabel)
        Text(
            text = totalCostText,
            style = AirlineDimens.fonts.emphasis()
        )
        Text(
            text = info?.totalCost ?: stringResource(id = StringIds.emptyPrice),
            style = AirlineDimens.fonts.emphasis()
        )
    }
}

/**
 * Infant row: the icon sits beside the name on the left, the price sits on the right, and all the
 * text uses the caption style.
 */
@Composable
private fun InfantPassengerBreakdownLine(passengerName: String, passengerValue: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PrimaryIcon(
                iconItem = IconItem(
                    drawableRes = DrawableIds.infantIcon,
                    contentDescription = ""
                )
            )
            Text(
                text = passengerName,
                style = AirlineDimens.fonts.caption()
            )
        }
        Text(
            text = passengerValue,
            style = AirlineDimens.fonts.caption()
        )
    }
}

/**
 * Standard passenger row: the name in body style on the left and the price in emphasis style on
 * the right.
 */
@Composable
private fun PassengerBreakdownLine(passengerName: String, passengerValue: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {

        Text(
            text = passengerName,
            style = AirlineDimens.fonts.body()
        )
        Text(
            text = passengerValue,
            style = AirlineDimens.fonts.emphasis()
        )
    }
}

/**
 * Preview wrapper that delegates to the sample-data composable below.
 */
@Composable
private fun SearchResultsBottomSheetPreview() {
    PreviewSearchResultsBottomSheetContent()
}

@Composable
private fun PreviewSearchResultsBottomSheetContent() {

    // Starts with no selected option, so the header shows getSelectedPrice(null, …) and the
    // noPriceDifference text. remember keeps the same state object across recompositions.
    BottomSheetContent(
        getOriginalTrip(),
        remember { mutableStateOf<Pair<String, String>?>(null) }
    )
}

/**
 * Fixed sample trip with three passengers and two itineraries. The first passenger is an infant,
 * so it takes the icon row. The third omits passengerType and so uses the constructor's default.
 */
private fun getOriginalTrip(): FlightSearchOriginalTripsInfo {
    val passengers = listOf(
        FlightSearchOriginalTripPassenger(
            passengerName = "Alex Rivera",
            passengerValue = "$0",
            isInfant = true,
            passengerType = "INF"
        ),
        FlightSearchOriginalTripPassenger(
            passengerName = "Sam Taylor",
            passengerValue = PASSENGER_VALUE,
            isInfant = false,
            passengerType = "ADT"
        ),
        FlightSearchOriginalTripPassenger(
            passengerName = "Robin Rivera",
            passengerValue = PASSENGER_VALUE,
            isInfant = false
        )
    )
    // Only the first itinerary has isCurrentFlight set, so in the preview it alone gets the accent
    // border. Both itineraries carry a brand, so the brandName branch runs for each.
    val itineraries = listOf(
        FlightDisplayCardModel(
            destination = "ATL",
            origin = "JFK",
            departure = "7:15am",
            arrival = "9:07am",
            departureDate = "Fri, Aug 4",
            arrivalDate = "Fri, Aug 4",
            brandName = FlightSearchResultsBrand(
                id = "MAIN",
                name = "Main"
            ),
            totalTime = null,
            flightTripType = "Outbound",
            badges = listOf(),
            isCurrentFlight = true,
            isOriginalFlight = true,
            operatedBy = "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply."
        ),
        FlightDisplayCardModel(
            destination = "JFK",
            origin = "ATL",
            departure = "9:15am",
            arrival = "11:10am",
            departureDate = "Sat, Aug 12",
            arrivalDate = "Sat, Aug 12",
            brandName = FlightSearchResultsBrand(
                id = "MAIN",
                name = "Main"
            ),
            totalTime = null,
            flightTripType = "Return",
            badges = listOf(),
            isCurrentFlight = false,
            isOriginalFlight = true,
            operatedBy = "DL047 is operated by Endeavor Air DBA Delta Connection. Additional fees may apply."
        )
    )
    // The total is a fixed string and is not computed from the passenger values.
    return FlightSearchOriginalTripsInfo(
        totalCost = "$612.60",
        itineraries = itineraries,
        passengers = passengers
    )
}
