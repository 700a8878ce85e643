/*
 * Describes one call to the flight change offer search service through the AirlineRequest
 * contract, with a timeout of 60000 and a new CallbackResponseHandlerImpl for each request. The
 * primary constructor sets only the domain and the JSON type. One secondary constructor follows a
 * reference and sends a text payload. The other posts a FlightChangeSearchResultsRequest to a
 * given path. The companion builds that request body from the flights chosen for change.
 */
package com.cynorix.mobile.android.booking.flightchange.model.request

import androidx.compose.runtime.internal.StabilityInferred

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.CallbackResponseHandler
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.basemodule.network.interceptor.CallbackResponseHandlerImpl
import com.cynorix.mobile.android.booking.flightchange.model.custom.FlightToChange
import com.cynorix.mobile.android.core.domain.travelpolicy.request.Airport

@StabilityInferred(parameters = 0)
class FlightChangeSearchResultsAirlineRequest(domainName: String) : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier(domainName)
    override var contentType: ContentType = ContentType.JSON
    /**
     * The secondary constructors fill in endpoint and body. An object built through the primary
     * constructor alone keeps an empty endpoint and a bare Any() body.
     */
    override var endpoint: String = ""
    override var body: Any = Any()
    override val callbackResponseHandler: CallbackResponseHandler = CallbackResponseHandlerImpl()
    override val timeout: Long = 60000

    constructor(hyperTextReference: String, payload: String?, domainName: String) : this(domainName) {
        contentType = ContentType.TEXT
        // Only one leading slash is removed, so "/offers/next" becomes "offers/next". The other
        // constructor uses its path as given.
        endpoint = hyperTextReference.removePrefix("/")
        // With a null payload the body stays the bare Any() while the content type is already
        // TEXT.
        payload?.let {
            body = it
        }
    }

    constructor(
        flightChangeSearchResultsRequest: FlightChangeSearchResultsRequest,
        domainName: String,
        path: String
    ) : this(domainName) {
        endpoint = path
        body = flightChangeSearchResultsRequest
    }

    companion object {
        private const val DEFAULT_TRIP_INDEX_ID = "0"
        const val DEFAULT_SORTABLE_OPTION_ID = "customScore"
        const val LEGACY_FLIGHT_CHANGE_OFFER_SEARCH_ENDPOINT = "mbl-flightchange/v1/offers"
        const val ZULU_FLIGHT_CHANGE_OFFER_SEARCH_ENDPOINT = "offers/mbl-flightchange/v1/offers"

        fun buildFlightChangeSearchAirlineRequestForReshop(
            recordLocatorId: String,
            isReshop: Boolean,
            flightsToChange: List<FlightToChange>,
            currentTripIndexId: String? = null,
            sortableOptionId: String? = null,
            priceableIn: List<String>,
            graphqlRetrieveResponse: String? = null
        ): FlightChangeSearchResultsRequest {
            // A null trip index becomes "0" and a null sort option becomes "customScore". Each
            // flight becomes one leg whose index is tripId minus one as text, so tripId 2 gives
            // "1". An added trip gets an empty string instead.
            return FlightChangeSearchResultsRequest(
                recordLocatorId, isReshop,
                flightRequestCriteria = FlightRequestCriteria(
                    currentTripIndexId ?: DEFAULT_TRIP_INDEX_ID,
                    sortableOptionId ?: DEFAULT_SORTABLE_OPTION_ID,
                    flightsToChange.map { flightToChange ->
                        SearchOriginDestination(
                            if (flightToChange.isTripAdded) "" else (flightToChange.tripId - 1).toString(),
                            flightToChange.tripDepartureTime,
                            Airport(flightToChange.origin),
                            Airport(flightToChange.destination)
                        )
                    }
                ),
                pricingCriteria = PricingCriteria(priceableIn),
                graphqlRetrieveResponse = graphqlRetrieveResponse
            )
        }
    }
}
