package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.FlightLegViewModel
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.TripCardInfo
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * One leg of a flight card: its flight number and position in the itinerary, departure and
 * arrival (airport, time, terminal and gate), the aircraft (a link to its details), then the leg's
 * passengers, the link to its checked bags and the leg's more-details section.
 */
@ExperimentalAnimationApi
@Composable
fun FlightLegView(viewModel: FlightLegViewModel) {
    val context = LocalContext.current
    val summary = viewModel.createFlightSummary()
    val detail = viewModel.createDetailViewModel()
    Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.getSmallSpacing())) {
        Text(
            stringResource(StringResources.flight_number_format, summary.carrierCode, summary.flightNumber),
            style = AirlineDimens.fonts.titleStyle
        )
        if (summary.totalFlightLegs > 1) {
            Text(stringResource(R.string.trip_details_leg_of, viewModel.legNumber, summary.totalFlightLegs), style = AirlineDimens.fonts.bodyStyle)
        }
        summary.flightStatus?.let { Text(it, style = AirlineDimens.fonts.bodyStyle) }
        Row(horizontalArrangement = Arrangement.spacedBy(AirlineDimens.getMediumSpacing())) {
            Column {
                Text(detail.originAirport, style = AirlineDimens.fonts.titleStyle)
                Text(detail.getDepartureTimeText(context), style = AirlineDimens.fonts.bodyStyle)
                Text(detail.getOriginLocation(context), style = AirlineDimens.fonts.bodyStyle)
                listOfNotNull(detail.originTerminal, detail.departureGate).takeIf { it.isNotEmpty() }?.let {
                    Text(it.joinToString(" · "), style = AirlineDimens.fonts.bodyStyle)
                }
            }
            Column {
                Text(detail.destinationAirport, style = AirlineDimens.fonts.titleStyle)
                Text(detail.getArrivalTimeText(context), style = AirlineDimens.fonts.bodyStyle)
                Text(detail.getDestinationLocation(context), style = AirlineDimens.fonts.bodyStyle)
                listOfNotNull(detail.destinationTerminal, detail.arrivalGate).takeIf { it.isNotEmpty() }?.let {
                    Text(it.joinToString(" · "), style = AirlineDimens.fonts.bodyStyle)
                }
            }
        }
        Text(detail.flightDuration, style = AirlineDimens.fonts.bodyStyle)
        if (detail.aircraftType.isNotEmpty()) {
            NavigationLink(buttonText = detail.aircraftType, onClick = { detail.onAircraftLinkClick(context) })
        }
        FlightLegPassengerListView(viewModel.createPassengerListViewModel())
        // A leg open to upgrades, or flown on standby, links to the flight's upgrade and standby lists.
        if (viewModel.isUpgradeAvailable() || viewModel.isStandby()) {
            NavigationLink(buttonText = stringResource(R.string.fd_upgrade_standby_list), onClick = { viewModel.openFlightList() })
        }
        // A leg open to upgrades links to its upgrade request (saying so once it is requested); a leg flown on
        // standby shows the passenger's place on its list and links to it.
        if (viewModel.isUpgradeAvailable()) {
            val label = if (viewModel.isUpgradeRequested()) StringResources.upgradeRequestedLabel else StringResources.upgradeEligibleLabel
            NavigationLink(buttonText = stringResource(label), onClick = { viewModel.openFlightDetails() })
        }
        if (viewModel.isStandby()) {
            val standby = viewModel.createStandbyViewModel()
            if (standby.hasPositionAndWaitList) {
                Text(stringResource(MiriVikResIds.t1, standby.standbyPosition!!, standby.totalWaitList!!), style = AirlineDimens.fonts.bodyStyle)
            }
            NavigationLink(buttonText = stringResource(R.string.check_standby_status), onClick = standby.getOnStandbyLinkClick(context))
        }
        // Once the trip has left, its checked bags are looked up; a leg with bags links to their tracking.
        remember(viewModel) { viewModel.isCheckInOpen(context) }
        if (viewModel.getBagsState().value) {
            NavigationLink(buttonText = stringResource(R.string.track_baggage), onClick = { viewModel.openBagDetails() })
        }
        FlightLegMoreDetailsView(viewModel.createMoreDetailsViewModel())
    }
}

/** The layover between two legs: its length and the connecting airport. */
@Composable
fun FlightLayoverCardView(info: TripCardInfo) {
    val (hours, minutes) = info.durationParts
    Text(
        stringResource(
            R.string.layover_and_airport,
            stringResource(R.string.trip_details_duration, hours.toInt(), minutes.toInt()),
            info.airportCode
        ),
        style = AirlineDimens.fonts.bodyStyle
    )
}

/** The itinerary's total travel time, from the first departure to the last arrival. */
@Composable
fun FlightDurationSummaryView(durationParts: Pair<Long, Long>) {
    val (hours, minutes) = durationParts
    Text(
        stringResource(R.string.trip_details_total_duration, stringResource(R.string.trip_details_duration, hours.toInt(), minutes.toInt())),
        style = AirlineDimens.fonts.bodyStyle
    )
}
