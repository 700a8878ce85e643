package com.cynorix.mobile.android.booking.model.custom

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.SortLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingItinerary
import com.cynorix.mobile.android.core.domain.booking.response.ShoppingFlightSegment
import com.cynorix.mobile.android.core.domain.booking.seatmap.services.SeatMapLink

@StabilityInferred(parameters = 0)
class FlightSearchResultsResponse {

    private var bookingFlow: BookingFlow? = null

    private var availableBrands: MutableList<FlightSearchResultsBrand>? = null

    private var sortOptions: List<Link>? = null

    private var shopTypeOptions: List<Link>? = null

    private var seeMoreResults: Link? = null

    // Prefers the native shop price, then the shop price; falls back to the fare difference.
    private fun getPriceValue(fare: ShoppingFare): Price? {
        // A native price with a currency wins, carrying its miles in the fourth slot. Otherwise
        // the shop price is used, with its miles object and mile count.
        getNativeShopPriceModel(fare.fare)?.currency?.let { currency ->
            return Price(
                currency,
                fare.fareDifference?.roundedCurrency,
                null,
                getNativeShopPriceModel(fare.fare)?.miles,
                true,
            )
        }
        getShopPriceModel(fare)?.currency?.let { currency ->
            return Price(
                currency,
                fare.fareDifference?.roundedCurrency,
                getShopPriceModel(fare)?.miles,
                getShopPriceModel(fare)?.miles?.mileCount,
                true,
            )
        }
        return fare.fareDifference
    }

    private fun getSeatMapLink(links: List<com.cynorix.mobile.android.core.domain.booking.response.Link>?, shim: String): SeatMapLink? =
        links?.filter { link -> link.linkRelation == "logicalSeatMap" }?.map { seatMapLink ->
            SeatMapLink.Builder()
                .withHref(shim + seatMapLink.hypertextReference)
                .withRel(seatMapLink.linkRelation)
                .withPayload(seatMapLink.payload)
                .build()
        }?.firstOrNull()

    private fun getSeeMoreOptions(moreResult: SortLink?): Link =
        Link(moreResult?.description, moreResult?.linkRelation ?: "", moreResult?.hypertextReference ?: "", moreResult?.payload)

    /**
     * The flag decides whether the price covers all passengers or one passenger.
     */
    private fun getShopPriceModel(fare: ShoppingFare?): Price? {
        return if (DeltaApplication.environmentsManager.isFeatureEnabled("multiple_passenger_types")) {
            fare?.totalPriceForAllPassengers
        } else {
            fare?.totalPriceForOnePassenger
        }
    }

    /**
     * This resets to an empty link first, so with no "moreResults" entry the field holds an empty
     * link, not null. If several match, the last one wins.
     */
    private fun getShopSeeMoreResult(moreResult: List<Link>?) {
        seeMoreResults = initLink()
        if (moreResult != null) {
            for (link: Link in moreResult) {
                getShopSeeMoreResultFilter(link)
            }
        }
    }

    private fun getShopSeeMoreResultFilter(link: Link?) {
        link?.let {
            when (it.linkRelation) {
                "moreResults" -> seeMoreResults = link
            }
        }
    }

    private fun getSortOption(sortOptions: List<SortLink>?): List<Link> {
        return sortOptions?.map { Link(it.description, it.linkRelation ?: "", it.hypertextReference ?: "", it.payload) }.orEmpty()
    }

    /**
     * A null id falls back to "deltaBestMatch", and "stops" maps to "schedule". Any other id
     * passes through unchanged.
     */
    private fun getSortableOptions(sortableOptionId: String?): String? {
        return when (sortableOptionId) {
            "stops" -> "schedule"
            null -> "deltaBestMatch"
            else -> sortableOptionId
        }
    }

    private fun initLink(): Link = Link("", "", "", null)

    /**
     * A null code compares unequal, so it returns false.
     */
    private fun isCertificateApplied(discountTypeCode: String?): Boolean {
        return discountTypeCode.equals("CP") || discountTypeCode.equals("SR")
    }

    private fun isRedEyeFlight(shoppingFlightSegments: List<ShoppingFlightSegment>): Boolean {
        if (shoppingFlightSegments.isNotEmpty()) {
            for (flight in shoppingFlightSegments) {
                if (flight.redEye == true) return true
            }
        }
        return false
    }

    private fun isTrainConnectionIncluded(shoppingFlightSegments: List<ShoppingFlightSegment>?): Boolean {
        if (shoppingFlightSegments.isNullOrEmpty()) return false

        // Either the layover's train flag or a TRN fleet type marks a train connection.
        return shoppingFlightSegments.any { flight ->
            flight.layover?.trainConnection == true || flight.aircraft?.fleetTypeCode == TRN
        }
    }

    /**
     * With the award-shopping flag on, the response's shop options are used as given. Otherwise
     * the currency code comes from the first brand with a minimum offer price, falling back to the
     * dollar-sign string.
     */
    private fun setupShopOptions(shopTypeOptions: List<Link>?, shopOptions: List<Link>?, availableBrands: List<Brand>?): List<Link> {
        return if (DeltaApplication.environmentsManager.isFeatureEnabled("zulu_search_for_a_flight_award_shopping")) {
            shopOptions ?: listOf()
        } else {
            val code = availableBrands
                ?.find { it.minimumOfferPrice != null }
                ?.minimumOfferPrice?.currency?.code ?: DeltaApplication
                .getAppContext().getString(ResourceIds3.dollar_sign)

            setupShopTypeOptions(shopTypeOptions, code)
        }
    }

    // The revenue option always goes first.
    private fun setupShopTypeOptions(list: List<Link>?, code: String): List<Link> {
        val newList = ArrayList<Link>()
        list?.let {
            newList.add(0, Link(code, "revenue", ""))
            newList.addAll(it)
        }
        return newList
    }

    /**
     * When the flag is not true, this returns an empty string rather than null.
     */
    private fun shouldDisplayFareRestriction(showFeeRestrictionMsg: Boolean?, feeRestrictionMessage: String?): String? {
        return if (showFeeRestrictionMsg == true) feeRestrictionMessage else ""
    }

    private fun shouldDisplayNativeOperatedBy(flightSegment: ShoppingFlightSegment): Boolean {
        return isValidCarrier(flightSegment.operatingAirline)
            && isValidCarrier(flightSegment.marketAirline)
            && flightSegment.showOperatedByAirlineMessage == true
    }

    /**
     * Both carriers must be valid first. In shop, a missing first leg or a null flag still shows
     * the message, because only an explicit true hides it.
     */
    private fun showOperatedBy(flightSegment: ShoppingFlightSegment): Boolean {
        if (isValidCarrier(flightSegment.operatingCarrier) && isValidCarrier(flightSegment.marketingCarrier)) {
            return when (bookingFlow) {
                BookingFlow.SHOP -> flightSegment.flightLegs?.firstOrNull()?.operatedByOwnerCarrier != true
                BookingFlow.RESHOP, BookingFlow.SAME_DAY_TRAVEL ->
                    flightSegment.operatingCarrier?.code != flightSegment.marketingCarrier?.code ||
                        flightSegment.showOperatedByAirlineMessage == true
                else -> false
            }
        } else {
            return false
        }
    }

    /**
     * For reshop and same-day travel the match is by position: brandIndex must equal the fare's
     * index in fares. Other flows never match.
     */
    private fun takeFareIfBrandIdMatches(availableBrandId: String?, selectedFare: ShoppingFare, brandIndex: Int? = null, fares: List<ShoppingFare>? = null): Boolean {
        return when (bookingFlow) {
            BookingFlow.SHOP -> selectedFare.brandByFlightLeg?.any { it.dlbrandId == availableBrandId } == true
            BookingFlow.RESHOP, BookingFlow.SAME_DAY_TRAVEL -> brandIndex == fares?.indexOf(selectedFare)
            else -> false
        }
    }

    private fun takeItineraryIfBrandIdMatches(
        brandId: String?,
        itinerary: ShoppingItinerary,
        brandIndex: Int? = null
    ): ShoppingItinerary? {
        // A null fares list counts as no match, so the itinerary is dropped (null is returned).
        val containsAvailableBrandId = itinerary.fares?.any { fare ->
            when (bookingFlow) {
                BookingFlow.NATIVE_SHOP -> fare.selectedDisplayFareType == brandId
                BookingFlow.SHOP -> fare.brandByFlightLeg?.any { it.dlbrandId == brandId } == true
                BookingFlow.RESHOP, BookingFlow.SAME_DAY_TRAVEL -> brandIndex == itinerary.fares?.indexOf(fare)
                else -> false
            }
        } ?: false

        return itinerary.takeIf { containsAvailableBrandId }
    }

    /**
     * Brands without a brandIndex are dropped, and each key is the index as text (brandIndex 2
     * gives key "2"). A null brand list yields an empty map, never null.
     */
    private fun FlightChangeSearchResultsResponse.toMapOfFlightSearchResults(context: Context): Map<String, List<FlightDisplayCardModel>> {
        return this@toMapOfFlightSearchResults.availableBrands?.mapNotNull { brand ->
            brand.brandIndex?.let {
                brand.brandIndex.toString() to getListOfTripsForAvailableBrand(
                    brand.brandId ?: "",
                    itineraries,
                    badgeInfo ?: emptyList(),
                    context,
                    brand.brandIndex
                )
            }
        }?.toMap().orEmpty()
    }

    companion object {
        private const val TRN = "TRN"
    }
}
