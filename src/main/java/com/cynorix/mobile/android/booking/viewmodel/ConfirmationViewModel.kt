/*
 * Holds a completed flight purchase and turns the confirmation screen's button and link taps into
 * one-shot events, each carrying an integer action code, for the fragment to act on. The
 * confirmation number and the first passenger's name identify the booking in every PNR request
 * made here. updatePnrAfterPurchase clears stored boarding passes, multi-trip entries and any
 * cached PNR for that number, then requests a fresh PNR and re-enables the airport-mode entry.
 * isCorrectPnr tells whether a retrieval result belongs to this booking, and
 * getFlightLegDetailDtoFromGetPNRResponse builds a leg from the first standby flight in a
 * retrieved PNR.
 */
package com.cynorix.mobile.android.booking.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.asl.model.FlightLegDetailDto
import com.cynorix.mobile.android.basemodule.commons.core.optional.Optional
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.booking.event.ConfirmationFragmentEvent
import com.cynorix.mobile.android.booking.model.custom.FlightSearchConfirmationResponse
import com.cynorix.mobile.android.booking.view.ConfirmationFragment
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.mirivik.di.impl.MiriVikTripIdentifierImpl
import com.cynorix.mobile.android.mirivik.models.AirportModeKey
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.services.bean.itineraries.Itinerary
import com.cynorix.mobile.services.bean.itineraries.Passenger
import mirivik.cache.MultiTripsCache
import app.trips.cache.TripsStore
import app.boardingpass.db.BoardingPassDao

class ConfirmationViewModel(val response: FlightSearchConfirmationResponse) :
    ViewModel() {
    /**
     * Handlers write through this private reference, while events exposes the same object to
     * observers.
     */
    private val _events = SingleEvent<ConfirmationFragmentEvent>()
    val events: SingleEvent<ConfirmationFragmentEvent> = _events
    val confirmationNumber = response.content.confirmationNumber
    /**
     * Only the first passenger is used, and an empty list or a null list gives an empty string, so
     * requests still receive non-null names.
     */
    val customerFirstName = response.passengers?.firstOrNull()?.firstName ?: ""
    val customerLastName = response.passengers?.firstOrNull()?.lastName ?: ""

    /**
     * Only the first itinerary is used, and the value is empty when there is none. Origin and
     * destination key both getAirportKey and getMiriVikTripIdentifier, so the two always agree.
     */
    private val origin: String = response.itineraries.map { it.origin }.firstOrNull() ?: ""
    private val destination: String =
        response.itineraries.map { it.destination }.firstOrNull() ?: ""

    /**
     * A standby purchase emits UpdatePnrAfterPurchase with code 3, and any other purchase emits
     * RetrievePnrAndPerformAction with code 1.
     */
    fun onViewMyTripClicked() {
        if (response.isStandBy)
            _events.value = ConfirmationFragmentEvent.UpdatePnrAfterPurchase(3)
        else
            _events.value = ConfirmationFragmentEvent.RetrievePnrAndPerformAction(1)
    }

    fun onAccessibleServicesClicked() {
        _events.value = ConfirmationFragmentEvent.RetrievePnrAndPerformAction(2)
    }

    fun onCheckStandByStatusClicked() {
        _events.value = ConfirmationFragmentEvent.UpdatePnrAfterPurchase(4)
    }

    /**
     * Only the id "calculate_baggage_estimate" becomes a PNR retrieval with code 5, and every
     * other id is passed through unchanged in OnLinkClicked.
     */
    fun onLinkClicked(linkId: String) {
        if (linkId == "calculate_baggage_estimate") {
            _events.value = ConfirmationFragmentEvent.RetrievePnrAndPerformAction(5)
        } else {
            _events.value = ConfirmationFragmentEvent.OnLinkClicked(linkId)
        }
    }

    /**
     * The steps run in a fixed order: stored data for the confirmation number is cleared first,
     * then the fresh PNR is requested, and the airport-mode entry is re-enabled last.
     */
    fun updatePnrAfterPurchase(
        context: Context, activity: Activity,
        confirmationFragment: ConfirmationFragment
    ) {
        // Boarding passes and multi-trip entries are matched by confirmation number only, so every
        // stored entry for this booking is removed.
        BoardingPassDao(context).deleteByConfirmationNumber(confirmationNumber)
        MultiTripsCache.getInstance(activity.application).removeMatching(confirmationNumber)

        val deltaApplication = DeltaApplication.getInstance()

        val cachedPnr = TripsStore.create(context).getCachedPnr(confirmationNumber)
        // The stale cached trip is removed (as after a flight change purchase) before the fresh
        // retrieval saves it again; no cached trip means nothing to remove.
        cachedPnr?.let { deltaApplication.itineraryManager.deletePnr(it) }

        // The fragment is wrapped in an Optional and passed with the confirmation number and the
        // first passenger's name.
        deltaApplication.itineraryManager.requestPnrByConfirmationWithOptions(
            confirmationNumber,
            customerFirstName, customerLastName, true,
            Optional.fromNullable(confirmationFragment)
        )
        // The key comes from getAirportKey, so it uses the same confirmation number and
        // first-itinerary airports as the entries cleared above.
        MultiTripsCache.getInstance(activity.application)
            .updateEnabledFlag(getAirportKey(), true)
    }

    fun getAirportKey(): AirportModeKey {
        return AirportModeKey(confirmationNumber, origin, destination)
    }

    fun getMiriVikTripIdentifier(): MiriVikTripIdentifierImpl {
        return MiriVikTripIdentifierImpl(confirmationNumber, origin, destination)
    }

    /**
     * The action matches in any letter case, so "get_pnr" passes, and a null action gives false;
     * recordId must equal the confirmation number exactly.
     */
    fun isCorrectPnr(action: String?, recordId: String): Boolean {
        return "GET_PNR".equals(action, ignoreCase = true) &&
                response.content.confirmationNumber == recordId
    }

    /**
     * Returns null when the response has no itineraries or when no itinerary contains a standby
     * flight.
     */
    fun getFlightLegDetailDtoFromGetPNRResponse(getPNRResponse: GetPNRResponse): FlightLegDetailDto? {
        val itineraries = getPNRResponse.itineraries

        return itineraries?.let { itineraryList ->
            val flight = getFirstStandbyFlightFromItineraries(itineraryList)
            flight?.let {
                getFlightLegDetailDtoFromFlight(it)
            }
        }
    }

    /**
     * Each itinerary yields its first standby flight, and the first itinerary that has one wins;
     * for itineraries [no standby], [x standby, y standby], the result is x.
     */
    private fun getFirstStandbyFlightFromItineraries(itineraries: List<Itinerary>): Flight? {
        return itineraries.mapNotNull { itinerary ->
            getFirstStandbyFlightFromFlights(itinerary.flights)
        }.firstOrNull()
    }

    /**
     * A null flight list gives null, the same as a list with no standby flight.
     */
    private fun getFirstStandbyFlightFromFlights(flights: List<Flight>?): Flight? {
        return flights?.firstOrNull { flight -> flight.isStandbyFlight }
    }

    @Suppress("MaxLineLength")
    private fun getFlightLegDetailDtoFromFlight(flight: Flight): FlightLegDetailDto {
        // The T between date and time becomes a space to fit the pattern; date is null if parsing
        // fails and empty if formatting returns null.
        val date = DateFormatter.parseCalendar(
            flight.departureDateTime.replace("T", " "),
            "yyyy-MM-dd HH:mm:ss"
        )?.let {
            DateFormatter.formatDatePattern(it.time, "yyyy-MM-dd") ?: ""
        }

        // The leg carries the flight's airline, number and airports, and the purchaser's name.
        val passenger = Passenger().apply {
            firstName = customerFirstName
            lastName = customerLastName
        }
        return FlightLegDetailDto(flight, date, passenger, confirmationNumber)
    }

    /**
     * Unlike updatePnrAfterPurchase, this only requests the PNR, with no cache clearing and no
     * fragment attached.
     */
    fun callItineraryManagerGetPnrAfterPurchase() {
        DeltaApplication.getInstance().itineraryManager.requestPnrByConfirmation(
            confirmationNumber,
            customerFirstName, customerLastName, true
        )
    }
}
