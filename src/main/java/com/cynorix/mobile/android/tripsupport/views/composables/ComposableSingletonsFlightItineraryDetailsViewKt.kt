/*
 * Builds a preview composable for the flight details views. It fills one
 * FlightDetailsSectionUiState with header and subheader resource ids, plus a one-item list of
 * original flight cards and a one-item list of alternate flight cards. It then renders three views
 * against that same state instance. The alternate card is a copy of the original with its own
 * status key, scheduled times, airline, badge and flags, so the two cards differ in those fields.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.tripsupport.views.states.FlightDetailsSectionUiState
import flight.card.FlightDisplayCardModel

object ComposableSingletonsFlightItineraryDetailsViewKt {
    /**
     * The state is created inside the lambda body without remember, so each run of this lambda,
     * including every recomposition, builds a fresh instance and fills it again.
     */
    val flightItineraryDetailsPreview: @Composable () -> Unit = {
        val previewState = FlightDetailsSectionUiState().apply {
            // The header ids are written through value inside apply, so the instance is set up
            // before it is bound to previewState and before the flight lists are assigned.
            headerTextResId.value = ResourceIds.flightDetailsHeader
            subHeaderTextResId.value = ResourceIds.flightDetailsSubHeader
        }

        val originalFlight = FlightDisplayCardModel(
            flightStatusKey = "CXLD",
            originAirportCode = "DST",
            destinationAirportCode = "ATL",
            scheduledDeparture = "12:30",
            scheduledArrival = "5:30",
            estimatedDeparture = "12:00",
            estimatedArrival = "5:00",
            flightDuration = "1.30",
            flightNumber = "0000",
            operatingAirlineCode = "",
            flightOperatedAirlineName = null,
            legIndex = 0,
            totalLegCount = 1,
            badgeTextResId = ResourceIds.originalFlightBadge,
            showLayover = false,
            hasIropAlert = false,
            isSelected = false,
        )

        // Estimated times are carried over from the original flight
        val alternateFlight = originalFlight.copy(
            flightStatusKey = "DLYD_PROTECT",
            originAirportCode = "DST",
            destinationAirportCode = "ATL",
            scheduledDeparture = "12:00",
            scheduledArrival = "5:00",
            flightDuration = "1.30",
            flightNumber = "0000",
            operatingAirlineCode = "AB",
            flightOperatedAirlineName = "Sample Airline",
            legIndex = 0,
            totalLegCount = 1,
            badgeTextResId = ResourceIds.alternateFlightBadge,
            showLayover = true,
            hasIropAlert = true,
            isSelected = true,
        )

        previewState.originalFlights.value = listOf(originalFlight)
        previewState.alternateFlights.value = listOf(alternateFlight)

        FlightItineraryDetailsView(state = previewState)
        FlightItineraryDetailsContent(state = previewState)
        OriginalFlightDetailsView(
            state = previewState,
            isShowDetailsEnabled = true
        )
    }
}
