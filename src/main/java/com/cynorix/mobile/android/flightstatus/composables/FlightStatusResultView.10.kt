package com.cynorix.mobile.android.flightstatus.composables

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.trips.cache.DatabaseHelper
import com.cynorix.mobile.android.feeds.models.FlightLegItem
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusUiEvent
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import flight.AirportGateInfo
import com.cynorix.mobile.android.flightstatus.model.CustomFlightLeg
import com.cynorix.mobile.android.flightstatus.model.CustomFlightStatusResponse
import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent
import feed.tracking.FeedToggle

private val cardSpacing = 12.dp
private val noSpacing = 0.dp

@ExperimentalAnimationApi
@Composable
private fun FlightStatusResults(
        flightStatusViewModel: FlightStatusViewModel,
        gateTerminalClick: (AirportGateInfo) -> Unit = {},
        inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
        infoButtonClick: () -> Unit = {},
        aircraftClick: (String) -> Unit = {},
        amenitiesClick: () -> Unit = {},
        flightStatusList: List<CustomFlightLeg>
) {
    flightStatusList.forEachIndexed { flightIndex, flightStatus ->
        primaryCard {
            // The index is zero-based and the total is passed along, so the label can place this
            // leg among all legs, e.g. index 1 of size 3.
            FlightIndexLabel(flightStatus, flightIndex, flightStatusList.size)
            // Every card reads the same isExpanded flag from the view model, so all cards expand
            // or collapse together.
            AircraftInfo(aircraftClick, flightStatus, flightStatusViewModel.isExpanded)
            FlightStatusDetails(
                    flightStatusViewModel,
                    gateTerminalClick,
                    inBoundFlightClick,
                    infoButtonClick,
                    amenitiesClick,
                    flightStatus
            )
        }
        // The 12dp gap also follows the last card.
        Spacer(modifier = Modifier.height(cardSpacing))
    }
}

// Removes the stored flights when watching is dismissed; otherwise handles the response.
private fun handleCustomFlightStatus(
        flightStatusViewModel: FlightStatusViewModel,
        customFlightStatusResponse: CustomFlightStatusResponse,
        fragmentManager: FragmentManager,
        callback: FeedToggle,
        context: Context
) {
    // Only the Dismiss and Reset states do anything here; the response is handled only after a
    // Reset.
    when (flightStatusViewModel.watchState.value) {
        FlightStatusUiEvent.Dismiss -> deleteCustomFlightStatuses(
                flightStatusViewModel,
                customFlightStatusResponse.customFlights,
                context
        )
        FlightStatusUiEvent.Reset -> {
            handleFlightStatusResponse(
                    flightStatusViewModel,
                    fragmentManager,
                    customFlightStatusResponse,
                    callback,
                    context
            )
        }
    }
}

@Composable
private fun FlightStatusViewMoreContent(
        flightStatusViewModel: FlightStatusViewModel,
        inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
        infoButtonClick: () -> Unit = {},
        amenitiesClick: () -> Unit = {},
        flightStatus: CustomFlightLeg
) {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        InBoundFlightInfo(
                flightStatus.inboundFlight,
                inBoundFlightClick,
                flightStatusViewModel.viewMoreExpanded
        )
        MilesFlownInfo(flightStatus)
        // A null field becomes an empty string, so the row is still shown.
        OnTimeInfo(
                infoButtonClick,
                flightStatus.onTimeStatus?.toString() ?: ""
        )
        DepartureInfo(
                infoButtonClick,
                flightStatus.departureTime?.toString() ?: ""
        )
        ArrivalInfo(
                infoButtonClick,
                flightStatus.arrivalTime?.toString() ?: ""
        )
        StatusInfo(
                infoButtonClick,
                flightStatus.statusNote?.toString() ?: ""
        )
        AmenitiesInfoList(
                flightStatusViewModel,
                flightStatus.products,
                amenitiesClick
        )
        // Meals and amenities both read the same products list.
        MealServicesInfoList(flightStatus.products)
        SectionDivider()
    }
}

private fun deleteCustomFlightStatuses(
        flightStatusViewModel: FlightStatusViewModel,
        listCustomFlightStatus: List<CustomFlightLeg>,
        context: Context
) {
    listCustomFlightStatus.forEach {
        // Each leg is matched by flight number, origin, destination and departure date, and each
        // deletion gets its own DatabaseHelper.
        FlightLegItem.deleteByCriteria(
                DatabaseHelper(context), it.flightNumber, it.originAirport,
                it.destinationAirport, it.departureDate
        )
    }
    // This runs after every leg is deleted, and it still runs when the list is empty, so the watch
    // flag is always cleared on dismiss.
    flightStatusViewModel.updateWatchStatus(false)
}
