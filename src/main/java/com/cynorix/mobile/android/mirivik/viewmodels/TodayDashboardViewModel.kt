package com.cynorix.mobile.android.mirivik.viewmodels

import android.content.Context
import app.mirivik.MiriVikNavigator
import com.cynorix.mobile.android.mirivik.MiriVikTracker
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse
import com.cynorix.mobile.android.mirivik.models.Leg
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale

/**
 * The today dashboard's model of one trip: the airport-mode answer, the leg on show and the
 * passenger selected in the boarding-pass pager. It reads the leg's flight, airports, inbound
 * flight and boarding state, and opens the screens the dashboard links to through the today-mode
 * navigator.
 */
class TodayDashboardViewModel(
    val airportModeResponse: AirportModeResponse,
    private val selectedLeg: Leg?,
    val todayFragmentViewModel: MiriVikFragmentViewModel,
    private val miriVikOutwardNavigator: MiriVikNavigator,
    private val miriVikOmniture: MiriVikTracker,
) {

    /** Index of the passenger whose boarding pass the pager shows. */
    private var selectedPassengerIndex = 0

    val flightNumber: String?
        get() = selectedLeg?.flightNumber

    /** The leg's origin airport, the trip's when no leg is on show. */
    val origin: String?
        get() = selectedLeg?.originCode ?: airportModeResponse.originCode

    /** The leg's destination airport, the trip's when no leg is on show. */
    val destination: String?
        get() = selectedLeg?.destinationCode ?: airportModeResponse.destinationCode

    /** Whether the leg has an inbound flight (the aircraft's previous flight). */
    val isInboundFlight: Boolean
        get() = selectedLeg?.inboundFlightStatus?.isPresent == true

    val inboundOrigin: String?
        get() = selectedLeg?.inboundFlightStatus?.orNull()?.departureAirportCode

    val inboundDestination: String?
        get() = selectedLeg?.inboundFlightStatus?.orNull()?.arrivalAirportCode

    val isFlightBoarding: Boolean
        get() = selectedLeg?.isBoarding == true

    /**
     * The leg's boarding time: its departure time ("yyyy-MM-dd'T'HH:mm:ss") moved by the leg's
     * boarding offset (milliseconds), as "h:mm a"; null when the leg has no readable departure.
     */
    val boardingTime: String?
        get() {
            val leg = selectedLeg ?: return null
            val departure = leg.departureTime ?: return null
            return try {
                LocalDateTime.parse(departure, DateTimeFormatter.ofPattern(DEPARTURE_PATTERN))
                    .plusNanos(leg.boardingTimeOffset * NANOS_PER_MILLI)
                    .format(DateTimeFormatter.ofPattern(BOARDING_TIME_PATTERN, Locale.US))
            } catch (e: DateTimeParseException) {
                null
            }
        }

    /** The brightness is raised for the boarding pass while the leg is boarding. */
    fun isBoardingWindowOpen(): Boolean = isFlightBoarding

    fun setSelectedPassengerIndex(index: Int) {
        selectedPassengerIndex = index
    }

    /** Customer id of the passenger selected in the pager; the first passenger's by default. */
    private fun selectedPassengerId(): String? =
        airportModeResponse.passengers?.getOrNull(selectedPassengerIndex)?.customerId

    /** Opens check-in for the selected passenger at the leg's origin. */
    fun openCheckInFlow(context: Context) {
        miriVikOutwardNavigator.openCheckInFlow(
            context,
            airportModeResponse.confirmationNumber,
            selectedPassengerId(),
            origin
        )
    }

    /** Opens the trip's details for the selected passenger. */
    fun openTripDetails(context: Context) {
        miriVikOmniture.trackDepartureTripDetailsTap()
        miriVikOutwardNavigator.openTripDetails(
            context,
            airportModeResponse.confirmationNumber,
            selectedPassengerId()
        )
    }

    private companion object {
        const val DEPARTURE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss"
        const val BOARDING_TIME_PATTERN = "h:mm a"
        const val NANOS_PER_MILLI = 1_000_000L
    }
}
