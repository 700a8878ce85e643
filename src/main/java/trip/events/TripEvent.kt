/*
 * Sealed set of trip actions, each a data class carrying what its handler needs: booking
 * responses, flights, bag data or identifiers. Because the class is sealed, a when over TripEvent
 * can cover every case without an else branch. Because the cases are data classes, two events with
 * equal fields compare equal.
 */
package trip.events

import com.cynorix.mobile.android.asl.model.FlightLegDetailDto
import com.cynorix.mobile.services.bean.baggage.GetBagsResponse
import com.cynorix.mobile.services.bean.itineraries.Equipment
import com.cynorix.mobile.services.bean.itineraries.Flight
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse

sealed class TripEvent {
    data class AddToCalendarClicked(val pnr: GetPNRResponse) : TripEvent()
    data class UpgradeStandbyClicked(
            val flightLegDetailDtoList: ArrayList<FlightLegDetailDto>,
            val tripDepartureDate: String
    ) : TripEvent()

    /**
     * segmentId may be null here and in AddBagClicked, so handlers must allow for a missing
     * segment.
     */
    data class AccessibleServicesClicked(val segmentId: String?) : TripEvent()

    data class UpgradeRequestClicked(
            val flight: Flight
    ) : TripEvent()

    data class AddBagClicked(
            val originAirportCode: String,
            val departureDate: String,
            val segmentId: String?
    ) : TripEvent()

    data class TrackBagClicked(
            val bagsResponse: GetBagsResponse
    ) : TripEvent()

    /**
     * Carries pnr as a plain String, unlike AddToCalendarClicked, which holds a full
     * GetPNRResponse.
     */
    data class NavigateToTripReceiptDetailsFragment(
            val firstName: String,
            val lastName: String,
            val pnr: String
    ) : TripEvent()

    data class NavigateToAirCraft(val equipment: Equipment) : TripEvent()

    data class AmenitiesIconsClicked(
            val flightList: List<Flight>,
            val flight: Flight
    ) : TripEvent()

    data class AmenitiesTermsClicked(
            val cabin: String,
            val terms: List<String>
    ) : TripEvent()
}
