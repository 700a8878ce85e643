package com.cynorix.mobile.android.booking.model.custom

import android.content.Context

import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.TripModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.PartnerLogo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.response.ShoppingFlightSegment
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import resources.StringIds

/**
 * Equality and hashCode cover every constructor property, including the mutable map and vars.
 * Changing one after the object is stored in a hash-based collection changes its hash.
 */
data class FlightSearchResultsResponse(
    private var flightSearchShopResultsResponse: FlightSearchShopResultsResponse? = null,
    private var nativeSearchResultsResponse: NativeSearchResultsResponse? = null,
    private var flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse? = null,
    private val originalTripsInfo: FlightSearchOriginalTripsInfo? = null,
    val searchResults: MutableMap<String, MutableList<FlightDisplayCardModel>?> = mutableMapOf(),
    var originAirportCode: String? = null,
    private var destinationAirportCode: String? = null,
    private var bookingFlow: BookingFlow? = null,
    var sliceIndex: Int = InvalidIndex,
    var showModifySearch: Boolean = false,
    var sortableOptionId: String = "",
    var sortOptions: MutableList<Link>? = null,
    var selectedSortOptionId: String? = null,
    var transactionId: String? = null,
    var tripType: String? = null,
    var shopTypeOptions: MutableList<Link>? = null,
    var shopType: String? = null,
    private var departureDateTime: String? = null,
    private var availableBrands: MutableList<FlightSearchResultsBrand>? = null,
    var seeMoreResults: Link? = null,
    var passengerCount: Int? = null,
    var partnerLogos: List<PartnerLogo>? = null,
    var showCompareExperiences: Boolean = false,
    var scrollToBottom: Boolean = false,
    var selectedFareType: FlightSearchResultsBrand? = null,
) {
    /**
     * Returns null when no segment qualifies for either branch. Otherwise it returns one entry per
     * qualifying segment, in segment order.
     */
    internal fun getOperatedByMessage(
        flightSegments: List<ShoppingFlightSegment>,
        context: Context,
        isTrainConnectionIncluded: Boolean,
    ): String? {
        var operatedBy: String? = null
        for (flightSegment in flightSegments) {
            if (showOperatedBy(flightSegment)) {
                // Segments that need an operated-by notice are skipped for flows other than these
                if (bookingFlow == BookingFlow.RESHOP ||
                    bookingFlow == BookingFlow.SAME_DAY_TRAVEL ||
                    bookingFlow == BookingFlow.SHOP
                ) {
                    val fareRestrictions = StringBuilder()
                    if (isTrainConnectionIncluded) {
                        // The prefix is written with no separator, so the operated-by text follows
                        // it directly.
                        if (flightSegment.aircraft?.fleetTypeCode == "TRN") {
                            fareRestrictions.append("TRN")
                        }
                    }
                    fareRestrictions.append(
                        context.getString(
                            ResourceIds.flight_search_operated_by,
                            flightSegment.marketingCarrier?.code ?: "",
                            flightSegment.marketingFlightNumber ?: "",
                            flightSegment.operatingCarrier?.name ?: ""
                        )
                    )
                    // Only the first leg's restriction flag and message are read, even for
                    // multi-leg segments.
                    val showFeeRestrictionMsg = flightSegment.flightLegs?.firstOrNull()?.showFeeRestrictionMsg
                    val feeRestrictionMessage = flightSegment.flightLegs?.firstOrNull()?.feeRestrictionMessage
                    var restrictedFareMessage = shouldDisplayFareRestriction(showFeeRestrictionMsg, feeRestrictionMessage)
                    if (restrictedFareMessage == null) {
                        restrictedFareMessage = ""
                    }
                    // Only the SHOP flow gets the fee restriction text; RESHOP and SAME_DAY_TRAVEL
                    // show the operated-by line alone.
                    if (restrictedFareMessage.isNotEmpty() && bookingFlow == BookingFlow.SHOP) {
                        fareRestrictions.append(". $restrictedFareMessage")
                    }
                    // If the text so far is blank, it is replaced rather than joined; entries are
                    // separated by " \n".
                    if (operatedBy.isNullOrBlank()) {
                        operatedBy = fareRestrictions.toString()
                    } else {
                        operatedBy += " \n${fareRestrictions}"
                    }
                    // The returned value replaces the accumulated text, so whatever this call
                    // produces carries into the next segment.
                    operatedBy = getOtherAirlineMessages(context, flightSegment, operatedBy)
                }
            } else if (shouldDisplayNativeOperatedBy(flightSegment)) {
                val fareRestrictions = StringBuilder()
                if (isTrainConnectionIncluded) {
                    if (flightSegment.aircraft?.fleetTypeCode == "TRN") {
                        fareRestrictions.append("TRN")
                    }
                }
                fareRestrictions.append(
                    context.getString(
                        ResourceIds.flight_search_operated_by,
                        flightSegment.marketAirline?.code ?: "",
                        flightSegment.flightNumber ?: "",
                        flightSegment.operatingAirline?.name ?: ""
                    )
                )
                val restrictedFareMessage =
                    shouldDisplayFareRestriction(flightSegment.showFeeRestrictionMsg, flightSegment.feeRestrictionMessage)
                        ?: ""
                if (restrictedFareMessage.isNotEmpty()) {
                    fareRestrictions.append(". $restrictedFareMessage")
                }
                if (operatedBy.isNullOrBlank()) {
                    operatedBy = fareRestrictions.toString()
                } else {
                    operatedBy += " \n${fareRestrictions}"
                }
                operatedBy = getOtherAirlineMessages(context, flightSegment, operatedBy)
            }
        }
        return operatedBy
    }

    /**
     * A flight-change response takes precedence over the stored originalTripsInfo, and a new info
     * object is built on every call.
     */
    fun getOriginalTrip(context: Context): FlightSearchOriginalTripsInfo? {
        val flightChangeResponse = flightChangeSearchResultsResponse
        return if (flightChangeResponse != null) {
            FlightSearchOriginalTripsInfo(flightChangeResponse, context)
        } else {
            originalTripsInfo
        }
    }

    fun getSelectedBrand(
        context: Context,
        shoppingFare: ShoppingFare,
    ): String? {
        var selectBrand: String? = null
        val nativeResponse = nativeSearchResultsResponse
        if (nativeResponse != null) {
            val nativeBrand = if (shoppingFare.hasDifferentCabin == true) {
                context.getString(ResourceIds.flight_search_brand_multiple_cabins)
            } else {
                val cabins = shoppingFare.cabins
                if (!cabins.isNullOrEmpty()) {
                    getCabinName(context, cabins)
                } else {
                    nativeResponse.availableBrands?.find { it.selectedDisplayFareType == shoppingFare.selectedDisplayFareType }?.brandName
                        ?: ""
                }
            }
            // The missing-brand branch yields "" rather than null, and getString never returns
            // null. So only a null from getCabinName falls through to the shop and change
            // responses below.
            if (nativeBrand != null) {
                return nativeBrand
            }
        }
        // The shop response takes precedence over the change response. With neither present, the
        // result is null.
        if (flightSearchShopResultsResponse != null) {
            val multipleCabins = context.getString(ResourceIds.flight_search_brand_multiple_cabins)
            selectBrand = getCabinNamesFromCoreBrand(multipleCabins, shoppingFare)
        } else {
            val flightChangeResponse = flightChangeSearchResultsResponse
            if (flightChangeResponse != null) {
                selectBrand = if (shoppingFare.hasDifferentCabin == true) {
                    context.getString(ResourceIds.flight_search_brand_multiple_cabins)
                } else {
                    val dominantSegmentBrandId = shoppingFare.dominantSegmentBrandId
                    val brandByFlightLeg = shoppingFare.brandByFlightLeg ?: listOf()
                    val availableBrands = flightChangeResponse.availableBrands ?: listOf()
                    getBrand(dominantSegmentBrandId, brandByFlightLeg, availableBrands)
                }
            }
        }
        return selectBrand
    }

    /**
     * A null availableForSale counts as available. When fareBadges is non-null, even if empty,
     * travelPolicyStatus is ignored: empty badges with a "NOT_ALLOWED" status leave the fare
     * enabled. Matching here is case-sensitive.
     */
    internal fun getShouldDisableFare(fare: ShoppingFare): Boolean {
        var shouldDisableFare = false
        val isAvailableForSale = fare.availableForSale ?: true
        if (fare.fareBadges != null) {
            shouldDisableFare = fare.fareBadges?.any { it == "NOT_ALLOWED" } == true || !isAvailableForSale
        } else {
            // A null status becomes "", which never matches, so only an exact "NOT_ALLOWED" or an
            // unavailable fare disables it.
            listOf(fare.travelPolicyStatus ?: "").apply {
                if (any { it == "NOT_ALLOWED" } || !isAvailableForSale) {
                    shouldDisableFare = true
                }
            }
        }
        return shouldDisableFare
    }

    internal fun getTrips(trip: List<TripModel>?): List<Trip> {
        // A null trip list maps to an empty list, never to null.
        if (trip == null) {
            return listOf()
        }
        // Descriptions and city names come from the first flight only. The same first legId is
        // used for both originalTripId and destinationTripId.
        return trip.map { tripModel ->
            val firstFlight = tripModel.flights?.firstOrNull()
            Trip(
                destinationAirportDescription = firstFlight?.destination?.airportName ?: "",
                destinationAirportCode = tripModel.destinationAirportCode,
                destinationCity = firstFlight?.destination?.cityName ?: "",
                flights = tripModel.flights,
                originAirportCode = tripModel.originAirportCode,
                originAirportDescription = firstFlight?.origin?.airportName ?: "",
                originCity = firstFlight?.origin?.cityName ?: "",
                stopCount = tripModel.stopCount,
                totalTripTime = tripModel.totalTripTime,
                arrivalDateTime = tripModel.arrivalDateTime,
                badges = listOf(),
                originalTripId = firstFlight?.legId,
                duration = "", // Not mapped from NativeSearchResultsResponse and TripModel
                departureDateTime = tripModel.departureDateTime,
                destinationTripId = firstFlight?.legId,
                totalTripCost = "",
                tripArrivalDate = tripModel.tripArrivalDate,
                tripDepartureDate = tripModel.tripDepartureDateOutbound,
                tripId = tripModel.id,
                tripArrivalDateTime = tripModel.arrivalDateTime,
                tripDepartureDateTime = tripModel.departureDateTime,
                tripBanners = tripModel.tripBanners,
                stopsLabel = tripModel.stopsLabel,
                dominantFlightLeg = tripModel.dominantFlightLeg
            ).also {
                // flightSegments is set after construction and gets the same list as flights.
                it.flightSegments = tripModel.flights
            }
        }
    }

    fun getUnavailableFareReason(
        fare: ShoppingFare,
        context: Context,
    ): String {
        // The original-booking badge outranks sold-out and not-offered. A fare matching none of
        // them gets the unknown reason.
        return if (fare.offerBadges?.any { it.brandId == "ORIGINALBOOKING" } == true) context.getString(
            ResourceIds.flight_search_fare_not_available_for_originalbooking
        )
        else if (fare.isSoldOut) {
            context.getString(
                ResourceIds.flight_search_brand_not_available_reason_sold_out
            )
        } else if (fare.notOffered == true || fare.isOffered == false) {
            context.getString(
                ResourceIds.flight_search_brand_not_available_reason_not_offer)
        } else {
            context.getString(StringIds.flight_search_brand_not_available_reason_unknown)
        }
    }

    fun getUnavailableFareReasonForMerch(
        fare: ShoppingFare,
        context: Context,
    ): String {
        // Here sold-out and not-offered outrank the original-booking badge, the reverse of
        // getUnavailableFareReason. Policy statuses are matched ignoring case, and a null status
        // matches none.
        return if (fare.isSoldOut) {
            context.getString(
                ResourceIds.flight_search_brand_not_available_reason_sold_out
            )
        } else if (fare.notOffered == true || fare.isOffered == false) {
            context.getString(
                ResourceIds.flight_search_brand_not_available_reason_not_offer)
        } else if (fare.offerBadges?.any { it.brandId == "ORIGINALBOOKING" } == true)
            context.getString(
                ResourceIds.flight_search_fare_not_available_for_originalbooking
            )
        else if (
            fare.travelPolicyStatus.equals(
                "NOT_ALLOWED",
                ignoreCase = true
            )
        ) {
            context.getString(
                ResourceIds.flight_search_brand_not_available_reason_not_allowed)
        } else if (
            fare.travelPolicyStatus.equals(
                "OUT_POLICY",
                ignoreCase = true
            )
        ) {
            context.getString(
                ResourceIds.flight_search_brand_not_available_reason_out_policy)
        } else if (
            fare.travelPolicyStatus.equals(
                "OUT-POLICY",
                ignoreCase = true
            )
        ) {
            context.getString(
                ResourceIds.flight_search_brand_not_available_reason_out_policy)
        } else {
            context.getString(StringIds.flight_search_brand_not_available_reason_unknown)
        }
    }
}
