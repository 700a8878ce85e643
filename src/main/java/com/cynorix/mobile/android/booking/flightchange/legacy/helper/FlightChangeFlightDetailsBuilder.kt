package com.cynorix.mobile.android.booking.flightchange.legacy.helper

import com.cynorix.mobile.android.basemodule.commons.api.Carrier as ApiCarrier
import com.cynorix.mobile.android.basemodule.commons.api.booking.Link as BookingLink
import com.cynorix.mobile.android.booking.flightdetails.model.Destination
import com.cynorix.mobile.android.booking.flightdetails.model.DetailsTripModel
import com.cynorix.mobile.android.booking.flightdetails.model.FareDetailModel
import com.cynorix.mobile.android.booking.flightdetails.model.FareTypeModel
import com.cynorix.mobile.android.booking.flightdetails.model.Flight
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetailModel
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails
import com.cynorix.mobile.android.booking.flightdetails.model.Origin
import com.cynorix.mobile.android.booking.flightdetails.model.SelectedFareDetail
import com.cynorix.mobile.android.booking.flightdetails.model.SliceModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.TripModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.response.ShoppingFlightSegment
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * Builds what the flight details screen shows for one trip of the search results: the trip's
 * flights, the fares to compare (one tab per brand) and the selected fare. build() works from the
 * shop results (flightDetailsType 3 for a shop, 4 for a reshop or same-day change); buildNative()
 * from the native results, picking the itinerary by its id.
 */
class FlightChangeFlightDetailsBuilder private constructor(
    private val flightDetailsType: Int,
    private val trip: Trip?,
    private val fare: ShoppingFare?,
    private val selectionLink: SelectionLink?,
    private val availableBrands: List<FlightSearchResultsBrand>?,
    private val fares: List<ShoppingFare>?,
    private val itineraryLinks: List<Link>?,
    private val seatMapLink: SeatMapLink?,
    private val isShopMerch2: Boolean,
    private val itineraryId: Int,
    private val nativeSearchResultsResponse: NativeSearchResultsResponse?
) {
    constructor(
        trip: Trip?,
        fare: ShoppingFare?,
        selectionLink: SelectionLink?,
        availableBrands: List<FlightSearchResultsBrand>?,
        fares: List<ShoppingFare>?,
        itineraryLinks: List<Link>?,
        flightDetailsType: Int,
        seatMapLink: SeatMapLink?,
        isShopMerch2: Boolean
    ) : this(flightDetailsType, trip, fare, selectionLink, availableBrands, fares, itineraryLinks, seatMapLink, isShopMerch2, 0, null)

    constructor(
        itineraryId: Int,
        nativeSearchResultsResponse: NativeSearchResultsResponse?,
        flightDetailsType: Int
    ) : this(flightDetailsType, null, null, null, null, null, null, null, false, itineraryId, nativeSearchResultsResponse)

    fun build(): FlightDetails {
        val flightDetails = newFlightDetails()
        // With shop merch 2 the tabs carry the brand's fare cell name, otherwise its plain name.
        val fareTypes = availableBrands.orEmpty().map {
            fareType(it.id, if (isShopMerch2) it.fareCellBrandDisplayName else it.name)
        }
        flightDetails.fareTypes = fareTypes
        flightDetails.displayFareTypes = fareTypes
        flightDetails.seatMapLink = seatMapLink
        flightDetails.fareLink = selectionLink?.let { toBookingLink(it.rel, it.href, it.payload, it.description) }

        val detail = FlightDetailModel()
        trip?.let {
            detail.slice = slice(it.originAirportCode, it.destinationAirportCode, it.stopCount, it.schedDepartLocalTs, it.schedArrivalLocalTs)
            detail.trips = listOf(detailsTrip(
                it.originAirportCode, it.destinationAirportCode, it.originAirportFullName, it.destinationAirportFullName,
                it.originCity, it.destinationCity, it.tripDepartureTime, it.tripArrivalTime,
                it.schedDepartLocalTs, it.schedArrivalLocalTs, it.flightSegments, fare
            ))
        }
        detail.fareList = fares.orEmpty().map { fareDetail(it) }
        detail.links = itineraryLinks.orEmpty().mapNotNull { toBookingLink(it.linkRelation, it.hypertextReference, it.payload, it.description) }
        flightDetails.flightDetail = detail
        selectFare(flightDetails, fare)
        return flightDetails
    }

    fun buildNative(): FlightDetails {
        val flightDetails = newFlightDetails()
        val response = nativeSearchResultsResponse
        val itineraries = response?.itineraries.orEmpty()
        // The itinerary with this id; when ids are missing the id is taken as its position.
        val itinerary = itineraries.firstOrNull { it.id == itineraryId.toString() } ?: itineraries.getOrNull(itineraryId)
        val itineraryFares = itinerary?.fares.orEmpty()
        val fareTypes = response?.availableBrands.orEmpty().map { fareType(it.brandId.orEmpty(), it.brandName.orEmpty()) }
        flightDetails.fareTypes = fareTypes
        flightDetails.displayFareTypes = fareTypes
        flightDetails.shopType = response?.shopType
        flightDetails.isReshop = response?.reshop == true

        // The fare of the chosen brand, else the one marked selected, else the first.
        val chosen = response?.selectedBrand?.let { brand -> itineraryFares.firstOrNull { it.selectedDisplayFareType == brand || it.dominantSegmentBrandId == brand } }
            ?: itineraryFares.firstOrNull { it.isSelected == true }
            ?: itineraryFares.firstOrNull()

        val detail = FlightDetailModel()
        itinerary?.trips?.firstOrNull()?.let { tripModel: TripModel ->
            val segments = tripModel.flights
            detail.slice = slice(tripModel.originAirportCode, tripModel.destinationAirportCode, tripModel.stopCount, tripModel.departureDateTime, tripModel.arrivalDateTime)
            detail.trips = listOf(detailsTrip(
                tripModel.originAirportCode, tripModel.destinationAirportCode,
                segments?.firstOrNull()?.originAirportFullName, segments?.lastOrNull()?.destinationAirportFullName,
                segments?.firstOrNull()?.originCity, segments?.lastOrNull()?.destinationCity,
                tripModel.departureDateTime, tripModel.arrivalDateTime, tripModel.departureDateTime, tripModel.arrivalDateTime,
                segments, chosen
            ))
        }
        detail.fareList = itineraryFares.map { fareDetail(it) }
        detail.links = emptyList()
        flightDetails.flightDetail = detail
        selectFare(flightDetails, chosen)
        flightDetails.fareLink = chosen?.links?.firstOrNull()?.let { toBookingLink(it.linkRelation, it.hypertextReference, it.payload, it.description) }
        return flightDetails
    }

    private fun newFlightDetails(): FlightDetails {
        val flightDetails = FlightDetails()
        flightDetails.flightDetailsType = flightDetailsType
        flightDetails.isReshop = flightDetailsType == RESHOP_TYPE
        flightDetails.isSearchForAFlight = flightDetailsType == SHOP_TYPE
        // Not a new itinerary: the screen then shows one tab per fare instead of a summary.
        flightDetails.isNewItinerary = false
        return flightDetails
    }

    private fun selectFare(flightDetails: FlightDetails, selected: ShoppingFare?) {
        val displayFareType = selected?.selectedDisplayFareType ?: selected?.dominantSegmentBrandId
        flightDetails.selectedFareType = displayFareType.orEmpty()
        flightDetails.selectedDisplayFareType = displayFareType.orEmpty()
        selected?.let {
            val selectedFare = SelectedFareDetail()
            selectedFare.selectedFare = fareDetail(it)
            flightDetails.selectedFare = selectedFare
        }
    }

    private fun fareType(id: String, name: String): FareTypeModel {
        val fareType = FareTypeModel()
        fareType.typeCode = id
        fareType.fareTypeCode = id
        fareType.brandId = id
        fareType.dlBrandId = id
        fareType.brandName = name
        fareType.fareName = name
        fareType.selectedDisplayFareType = id
        return fareType
    }

    private fun fareDetail(shoppingFare: ShoppingFare): FareDetailModel {
        val fareDetail = FareDetailModel()
        fareDetail.typeCode = shoppingFare.typeCode
        fareDetail.fareType = shoppingFare.fareType
        fareDetail.fareName = shoppingFare.productName
        fareDetail.selectedDisplayFareType = (shoppingFare.selectedDisplayFareType ?: shoppingFare.dominantSegmentBrandId).orEmpty()
        fareDetail.note = shoppingFare.note
        // A fare the answer does not mark otherwise is on sale and offered.
        fareDetail.isAvailableForSale = shoppingFare.availableForSale != false
        fareDetail.isNotOffered = shoppingFare.notOffered == true
        fareDetail.isSoldOut = shoppingFare.isSoldOut
        fareDetail.cabins = shoppingFare.cabins.orEmpty()
        fareDetail.fareLink = shoppingFare.links?.firstOrNull()?.let { toBookingLink(it.linkRelation, it.hypertextReference, it.payload, it.description) }
        fareDetail.links = shoppingFare.links.orEmpty().mapNotNull { toBookingLink(it.linkRelation, it.hypertextReference, it.payload, it.description) }
        return fareDetail
    }

    private fun slice(origin: String?, destination: String?, stopCount: Int, departure: String?, arrival: String?): SliceModel {
        val slice = SliceModel()
        slice.originAirportCode = origin
        slice.destAirportCode = destination
        slice.stopCount = stopCount
        slice.scheduledDepartureLocalTime = departure
        slice.scheduledArrivalLocalTime = arrival
        return slice
    }

    private fun detailsTrip(
        origin: String?, destination: String?, originName: String?, destinationName: String?,
        originCity: String?, destinationCity: String?, departureTime: String?, arrivalTime: String?,
        scheduledDeparture: String?, scheduledArrival: String?,
        segments: List<ShoppingFlightSegment>?, selected: ShoppingFare?
    ): DetailsTripModel {
        val detailsTrip = DetailsTripModel()
        detailsTrip.originAirportCode = origin
        detailsTrip.destAirportCode = destination
        detailsTrip.originAirportName = originName
        detailsTrip.destinationAirportName = destinationName
        detailsTrip.originCity = originCity
        detailsTrip.destCity = destinationCity
        detailsTrip.tripDepartureTime = departureTime
        detailsTrip.tripArrivalTime = arrivalTime
        detailsTrip.scheduledDepartureLocalTime = scheduledDeparture
        detailsTrip.scheduledArrivalLocalTime = scheduledArrival
        detailsTrip.flights = flights(segments.orEmpty())
        detailsTrip.cabinDetailModels = selected?.cabins.orEmpty()
        return detailsTrip
    }

    /**
     * One flight per leg, in order; a segment without legs counts as one flight. Legs are numbered
     * from 1 across the trip.
     */
    private fun flights(segments: List<ShoppingFlightSegment>): List<Flight> {
        val flights = ArrayList<Flight>()
        segments.forEach { segment ->
            val legs = segment.flightLegs.orEmpty()
            if (legs.isEmpty()) {
                flights.add(flight(flights.size + 1, segment.marketingFlightNumber, segment.originAirportCode, segment.originAirportFullName,
                    segment.destinationAirportCode, segment.destinationAirportFullName, segment.scheduledDepartureLocalTimestamp,
                    segment.scheduledArrivalLocalTimestamp, segment.aircraft?.name, segment.marketingCarrier, segment.operatingCarrier))
            } else {
                legs.forEach { leg ->
                    flights.add(flight(flights.size + 1, leg.flightNumber ?: segment.marketingFlightNumber, leg.originAirportCode, leg.originAirportFullName,
                        leg.destinationAirportCode, leg.destinationAirportFullName, leg.scheduledDepartureLocalTimestamp,
                        leg.scheduledArrivalLocalTimestamp, leg.aircraft?.name, leg.marketingCarrier ?: segment.marketingCarrier,
                        leg.operatingCarrier ?: segment.operatingCarrier))
                }
            }
        }
        return flights
    }

    private fun flight(
        legId: Int, flightNumber: String?, origin: String?, originName: String?, destination: String?, destinationName: String?,
        departure: String?, arrival: String?, aircraftName: String?,
        marketing: com.cynorix.mobile.android.core.domain.booking.response.Carrier?,
        operating: com.cynorix.mobile.android.core.domain.booking.response.Carrier?
    ): Flight {
        val flight = Flight()
        flight.legId = legId
        flight.flightNumber = flightNumber
        val flightOrigin = Origin()
        flightOrigin.airportCode = origin
        flightOrigin.airportName = originName
        flight.origin = flightOrigin
        val flightDestination = Destination()
        flightDestination.airportCode = destination
        flightDestination.airportName = destinationName
        flight.destination = flightDestination
        // Each timestamp fills both the date and the time, as the checkout builder does.
        flight.departureTime = departure
        flight.departureDate = departure
        flight.arrivalTime = arrival
        flight.arrivalDate = arrival
        flight.aircraftName = aircraftName
        marketing?.let { flight.marketAirline = ApiCarrier(it.code, it.name) }
        operating?.let { flight.operatingAirline = ApiCarrier(it.code, it.name) }
        return flight
    }

    /**
     * The shop answer's link (payload as a JSON string) in the details screen's link form, with its
     * label; a payload that is not a JSON object is left out.
     */
    private fun toBookingLink(rel: String?, href: String?, payload: String?, description: String?): BookingLink? {
        if (href.isNullOrEmpty()) return null
        val json = JsonObject()
        json.addProperty("rel", rel)
        json.addProperty("href", href)
        json.addProperty("description", description)
        val payloadJson = payload?.let { runCatching { JsonParser.parseString(it) }.getOrNull() }
        if (payloadJson != null && payloadJson.isJsonObject) {
            json.add("payload", payloadJson)
        }
        return Gson().fromJson(json, BookingLink::class.java)
    }

    private companion object {
        const val SHOP_TYPE = 3
        const val RESHOP_TYPE = 4
    }
}
