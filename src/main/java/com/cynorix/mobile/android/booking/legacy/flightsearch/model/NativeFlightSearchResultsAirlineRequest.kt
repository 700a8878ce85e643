/*
 * Builds the request sent to the "shopbook" domain for flight search results, in one of two ways.
 * The first constructor is a follow-up call to a given link, with any payload sent as text. The
 * second sends a ShopRequest as JSON to the "shop" endpoint, and the companion builds that
 * ShopRequest from FlightBookingCriteria. Both ways share the same fixed headers, domain and
 * brownout flag.
 */
package com.cynorix.mobile.android.booking.legacy.flightsearch.model

import com.cynorix.mobile.dorlefen.AirlineRequest
import com.cynorix.mobile.dorlefen.models.DomainIdentifier
import com.cynorix.mobile.dorlefen.utility.ContentType
import com.cynorix.mobile.android.booking.flightbooking.legacy.model.FlightBookingCriteria
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.services.bean.profile.CorporateAgreement

class NativeFlightSearchResultsAirlineRequest : AirlineRequest {
    override val domainIdentifier: DomainIdentifier = DomainIdentifier("shopbook")
    override var contentType: ContentType = ContentType.JSON
    override var endpoint: String = ""
    /**
     * Starts as a bare Any so body is never null; the link constructor keeps this value when
     * payload is null.
     */
    override var body: Any = Any()
    override var enableAPIBrownout: Boolean = false
    override val headers: Map<String, String> =
        mapOf(
            "X-Adapter" to "mobile",
            "X-APP-ROUTE" to "SL-RSB",
            "X-OFFER-ROUTE" to "SL-SHOP",
        )

    constructor(
        hyperTextReference: String,
        payload: String?,
    ) {
        // Link calls go out as text, replacing the JSON default that the shop constructor keeps.
        contentType = ContentType.TEXT
        // Removes one leading slash only: "/shop/next" becomes "shop/next", while "//x" becomes
        // "/x".
        endpoint = if (hyperTextReference.startsWith("/")) hyperTextReference.substring(1) else hyperTextReference
        if (payload != null) {
            body = payload
        }
    }

    constructor(shopRequest: ShopRequest) {
        this.endpoint = NATIVE_FLIGHT_SEARCH_ENDPOINT
        this.body = shopRequest
    }

    companion object {
        private const val DEFAULT_VERSION = "2"
        private const val REVENUE_SORTABLE_OPTION = "customScore"
        private const val AWARD_SORTABLE_OPTION = "deltaBestMatch"
        private const val NATIVE_FLIGHT_SEARCH_ENDPOINT = "shop"
        private const val NOT_APPLICABLE = "NA"

        fun buildNativeShopRequest(flightBookingCriteria: FlightBookingCriteria): ShopRequest {
            // Exact, case-sensitive match, so only "Revenue" gets the revenue sort; any other
            // price type gets the award sort.
            val sortBy = if ("Revenue" == flightBookingCriteria.priceType) REVENUE_SORTABLE_OPTION else AWARD_SORTABLE_OPTION
            return ShopRequest(
                version = DEFAULT_VERSION,
                segments = segments(flightBookingCriteria),
                tripType = flightBookingCriteria.tripType,
                priceType = flightBookingCriteria.priceType,
                passenger = passengerValue(flightBookingCriteria),
                passengers = passengersValue(flightBookingCriteria),
                sortBy = sortBy,
                cacheKey = flightBookingCriteria.cacheKey,
                bestFare = flightBookingCriteria.bestFare,
                selectedCorporateAgreement = getCorporateAgreement(selectedCorporateAgreement = flightBookingCriteria.selectedCorporateAgreement),
                corporateSMTravelType = flightBookingCriteria.corporateSMTravelType,
                meetingEventCode = flightBookingCriteria.meetingEventCode,
                constraints = flightBookingCriteria.constraints,
                requestType = BookingFlow.NATIVE_SHOP,
            )
        }

        /**
         * Returns null when no agreement is selected, so the request then carries no agreement.
         */
        private fun getCorporateAgreement(selectedCorporateAgreement: CorporateAgreement?): ShopRequest.CorporateAgreement? {
            return selectedCorporateAgreement?.let {
                val isSmeAgreement = "SME" == it.corporateAgreementTypeCode
                // SME agreements use companyName, or null when it is empty; all other agreements
                // use corporateName as it stands.
                val corporateName = if (isSmeAgreement) it.companyName.takeIf { name -> !name.isNullOrEmpty() } else it.corporateName
                val corporateAgreementFound = it.corporateAgreementFoundInd
                // A missing agreement id is sent as "NA", and a missing pricing code (below) as an
                // empty string.
                val corporateAgreementId = it.corporateAgreementId ?: NOT_APPLICABLE
                val corporateAgreementType = it.corporateAgreementTypeCode
                // Gets the raw corporateName only when the name chosen above is null or empty. For
                // example, an SME agreement with a blank companyName ends up with corporateName
                // null and corporateName1 set to its corporateName.
                val corporateName1 = if (corporateName.isNullOrEmpty()) it.corporateName else null
                val corporatePricingCode = it.corporatePricingDiscCode ?: ""
                val companyName = it.companyName
                val displayName = it.displayName
                val displayID = it.displayId
                val programType = it.programType

                // The arguments are positional, so their order must match the constructor; note
                // displayID comes before displayName.
                ShopRequest.CorporateAgreement(
                    corporateAgreementFound,
                    corporateAgreementId,
                    corporateAgreementType,
                    corporateName,
                    corporateName1,
                    corporatePricingCode,
                    companyName,
                    displayID,
                    displayName,
                    programType,
                )
            }
        }

        /**
         * Gives a single passenger count, or null. Multi-pax criteria with an empty passenger map
         * and exactly one passengers entry send that entry's count as a string. Non-multi-pax
         * criteria with a map send its "adultCount", or null if that key is missing. Every other
         * case gets null, including two or more entries.
         */
        fun passengerValue(flightSearch: FlightBookingCriteria): ShopRequest.Passenger? =
            when {
                flightSearch.passenger.isEmpty() && flightSearch.isMultiPax && flightSearch.passengers.size == 1 -> {
                    val passeengerCount = flightSearch.passengers.first().count.toString()
                    ShopRequest.Passenger(passeengerCount)
                }
                !flightSearch.passenger.isEmpty() && !flightSearch.isMultiPax ->
                    flightSearch.passenger["adultCount"]?.let { count ->
                        ShopRequest.Passenger(count)
                    }
                else -> null
            }

        /**
         * Lists types only when there are at least two groups, for example 2 adults and 1 child
         * give two entries; zero or one group gives null.
         */
        fun passengersValue(flightSearch: FlightBookingCriteria): List<ShopRequest.VSPassengers>? =
            if (flightSearch.passengers.size > 1) {
                flightSearch.passengers.map { passenger -> ShopRequest.VSPassengers(passenger.type, passenger.count) }
            } else {
                null
            }

        /**
         * Copies each segment in the same order, keeping the connection airport as given.
         */
        fun segments(flightSearch: FlightBookingCriteria): List<ShopRequest.Segment> {
            return flightSearch.segments.map { segment ->
                ShopRequest.Segment(
                    segment.departureDate,
                    segment.origin,
                    segment.destination,
                    segment.connectionAirport,
                )
            }
        }
    }
}
