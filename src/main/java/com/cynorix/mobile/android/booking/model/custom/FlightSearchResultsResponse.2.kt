package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.PartnerLogo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingItinerary
import com.cynorix.mobile.android.core.domain.booking.response.Carrier
import com.cynorix.mobile.android.core.domain.booking.response.ShoppingFlightSegment
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import com.cynorix.mobile.android.booking.processPartnerLogos

@StabilityInferred(parameters = 0)
class FlightSearchResultsResponse {
    /**
     * This selects the second argument of getSeatMapLink: an empty string when true, otherwise a
     * fixed value.
     */
    private var showNonRefundableTag: Boolean = false
    var partnerLogos: List<PartnerLogo>? = null
    private var upsellResponse: ArrayList<ShopUpsellResponse>? = null
    /**
     * When null, it is passed through as null to the limited availability and cobrand total
     * helpers.
     */
    private var bookingFlow: BookingFlow? = null

    /**
     * Builds one display card for a single fare of an itinerary. Missing trip data falls back to
     * empty strings, empty lists or false, so a null trip still yields a card.
     */
    private fun createFlightDisplayCardModelFromFare(
        context: Context,
        flightSearchShopResultsResponse: FlightSearchShopResultsResponse?,
        itinerary: ShoppingItinerary, trip: Trip?,
        fare: ShoppingFare
    ): FlightDisplayCardModel {
        val shoppingFlightSegments: List<ShoppingFlightSegment>? = trip?.flightSegments
        // The helper runs only when the response has partner logos and the trip has segments.
        // Otherwise the card gets an empty pair, meaning no logos and no platform labels. The
        // check on this line is what keeps the !! below from failing.
        val processedPartnerLogos = if (!flightSearchShopResultsResponse?.partnerLogos.isNullOrEmpty() && !shoppingFlightSegments.isNullOrEmpty()) {
            processPartnerLogos(context, shoppingFlightSegments, flightSearchShopResultsResponse?.partnerLogos!!)
        } else {
            Pair(emptyList(), emptyList())
        }
        val extractedLogos = processedPartnerLogos.first
        val platformLabels = processedPartnerLogos.second
        // Each segment becomes a carrier code and flight number pair. Marketing values come first,
        // then marketAirline and flightNumber, then an empty string. distinct() drops pairs that
        // FlightSegments equality treats as repeats.
        val flightSegments = trip?.flightSegments?.map {
            val marketingCarrier: Carrier? = it.marketingCarrier
            var code: String = marketingCarrier?.code?: it.marketAirline?.code ?: ""
            val flightNum = it.marketingFlightNumber ?: it.flightNumber ?: ""
            FlightSegments(code, flightNum)
        }?.distinct()?.toList() ?: emptyList()
        val fromCode = trip?.originAirportCode ?: ""
        val toCode = trip?.destinationAirportCode ?: ""
        val departureTimeFormatted = formatTime(trip?.tripDepartureTime, context)
        val arrivalTimeFormatted = formatTime(trip?.tripArrivalTime, context)
        // A missing trip or segment list counts as not red-eye.
        val isRedEyeFlight = trip?.flightSegments?.let { isRedEyeFlight(it) } ?: false
        val isStandBy = fare.isStandBy ?: false

        // No combined badge set is passed here, so badges come from the fare, the response badge
        // info and the itinerary offer set badges.
        val badges = createListOfBadges(fare, flightSearchShopResultsResponse?.badgeInfo, combinedBadgeSet = null, offerSetBadges(itinerary.offerSetBadges))

        val infoList = createStartingAncillaryList(fare, context)
        val limitedAvailability = getLimitedAvailabilityContent(fare.seatsAvailableCount, fare.seatsRemainingLabel, context, false, bookingFlow)
        val operatedBy = trip?.flightSegments?.let {
            getOperatedByMessage(it, context)
        }
        // This is the same helper as operatedBy, called with the extra flag set to true.
        val operatedByTrain= trip?.flightSegments?.let { getOperatedByMessage(it, context, true) }
        val mainDifference = getMainDifferenceValue(fare, context)
        val alternativeDifference = getAlternativeDifferenceValue(fare, context)
        val mainDifferenceValues = getMainDifferenceValues(fare, context)
        val alternativeDifferenceValues = getAlternativeDifferenceValues(fare, context)
        val unavailableFareReason = getUnavailableFareReason(fare, context)
        val upsellSortedCabinPricingSubtext = getBrandSubText(fare, context)
        val fareLink = getFareLink(fare.links)

        // The seat map link takes the first leg of the first segment. Currency comes from the
        // first tax entry and is null when the tax list is missing or empty. The ancillary message
        // prefers the first ancillary message and falls back to the cobrand banner.
        val flightDisplayCardModel =  FlightDisplayCardModel(
            flightSegments = flightSegments, fromCode =  fromCode, toCode = toCode,
            departure = departureTimeFormatted, arrival = arrivalTimeFormatted, arrDate = trip?.arrivalDate,
            layovers = createLayoverList(trip), duration = trip?.totalTripTime, isRedEye = isRedEyeFlight,
            infoList = infoList,limitedAvailabilityInfo = limitedAvailability,
            badges = badges ?: emptyList(), upsellSortedCabinPricingSubtext = upsellSortedCabinPricingSubtext,
            mainDifference = mainDifference, alternativeDifference = alternativeDifference,
            mainDifferenceValues = mainDifferenceValues, alternativeDifferenceValues = alternativeDifferenceValues,
            ancillaryMessage = fare.ancillaryMessages?.firstOrNull()?.message ?: fare.fare?.cobrandBanner?.message,
            ancillaryIconUrl = DeltaApplication.getEnvironmentsManager().getImageBaseUrl()+ getIconUrl(fare.ancillaryMessages?.firstOrNull()?.leadingIcon?.path ?: fare.fare?.cobrandBanner?.mobileImage?.android.toString()),
            operatedBy = operatedBy, operatedByTrain = operatedByTrain,
            unavailableFareReason = unavailableFareReason, isStandBy = isStandBy, productCategoryCode = fare.productCategoryCode,
            dominantSegmentBrandId = fare.dominantSegmentBrandId,
            currency = fare.tax?.takeIf { it.isNotEmpty() }?.firstOrNull()?.cost?.currency?.code,
            fareLink = fareLink, fareLinks = fare.links, links = itinerary.links,
            fares = itinerary.fares,
            shoppingFare = fare,
            trip = trip,
            seatMapLink = getSeatMapLink(trip?.flightSegments?.firstOrNull()?.flightLegs?.firstOrNull()?.links, if(showNonRefundableTag) "" else "shim2"),
            allTheUpsellsResponse =  itinerary.upsellResponse, id = itinerary.id, isTrainConnectionIncluded = isTrainConnectionIncluded(trip?.flightSegments),
            cobrandTotalValue = getCobrandTotalValue(context, fare, bookingFlow),
            selectedBrand = getSelectedBrand(context, fare),
            stopCount = trip?.stopCount,
            layoverDetails = getLayoverDetails(context, trip?.stopCount ?: 0, trip ?: null),
            acknowledgeModal = itinerary.acknowledgeModal,
            badgeInfoList = flightSearchShopResultsResponse?.badgeInfo ?: emptyList(),
            activeFareBadge = fare.fareBadges ?: fare.travelPolicyStatus?.let { listOf(it) }?: emptyList(),
            shouldShowNegotiatedFareBadge = fare.negotiatedFareInd ?: false,
            negotiatedFareText = fare.negotiatedFareText,
            shouldDisableFare = getShouldDisableFare(fare),
            globalUpgradeCertificateTripStatus = itinerary.globalUpgradeCertificateTripStatus,
            isDiscountAvailable = fare.discountAvailable ?: false,
            eDocTitle = fare.dralaVikTitle ?: "",
            solutionId = fare.solutionId ?: "",
            partnerLogos = extractedLogos,
            platformLabels = platformLabels,
        )
        return flightDisplayCardModel
    }
}
