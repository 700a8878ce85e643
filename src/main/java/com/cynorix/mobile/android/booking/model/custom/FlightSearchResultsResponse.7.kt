package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.IntegerResourceIds
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.AddEditPhoneNumberComponent
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.MinOfferPrice
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingItinerary
import com.cynorix.mobile.android.core.domain.booking.response.Trip

// This file shows part 7 of 10 of one long class. The other parts hold its remaining members,
// so some members used here are declared elsewhere. This part covers brand filtering, fare
// links, layover details, pricing text and flight display card grouping.
// Used here, declared in other parts:
//   private fun createFlightDisplayCardModelFromFare(context: Context, response: FlightSearchShopResultsResponse?, itinerary: ShoppingItinerary, trip: Trip?, fare: ShoppingFare): FlightDisplayCardModel
//   private fun getLeadPricingWithMiles(minOfferPrice: MinOfferPrice): String
//   private fun getLeadPricingWithoutMiles(currency: Currency): String
//   private fun getMainDifferenceValue(price: com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price, context: Context): String
//   private fun getPriceValue(fare: ShoppingFare): com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price?
//   private fun takeFareIfBrandIdMatches(availableBrandId: String, selectedFare: ShoppingFare, brandIndex: Int?, fares: List<ShoppingFare>?): Boolean
//   private fun takeItineraryIfBrandIdMatches(brandId: String, itinerary: ShoppingItinerary, brandIndex: Int?): ShoppingItinerary?
//   internal fun offerSetBadges(offerSetBadges: List<BrandId>): List<BrandId>
//   createFlightDisplay, by name only
@StabilityInferred(parameters = 0)
data class FlightSearchResultsResponse(
    var flightSearchShopResultsResponse: FlightSearchShopResultsResponse? = null,
    var availableBrands: List<FlightSearchResultsBrand>? = null,
    var navigateShopCompareExperiences: CompareExperiencesResource? = null,
    var hasValidCobrandsCard: Boolean = false,
    var hasTravelPolicy: Boolean = false,
    var nativeSearchResultsResponse: NativeSearchResultsResponse? = null,
    var flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse? = null,
    var mixedPassengerTripCostOptions: Map<String, String>? = null,
    var lastIndexItem: Int = 0,
) {
    companion object {
        private const val LINK_RELATION_CHECKOUT = "checkout"
        private const val LINK_RELATION_NEXT_SLICE = "nextSlice"
        private const val LINK_RELATION_UPSELL = "upsell"
        private const val LINK_RELATION_UPSELL_REQUEST = "upsellRequest"
        private const val LINK_RELATION_ITINERARY = "itinerary"
    }
    /**
     * Keeps the first brand for each brandName and preserves input order. A null brandName is a
     * key too, so only the first unnamed brand survives.
     */
    fun getDistinctBrands(brands: List<Brand>): List<Brand> {
        val set = HashSet<String?>()
        val list = ArrayList<Brand>()
        brands.forEach { brand ->
            if (set.add(brand.brandName)) list.add(brand)
        }
        return list
    }

    /**
     * The first relation in this chain that exists wins, wherever it sits in the list. Upsell
     * beats search, which beats checkout, and so on. The trip-type href is tried only after every
     * named relation misses. A null list gives null.
     */
    fun getFareLink(fareLinks: List<Link>?, isShopFlow: Boolean): Link? = fareLinks?.let { links ->
        links.firstOrNull { it.linkRelation == LINK_RELATION_UPSELL }
            ?: links.firstOrNull { it.linkRelation == "search" }
            ?: links.firstOrNull { it.linkRelation == LINK_RELATION_CHECKOUT }
            ?: links.firstOrNull { it.linkRelation == LINK_RELATION_UPSELL_REQUEST}
            ?: links.firstOrNull { it.linkRelation == LINK_RELATION_NEXT_SLICE}
            ?: links.firstOrNull { it.hypertextReference == getShopTripTypeHref(isShopFlow) }
            ?: links.firstOrNull { it.linkRelation == LINK_RELATION_ITINERARY }
    }

    internal fun getLayoverDetails(
        context: Context,
        stopCount: Int,
        trip: Trip?
    ): String {
        var stopLabelText = when {
            stopCount == 0 -> context.getString(StringResources.nonstop)
            else -> context.resources.getQuantityString(
                IntegerResourceIds.number_of_stops,
                stopCount,
                stopCount
            )
        }
        val layoverList = createLayoverList(trip)
        val layoverText = layoverList.joinToString(", ")

        // Layover names are added only when there are any. A trip with stops but no listed
        // layovers keeps the plain stop count.
        if (layoverText.isNotEmpty()) {
            stopLabelText = context.getString(StringResources.stops_with_layover_details, stopLabelText, layoverText)
        }

        return stopLabelText
    }


    internal fun getLeadPricing(minOfferPrice: MinOfferPrice): String {
        val currency = minOfferPrice.currency

        // No miles component means a cash-only lead price.
        return if (minOfferPrice.miles == null) {
            getLeadPricingWithoutMiles(currency)
        } else {
            getLeadPricingWithMiles(minOfferPrice)
        }
    }

    internal fun getLimitedAvailabilityContent(
        seatsAvailableCount: Int?,
        seatsRemainingLabel: String?,
        context: Context,
        nativeSearch: Boolean,
        bookingFlow: BookingFlow?
    ): String? {
        return when (bookingFlow) {
            // In these flows an empty or missing remaining-seats label hides the count during
            // native search, even when the count is known.
            BookingFlow.NATIVE_SHOP,BookingFlow.RESHOP,BookingFlow.SAME_DAY_TRAVEL -> {
                if (nativeSearch && (seatsRemainingLabel.isNullOrEmpty())) null
                else seatsAvailableCount?.let { count ->
                    context.getString(StringResources.seats_left, count)
                }
            }
            // The classic shop flow shows the count only while it is below the shop seat
            // threshold. Other flows, and a null flow, show nothing.
            BookingFlow.SHOP -> seatsAvailableCount
                .takeIf { it != null && it < AddEditPhoneNumberComponent.DEFAULT_ZULU_SHOP_SEAT_COUNT }
                ?.let { count -> context.getString(StringResources.seats_left, count) }

            else -> null
        }
    }

    internal fun getListOfTripsForAvailableBrand(
        availableBrandId: String,
        listOfItineraries: List<ShoppingItinerary>?,
        badgeInfoList: List<BadgeInfo>,
        context: Context,
        brandIndex: Int?
    ): List<FlightDisplayCardModel> =
        listOfItineraries?.mapNotNull { itinerary ->
            val itineraryItem = takeItineraryIfBrandIdMatches(availableBrandId, itinerary, brandIndex)
            // Itineraries with no matching brand or no matching fare are left out. Otherwise the
            // first matching fare is used.
            itineraryItem?.fares?.firstOrNull {
                takeFareIfBrandIdMatches(
                    availableBrandId = availableBrandId,
                    selectedFare = it,
                    brandIndex = brandIndex,
                    fares = itineraryItem.fares
                )
            }?.let { fare ->
                itinerary.createFlightDisplay(
                    context,
                    badgeInfoList,
                    fare,
                    null,
                    offerSetBadges(itinerary.offerSetBadges),
                    false
                )
            }
        } ?: emptyList()

    internal fun getMainDifferenceValue(fare: ShoppingFare, context: Context): String {
        val mainDifference = getPriceValue(fare)

        // The no-data default text is shown when the fare has no price.
        return mainDifference?.let { getMainDifferenceValue(it, context) } ?: context.getString(
            StringResources.no_data_default_value
        )
    }

    internal fun getMainDifferenceValues(fare: ShoppingFare, context: Context): Map<String, String>? {
        val fareDifferenceList = fare.fareDifferencePerPassengerTripCostType
        // A null or empty list gives null. A non-empty list whose entries all lack a code or value
        // gives an empty map instead.
        if (fareDifferenceList.isNullOrEmpty()) {
            return null
        }
        return fareDifferenceList
            .mapNotNull { fareDifference ->
                val key = fareDifference.passengerTypeCode
                val value = fareDifference.fareDifference
                // Entries missing either part are skipped. If two entries share a
                // passengerTypeCode, toMap keeps the later one.
                if (key != null && value != null) {
                    key to getMainDifferenceValue(value, context)
                } else {
                    null
                }
            }
            .toMap()
    }

    fun getNGFlightDisplayCardModel(context: Context) : Map<Int, List<FlightDisplayCardModel>>{
        val list = mutableListOf<Map<Int,FlightDisplayCardModel>>()

        val modifiedBrandList = mutableListOf<Brand>().apply {
            addAll(flightSearchShopResultsResponse?.availableBrands ?: emptyList())
        }


        // Cards are matched to brands by position, not by brand ID. The n-th primary-fare card of
        // each itinerary goes under the n-th available brand's brandIndex. Example: brands with
        // brandIndex 5 and 7 and three itineraries that each have three primary fares give {5:
        // [three first cards], 7: [three second cards]}. Each itinerary's third card is dropped.
        flightSearchShopResultsResponse?.itineraries?.map { shoppingItinerary ->
            val flightDisplayCardModelList = mutableListOf<FlightDisplayCardModel>()
            // Only fares whose fareType is "primary", in any letter case, make cards, and they
            // keep their order in the fare list.
            val briefList = shoppingItinerary.fares?.filter{it.fareType.equals("primary",true)}

            briefList?.forEach { shoppingMainFare->
                val trip = shoppingItinerary.trips?.firstOrNull()

                flightDisplayCardModelList.add(createFlightDisplayCardModelFromFare(
                        context = context,
                        response = flightSearchShopResultsResponse,
                        itinerary = shoppingItinerary,
                        trip = trip,
                        fare = shoppingMainFare
                    ))
            }

            //For each data inside flightDisplayCardModelList
            flightDisplayCardModelList.forEachIndexed { ind, flightDisplayCardModel ->
                val size = modifiedBrandList.size
                // Cards beyond the number of available brands have no brand at their position and
                // are skipped.
                if(size > ind){
                    // A brand with no brandIndex falls into group 0, together with any brand whose
                    // index really is 0.
                    val brandIndex = modifiedBrandList[ind].brandIndex ?: 0
                    list.add(mapOf(brandIndex to flightDisplayCardModel))
                }
            }

            flightDisplayCardModelList.clear()
            Unit
        }

        // groupBy keeps the order of first appearance, so each brand's list follows the itinerary
        // order of the response.
        return list.asSequence()
            .flatMap { it.asSequence() }
            .groupBy({ it.key }, { it.value })       // brandIndex → List<value>
    }

}
