/*
 * Builds and tracks the card state for choosing which booked flights to change. Construction runs
 * three steps in order: it creates the header view model, turns each retrieved trip into a
 * FlightToChange and a card view model, then fills the page text. Retrieved trips live in
 * originalFlights and originalFlightCards, while flights the user adds live in addedFlights and
 * addedFlightCards. Getters read the cards' Compose state to decide whether the add link shows and
 * the Find New Flights button is enabled, and selectedFlightsToChange turns expanded cards back
 * into FlightToChange values.
 */
package com.cynorix.mobile.android.booking.flightchange.viewmodel

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.booking.flightchange.model.custom.FlightToChange
import com.cynorix.mobile.android.booking.flightchange.model.custom.FlightsToChangeContent
import com.cynorix.mobile.android.booking.tracking.SelectFlightsToChangeOmniture
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeOrderRetrieveResponse
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The response may be null; every value read from it then falls back to an empty string, an empty
 * list or a companion default. The two callback lambdas are supplied by the host screen.
 */
class SelectFlightsToChangeViewModel(
    var openExternalAirportPicker: (Int, Int) -> Unit,
    var onFindNewFlightsClicked: () -> Unit,
    private val flightChangeOrderRetrieveResponse: FlightChangeOrderRetrieveResponse?,
    var omniture: SelectFlightsToChangeOmniture? = null,
) : ViewModel() {

    /**
     * Both lateinit properties are assigned during init, so they can be read once construction has
     * finished.
     */
    lateinit var selectFlightsToChangeHeaderViewModel: SelectFlightsToChangeHeaderViewModel
    lateinit var flightsToChangeContent: FlightsToChangeContent

    /**
     * Plain lists that mirror the card lists. addedFlights is rebuilt from the card state whenever
     * an added card is removed.
     */
    val originalFlights: MutableList<FlightToChange> = mutableListOf()
    val addedFlights: MutableList<FlightToChange> = mutableListOf()
    /**
     * Snapshot state lists, so Compose recomposes when cards are added or removed.
     */
    val originalFlightCards = mutableStateListOf<SelectFlightToChangeCardViewModel>()
    val addedFlightCards = mutableStateListOf<SelectFlightToChangeCardViewModel>()

    /**
     * This block must stay below the list declarations, because Kotlin runs initializers in
     * textual order and initFlights writes into those lists.
     */
    init {
        initBanners()
        initFlights()
        initFlightChangeContent()
    }

    /**
     * Falls back to 6 when either the response or its limit is null.
     */
    val maxAllowedFlightsToChange: Int
        get() = flightChangeOrderRetrieveResponse?.maxAllowedFlightsToChange ?: DEFAULT_MAX_ALLOWED_FLIGHTS_TO_CHANGE

    val recordLocatorId: String?
        get() = flightChangeOrderRetrieveResponse?.bookingReference?.recordLocatorId

    /**
     * Show add flight text only if at least one original flight exists and the total number of flight cards
     * is below the maximum allowed
     */
    val showAddFlightNavigationLink: Boolean
        get() = originalFlightCards.isNotEmpty() && (
            originalFlightCards + addedFlightCards
            ).size < maxAllowedFlightsToChange

    /**
     * Enable Find New Flights CTA only if:
     * - At least one card is expanded
     * - All expanded cards have an origin, a destination and a date selected
     * - All expanded cards have different origin & destination
     * - Flights are on sequential dates
     */
    val isFindNewFlightButtonEnabled: Boolean
        get() {
            // Original cards come first, so any sequence check compares originals before added
            // flights.
            val allCards = originalFlightCards + addedFlightCards
            val expandedCards = allCards.filter { it.cardExpandedState.value }
            if (expandedCards.isEmpty()) return false
            // The date-order check covers every card, collapsed ones included, and is repeated for
            // each expanded card. For example, with cards dated the 3rd and then the 1st, the
            // button stays disabled even if the second card is collapsed.
            return expandedCards.all { card ->
                // All expanded cards must have an origin selected
                card.changedOriginAirport.value.isNotEmpty() &&
                    // All expanded cards must have a destination selected
                    card.changedDestinationAirport.value.isNotEmpty() &&
                    // All expanded cards must have a date selected
                    card.changedFlightDate.value != null &&
                    // Origin and destination should not be the same
                    card.changedOriginAirport.value != card.changedDestinationAirport.value &&
                    // Departure dates across flights must be in sequential order
                    isDepartureDateInSequentialOrder(allCards)
            }
        }

    private fun initBanners() {
        selectFlightsToChangeHeaderViewModel = SelectFlightsToChangeHeaderViewModel()
    }

    private fun initFlightChangeContent() {
        // Any missing piece of content becomes an empty string rather than null.
        val pageHeading = flightChangeOrderRetrieveResponse?.contents?.flightChangeContent?.pageHeading
            ?: ""

        val contentHeading = flightChangeOrderRetrieveResponse?.contents?.flightChangeContent?.contentHeading
            ?: ""

        val contentSubHeading = flightChangeOrderRetrieveResponse?.contents?.flightChangeContent?.contentSubHeading
            ?: ""

        val actionButtonLabel = flightChangeOrderRetrieveResponse?.contents?.flightChangeContent?.actionButtonLabel
            ?: ""

        flightsToChangeContent = FlightsToChangeContent(
            pageHeading = pageHeading,
            contentHeading = contentHeading,
            contentSubHeading = contentSubHeading,
            actionButtonLabel = actionButtonLabel,
        )
    }

    private fun initFlights() {
        // A null trip list gives empty lists. A missing destination becomes "", and a missing
        // departure time becomes the current moment. The passenger count is the size of the
        // response's passenger list, or 0 when that list is null.
        val tripsToChange = flightChangeOrderRetrieveResponse?.trips?.map { trips ->
            FlightToChange(
                origin = trips.originAirportCode,
                destination = trips.destinationAirportCode ?: "",
                date = if (!trips.tripDepartureTime.isNullOrEmpty()) {
                    DateFormatter.parseDateWithPattern(
                        trips.tripDepartureTime,
                        "yyyy-MM-dd'T'HH:mm",
                    )
                } else {
                    Date()
                },
                numberOfPassengers = flightChangeOrderRetrieveResponse.passengers?.size ?: DEFAULT_NUMBER_OF_PASSENGERS,
                tripDepartureTime = getFormattedTime(trips.tripDepartureTime),
                tripArrivalTime = getFormattedTime(trips.tripArrivalTime),
                tripId = trips.tripId?.toInt() ?: 0,
            )
        }.orEmpty()
        originalFlights.addAll(tripsToChange)
        // The full list is passed so that a booking with exactly one trip starts with its card
        // expanded.
        val originalFlightsCardViewModel = createFlightToChangeCardViewModels(originalFlights)
        originalFlightCards.addAll(originalFlightsCardViewModel)
    }

    private fun createFlightToChangeCardViewModels(flightsToChange: List<FlightToChange>): List<SelectFlightToChangeCardViewModel> =
        flightsToChange.map { flightToChange ->
            mapFlightToChangeToCardViewModel(flightToChange, flightsToChange)
        }

    private fun getFormattedTime(timeToFormat: String?): String {
        val calendarInstance = DateFormatter.parseCalendar(
            timeToFormat,
            "yyyy-MM-dd'T'HH:mm",
        )
        // Renders a time such as "T14:05" as "02:05pm", using the default locale. It returns ""
        // when parsing or formatting yields null.
        return calendarInstance?.time?.let { calDate ->
            DateFormatter.formatDateWithLocale(calDate, "hh:mmaa", Locale.getDefault())?.lowercase(Locale.getDefault())
        } ?: ""
    }

    /**
     * True when both dates fall on the same day or the receiver is earlier than [date].
     */
    private fun Date?.isBefore(date: Date?): Boolean {
        // A null on either side counts as out of order.
        if (this == null || date == null) return false

        val calendar1 = Calendar.getInstance().also { it.time = this }
        val calendar2 = Calendar.getInstance().also { it.time = date }

        // The check compares only the calendar day, month and year in the default time zone.
        // Same-day times therefore pass in either order (10:00 then 08:00 is true); different days
        // fall back to a strict before().
        return if (
            (calendar1.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH) &&
                calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) &&
                calendar1.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH))
        ) {
            true
        } else {
            calendar1.before(calendar2)
        }
    }

    private fun isDepartureDateInSequentialOrder(flightCards: List<SelectFlightToChangeCardViewModel>): Boolean {
        // Zero or one card is trivially in order.
        if (flightCards.size <= 1) return true
        // Compares only neighbouring cards, in list order.
        return flightCards.zipWithNext().all { (first, second) ->
            first.changedFlightDate.value.isBefore(second.changedFlightDate.value)
        }
    }

    private fun mapFlightToChangeToCardViewModel(
        flightToChange: FlightToChange,
        flightsToChange: List<FlightToChange>,
        onRemoveFlightCard: ((Int) -> Unit)? = null,
    ): SelectFlightToChangeCardViewModel {
        // The changed fields start at the original values. Only added cards receive a removal
        // callback.
        return SelectFlightToChangeCardViewModel(
            originTextFieldHint = ResourceIds3.originPlaceholderCity,
            destinationTextFieldHint = ResourceIds3.destinationPlaceholderCity,
            originalOriginAirport = flightToChange.origin,
            originalDestinationAirport = flightToChange.destination,
            originalFlightDate = flightToChange.date,
            numberOfPassengers = flightToChange.numberOfPassengers,
            tripDepartureTime = flightToChange.tripDepartureTime,
            tripArrivalTime = flightToChange.tripArrivalTime,
            tripId = mutableStateOf(flightToChange.tripId),
            removeFlight = onRemoveFlightCard,
            openExternalAirportPicker = { textFieldId, tripId -> openExternalAirportPicker(textFieldId, tripId) },
            cardExpandedState = mutableStateOf(flightToChange.isTripAdded || flightsToChange.size == 1),
            changedOriginAirport = mutableStateOf(flightToChange.origin),
            changedDestinationAirport = mutableStateOf(flightToChange.destination),
            changedFlightDate = mutableStateOf(flightToChange.date),
            isTripAdded = flightToChange.isTripAdded,
        )
    }

    /**
     * Add a new flight card that takes the date and passenger count of the last card and the next trip id,
     * and track the click.
     */
    fun addNewFlight() {
        // Requires at least one original card, because last() throws on an empty list. The date
        // comes from the newest card's chosen date, then the last original card's chosen date,
        // then that card's original date.
        val lastExistingDate = (addedFlightCards.lastOrNull()?.changedFlightDate?.value
            ?: originalFlightCards.last().changedFlightDate.value)
            ?: originalFlightCards.last().originalFlightDate

        val lastExistingPassengers = (addedFlightCards.lastOrNull()
            ?: originalFlightCards.last()).numberOfPassengers

        // The trip id is one past the newest card's id. For example, if the last original id is 2,
        // the first added flight gets 3 and the next gets 4.
        val lastExistingTripId = (addedFlightCards.lastOrNull()?.tripId?.value
            ?: originalFlightCards.last().tripId.value) + 1

        val newFlightToChange = FlightToChange(
            date = lastExistingDate,
            numberOfPassengers = lastExistingPassengers,
            tripId = lastExistingTripId,
            isTripAdded = true,
        )

        addedFlights.add(newFlightToChange)

        // addedFlights is passed here, but the card expands anyway because isTripAdded is true.
        val newCardViewModel = mapFlightToChangeToCardViewModel(
            flightToChange = newFlightToChange,
            flightsToChange = addedFlights,
            onRemoveFlightCard = ::removeAddedFlight,
        )
        addedFlightCards.add(newCardViewModel)
        omniture?.trackAddFlightClick()
    }

    fun removeAddedFlight(tripId: Int) {
        // Removes the card, then renumbers the remaining added cards consecutively after the last
        // original trip id and rebuilds addedFlights from their current state. For example, with a
        // last original id of 2 and added ids 3, 4 and 5, removing 4 leaves 3 and 5, which are
        // renumbered to 3 and 4.
        addedFlightCards.removeIf { it.tripId.value == tripId }
        addedFlights.clear()

        addedFlightCards.forEachIndexed { index, card ->
            val updatedTripId = index + 1
            // Writing the id back into card state keeps later removals, which match on tripId, in
            // step with the new numbering.
            card.tripId.value = originalFlights.last().tripId + updatedTripId
            val existingOrigin = card.changedOriginAirport.value
            val existingDestination = card.changedDestinationAirport.value
            // An unset date is stored as the current moment.
            val existingDate = card.changedFlightDate.value ?: Date()
            val existingPassengers = card.numberOfPassengers
            val updatedTripIdLocal = originalFlights.last().tripId + updatedTripId

            val updatedFlightToChange = FlightToChange(
                origin = existingOrigin,
                destination = existingDestination,
                date = existingDate,
                numberOfPassengers = existingPassengers,
                tripId = updatedTripIdLocal,
                isTripAdded = card.isTripAdded,
            )
            addedFlights.add(updatedFlightToChange)
        }

        // In-case we have just one original flight, mark it as selected
        if (addedFlights.isEmpty()) originalFlightCards.singleOrNull()?.let { it.cardExpandedState.value = true }
    }

    /**
     * Only expanded cards are returned, originals before added ones. The chosen date is carried as
     * a formatted string in tripDepartureTime.
     */
    fun selectedFlightsToChange(): List<FlightToChange> {
        val selectedFlightCards = mutableListOf<SelectFlightToChangeCardViewModel>().apply {
            addAll(originalFlightCards.filter { it.cardExpandedState.value })
            addAll(addedFlightCards.filter { it.cardExpandedState.value })
        }
        return selectedFlightCards.map {
            FlightToChange(
                origin = it.changedOriginAirport.value,
                destination = it.changedDestinationAirport.value,
                tripId = it.tripId.value,
                numberOfPassengers = it.numberOfPassengers,
                tripDepartureTime = DateFormatter.formatDatePattern(it.changedFlightDate.value, "yyyy-MM-dd'T'HH:mm"),
                isTripAdded = it.isTripAdded,
            )
        }
    }

    companion object {
        /**
         * The limit used when the response does not provide one.
         */
        const val DEFAULT_MAX_ALLOWED_FLIGHTS_TO_CHANGE = 6
        /**
         * The passenger count used when the response has no passenger list.
         */
        const val DEFAULT_NUMBER_OF_PASSENGERS = 0
        const val DEFAULT_TRIP_ID = 0
    }
}
