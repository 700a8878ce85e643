package com.cynorix.mobile.android.booking.v6.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.booking.FlightSearchCriteria
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.DateInfo
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingAdvanceSearchViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingTripViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingUIEvents
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.Trip
import com.cynorix.mobile.android.booking.v6.TripType
import com.cynorix.mobile.android.booking.v6.models.AirportSearchResultModel
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource
import com.cynorix.mobile.android.booking.v6.tracking.BookingWidgetsOmniture
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** Dates can be picked from today up to this many days ahead. */
private const val MAX_BOOKING_DAYS = 331

/** A multi-city search holds between this many trips and [MAX_MULTI_CITY_TRIPS]. */
private const val MIN_MULTI_CITY_TRIPS = 2
private const val MAX_MULTI_CITY_TRIPS = 6

/**
 * The flight search form: the trips (airports, dates, the form's error flags), the trip type,
 * passengers and search options, and the advanced search options (best fares, meeting code). The
 * form's rules are those of the older booking screens: dates from today to 331 days ahead, a
 * multi-city leg not before the legs before it, two to six multi-city trips, and an origin that is
 * neither empty nor the destination (nor, in multi-city, the connection airport).
 */
@HiltViewModel
open class FlightBookingBaseViewModel @Inject constructor(
    private val bookingWidgetsOmniture: BookingWidgetsOmniture
) : ViewModel() {

    protected val flightBookingTripState = MutableStateFlow(FlightBookingTripViewState())
    val flightBookingTripViewState: StateFlow<FlightBookingTripViewState> = flightBookingTripState.asStateFlow()

    protected val advanceSearchViewState = MutableStateFlow(FlightBookingAdvanceSearchViewState())
    val advanceSearchFlightBookingViewState: StateFlow<FlightBookingAdvanceSearchViewState> =
        advanceSearchViewState.asStateFlow()

    protected val flightBookingUIEvent = SingleEvent<FlightBookingUIEvents>()
    val flightBookingEvent: LiveData<FlightBookingUIEvents> = flightBookingUIEvent

    fun onBestFaresInfoClicked() {
        bookingWidgetsOmniture.trackStandardSearchBestFaresInfoTooltip()
    }

    fun launchPredictiveSearch(searchSource: PredictiveSearchSource, tripIndex: Int) {
        flightBookingUIEvent.value = FlightBookingUIEvents.LaunchPredictiveSearch(searchSource, tripIndex)
    }

    /** Puts the airport chosen in the airport search into the field it was chosen for. */
    fun updateSelectedAirport(result: AirportSearchResultModel) {
        updateTrip(result.tripIndex) { trip ->
            when (result.searchSource) {
                PredictiveSearchSource.ORIGIN, PredictiveSearchSource.MULTI_CITY_ORIGIN -> trip.copy(
                    originAirportCode = result.airportCode,
                    originAirportName = result.airportName,
                    originAirportDesc = result.airportCity,
                    originAirportCity = result.airportCity,
                    originAirportState = result.airportState,
                    isOriginFailure = false
                )

                PredictiveSearchSource.DESTINATION, PredictiveSearchSource.MULTI_CITY_DESTINATION -> trip.copy(
                    destinationAirportCode = result.airportCode,
                    destinationAirportName = result.airportName,
                    destinationAirportDesc = result.airportCity,
                    destinationAirportCity = result.airportCity,
                    destinationAirportState = result.airportState,
                    isDestinationFailure = false
                )

                PredictiveSearchSource.CONNECTION_AIRPORT -> trip.copy(connectionAirport = result.airportCode)
            }
        }
    }

    fun swapOriginDestination(tripIndex: Int) {
        updateTrip(tripIndex) { trip ->
            trip.copy(
                originAirportCode = trip.destinationAirportCode,
                originAirportName = trip.destinationAirportName,
                originAirportDesc = trip.destinationAirportDesc,
                originAirportCity = trip.destinationAirportCity,
                originAirportState = trip.destinationAirportState,
                destinationAirportCode = trip.originAirportCode,
                destinationAirportName = trip.originAirportName,
                destinationAirportDesc = trip.originAirportDesc,
                destinationAirportCity = trip.originAirportCity,
                destinationAirportState = trip.originAirportState,
                isOriginFailure = trip.isDestinationFailure,
                isDestinationFailure = trip.isOriginFailure
            )
        }
    }

    fun removeConnectionAirport(tripIndex: Int) {
        updateTrip(tripIndex) { it.copy(connectionAirport = "") }
    }

    /** Multi-city starts with two trips; the other types keep only the first trip. */
    fun onTripTypeChanged(tripType: TripType) {
        flightBookingTripState.update { state ->
            val trips = if (tripType == TripType.MULTI_CITY) {
                state.trip + List((MIN_MULTI_CITY_TRIPS - state.trip.size).coerceAtLeast(0)) { Trip() }
            } else {
                state.trip.take(1)
            }
            state.copy(tripType = tripType, trip = trips)
        }
    }

    fun onAddTrip() {
        flightBookingTripState.update { state ->
            if (state.trip.size < MAX_MULTI_CITY_TRIPS) state.copy(trip = state.trip + Trip()) else state
        }
    }

    fun onRemoveTrip() {
        flightBookingTripState.update { state ->
            if (state.trip.size > MIN_MULTI_CITY_TRIPS) state.copy(trip = state.trip.dropLast(1)) else state
        }
    }

    fun onMilesToggleCheckedChange(isChecked: Boolean) {
        flightBookingTripState.update { it.copy(shopWithMilesEnabled = isChecked) }
        advanceSearchViewState.update { it.copy(shopWithMilesEnabled = isChecked) }
    }

    fun onRefundableFaresCheckedChange(isChecked: Boolean) {
        flightBookingTripState.update { it.copy(refundableFaresOnlyEnabled = isChecked) }
    }

    /**
     * Opens the date picker for the trip at [position]: from today (for a later multi-city leg,
     * from the latest date of the legs before it) to 331 days ahead, starting at the trip's date;
     * a round trip also passes its return date.
     */
    fun onDateSelected(searchType: String, position: Int) {
        val state = flightBookingTripViewState.value
        val trip = state.trip.getOrNull(position) ?: return
        val previousDate = if (state.tripType == TripType.MULTI_CITY) {
            state.trip.take(position).mapNotNull { it.dateObject }.lastOrNull()
        } else {
            null
        }
        val minDate = previousDate?.toGregorian() ?: GregorianCalendar()
        val maxDate = GregorianCalendar().apply { add(Calendar.DAY_OF_YEAR, MAX_BOOKING_DAYS) }
        val criteria = FlightSearchCriteria.Builder()
            .withSearchType(searchType)
            .withMinDateCalendar(minDate)
            .withMaxDateCalendar(maxDate)
            .withOutBoundCalendar(trip.dateObject?.toGregorian() ?: if (state.tripType == TripType.MULTI_CITY) minDate else null)
            .withInBoundCalendar(if (state.tripType == TripType.ROUND_TRIP) trip.dateObjectOfSecondLeg?.toGregorian() else null)
            .build()
        flightBookingUIEvent.value = FlightBookingUIEvents.LaunchDatePicker(criteria, position)
    }

    /**
     * Sets the departure date of the trip at [position]. In multi-city, later legs dated before it
     * move to it, so no leg departs before the one before it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setAndUpdateDisplayOutboundDate(date: GregorianCalendar, searchCriteria: FlightSearchCriteria, position: Int) {
        flightBookingTripState.update { state ->
            state.copy(trip = state.trip.mapIndexed { index, trip ->
                when {
                    index == position -> trip.withOutboundDate(date)
                    index > position && state.tripType == TripType.MULTI_CITY &&
                        trip.dateObject?.before(date) == true -> trip.withOutboundDate(date)
                    else -> trip
                }
            })
        }
    }

    /** Sets the return date of the (round) trip. */
    @Suppress("UNUSED_PARAMETER")
    fun setAndUpdateDisplayInboundDate(date: GregorianCalendar, searchCriteria: FlightSearchCriteria) {
        updateTrip(0) { trip ->
            val info = dateParts(date)
            trip.copy(
                inboundDay = info.day,
                inboundMonth = info.month,
                inboundDate = info.date ?: 0,
                inboundIsoDate = info.isoDate,
                dateObjectOfSecondLeg = date
            )
        }
    }

    /**
     * Marks the form's errors on each trip and tells whether there is any. Round trip and one way
     * check the first trip: an origin and a destination, not the same airport, and the date(s). In
     * multi-city the first trip is checked in full (also against its connection airport); a later
     * trip is checked once its destination is entered.
     */
    fun handleValidationsAndUpdateErrorStates(): Boolean {
        val state = flightBookingTripViewState.value
        val trips = state.trip.mapIndexed { index, trip ->
            when (state.tripType) {
                TripType.ROUND_TRIP, TripType.ONE_WAY -> if (index == 0) {
                    val sameAirport = trip.originAirportCode.isNotEmpty() &&
                        trip.originAirportCode.equals(trip.destinationAirportCode, ignoreCase = true)
                    trip.copy(
                        isOriginFailure = trip.originAirportCode.isEmpty() || sameAirport,
                        isDestinationFailure = trip.destinationAirportCode.isEmpty() || sameAirport,
                        isDateFailure = trip.dateObject == null ||
                            (state.tripType == TripType.ROUND_TRIP && trip.dateObjectOfSecondLeg == null)
                    )
                } else {
                    trip
                }

                TripType.MULTI_CITY -> if (index == 0 || trip.destinationAirportCode.isNotEmpty()) {
                    val connection = trip.connectionAirport
                    trip.copy(
                        isOriginFailure = trip.originAirportCode.isEmpty() ||
                            trip.originAirportCode.equals(trip.destinationAirportCode, ignoreCase = true) ||
                            (connection.isNotEmpty() && trip.originAirportCode.equals(connection, ignoreCase = true)),
                        isDestinationFailure = trip.destinationAirportCode.isEmpty() ||
                            (connection.isNotEmpty() && trip.destinationAirportCode.equals(connection, ignoreCase = true)),
                        isDateFailure = trip.dateObject == null
                    )
                } else {
                    trip.copy(isOriginFailure = false, isDestinationFailure = false, isDateFailure = false)
                }
            }
        }
        flightBookingTripState.update { it.copy(trip = trips) }
        return trips.any { it.isOriginFailure || it.isDestinationFailure || it.isDateFailure }
    }

    private fun updateTrip(index: Int, change: (Trip) -> Trip) {
        flightBookingTripState.update { state ->
            state.copy(trip = state.trip.mapIndexed { i, trip -> if (i == index) change(trip) else trip })
        }
    }

    private fun Trip.withOutboundDate(date: GregorianCalendar): Trip {
        val info = dateParts(date)
        return copy(
            outboundDay = info.day,
            outboundMonth = info.month,
            outboundDate = info.date,
            outboundIsoDate = info.isoDate,
            dateObject = date,
            isDateFailure = false
        )
    }

    private fun Calendar.toGregorian(): GregorianCalendar =
        this as? GregorianCalendar ?: GregorianCalendar().also { it.time = time }

    /** The date split for the form: short day and month names, day of the month, ISO date. */
    private fun dateParts(date: Calendar): DateInfo {
        val locale = Locale.getDefault()
        return DateInfo(
            calendar = date,
            day = date.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, locale) ?: "",
            month = date.getDisplayName(Calendar.MONTH, Calendar.SHORT, locale) ?: "",
            date = date.get(Calendar.DATE),
            isoDate = DateFormatter.formatIsoDate(date.time)
        )
    }
}
