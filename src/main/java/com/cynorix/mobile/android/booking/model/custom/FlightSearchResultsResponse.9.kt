package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.CorporateAgreementInfo
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.SearchResultAvailableBrand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BrandId
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.PartnerLogo
import com.cynorix.mobile.android.util.ListUtils

class FlightSearchResultsResponse internal constructor(
    var shopType: String? = null,
    var availableBrands: List<FlightSearchResultsBrand> = emptyList(),
    var mixedPassengerTripCostOptions: Map<String, String> = emptyMap(),
    var sortOptions: List<Link> = emptyList(),
    val searchResults: Map<String, List<FlightDisplayCardModel>> = emptyMap(),
    val content: FlightSearchResultsContent? = null,
    val originalTrip: FlightSearchOriginalTripsInfo? = null,
    var bannerContents: List<BannerContent> = emptyList(),
    var changeFlightNumber: Int = 0,
    val isLastCollection: Boolean = false,
    var scrollToBottom: Boolean = false,
    var navigateShopCompareExperiences: CompareExperiencesResource? = null,
    var lastIndexItem: Int = 0,
    var shopTypeOptions: List<Link> = emptyList(),
    var originAirportCode: String? = null,
    var destinationAirportCode: String? = null,
    var selectedSortOptionId: String? = null,
    var passengerCount: Int? = 0,
    var sortableOptionId: String? = null,
    var cacheKey: String? = "",
    var disclaimerText: String? = "",
    val resultItems: ArrayList<Any>? = null,
    var seeMoreResults: Link? = null,
    var isReShopFlow: Boolean = false,
    var sliceIndex: Int = 0,
    var hasValidCobrandsCard: Boolean = false,
    var isBusinessBooking: Boolean = false,
    var selectedFareType: FlightSearchResultsBrand? = null,
    var departureDateTime: String? = null,
    var currentSliceProgress: String? = null,
    var corporateAgreementInfo: CorporateAgreementInfo? = null,
    var hasTravelPolicy: Boolean = false,
    var currencyCode: String? = null,
    var discountTypeCode: String? = null,
    var showModifySearch: Boolean = false,
    var tripType: String? = null,
    var showCompareExperiences: Boolean = false,
    var transactionId: String? = null,
    var partnerLogos: List<PartnerLogo>? = null,
) {

    // Only SHOP, together with isBusinessBooking, makes offerSetBadges filter badges.
    var bookingFlow: BookingFlow? = null

    var flightSearchShopResultsResponse: FlightSearchShopResultsResponse? = null

    var nativeSearchResultsResponse: NativeSearchResultsResponse? = null

    var flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse? = null

    // Business shopping keeps only the itinerary-level badges.
    internal fun offerSetBadges(offerSetBadges: List<BrandId>?): List<BrandId>? {
        var badges: List<BrandId>? = offerSetBadges
        // Other flows, and shopping that is not business, get the list back unchanged.
        if (bookingFlow === BookingFlow.SHOP && isBusinessBooking) {
            if (badges != null) {
                // The type code match ignores case. If no badge matches, the result is an empty
                // list rather than null.
                val itineraryBadges = ArrayList<BrandId>()
                for (badge in badges) {
                    if (badge.typeCode.equals("ITINERARY", ignoreCase = true)) {
                        itineraryBadges.add(badge)
                    }
                }
                badges = itineraryBadges
            } else {
                badges = null
            }
        }
        return badges
    }

    // Fields not passed here keep their primary constructor defaults.
    constructor() : this(
        shopType = "",
        availableBrands = getAllBrands(),
        mixedPassengerTripCostOptions = getMixedPassengerTripCostOptions(),
        sortOptions = createSortOptions(),
        searchResults = createSearchResults(),
        content = createContent(),
        originalTrip = createOriginalTrip(),
        bannerContents = listOf(),
        isLastCollection = false,
        navigateShopCompareExperiences = null,
        )

    fun shouldShowShopSortTypeMenu(): Boolean = true

    // A missing native response makes this false, because reshop must be exactly false, not null.
    // It also needs the first slice and a native response with no edoc message.
    fun shouldShowShopTypeMenu(): Boolean =
        sliceIndex == 0 &&
            nativeSearchResultsResponse?.edocMessage.isNullOrEmpty() &&
            nativeSearchResultsResponse?.reshop == false

    // An empty but non-null list still shows the menu.
    fun shouldShowShopTypeMenuShopping(): Boolean = flightSearchShopResultsResponse?.shopTypeOptions != null

    // A present sortOptions list counts even when it is empty.
    fun shouldShowSortAndShopTypeMenu(): Boolean =
        shouldShowShopTypeMenu() || nativeSearchResultsResponse?.sortOptions != null

    fun shouldShowSortAndShopTypeMenuShopping(): Boolean = flightSearchShopResultsResponse?.sortOptions != null

    // Null input gives an empty list. Brands are sorted by ascending priority, and a missing
    // priority counts as 0, so such brands sort ahead of any positive priority. Null gradient ends
    // are dropped, so colors holds zero to two entries.
    fun getAvailableBrands(
        availableBrands: List<SearchResultAvailableBrand>?,
    ): List<FlightSearchResultsBrand> = availableBrands?.map { displayCardModel ->
        FlightSearchResultsBrand(
            displayText = displayCardModel.selectedDisplayFareType.toString(),
            colors = listOfNotNull(
                displayCardModel.brandGradientColorStart,
                displayCardModel.brandGradientColorEnd,
            ),
            brandImageUrl = displayCardModel.brandName.toString(),
            overLayIcon = ListUtils.toSafeString(displayCardModel.overlayIconUrl),
            priority = displayCardModel.priority?.toInt() ?: 0,
            brandPricing = if (DeltaApplication.environmentsManager.isFeatureEnabled("flight_search_lead_price")) {
                // Lead pricing needs both the feature flag and a minOfferPrice; otherwise
                // brandPricing is null.
                displayCardModel.minOfferPrice?.let { getLeadPricing(it) }
            } else {
                null
            },
            isSelected = nativeSearchResultsResponse?.selectedDisplayFareType == displayCardModel.selectedDisplayFareType,
            brandId = displayCardModel.brandId.orEmpty(),
        )
    }?.sortedBy { it.priority } ?: emptyList()

    // The flight change response wins over the shop response, which wins over the native one. The
    // first response that is set is used even if it yields an empty map. searchResults is only the
    // fallback when none of the three is set.
    fun getSearchResults(context: Context): Map<String, List<FlightDisplayCardModel>> =
        flightChangeSearchResultsResponse?.toMapOfFlightSearchResults(context)
            ?: flightSearchShopResultsResponse?.toMapOfFlightSearchResults(context)
            ?: nativeSearchResultsResponse?.let { createNativeMapOfFlightSearchResults(it, context) }
            ?: searchResults

    // Maps every brand id of the shop response to its list of trips.
    private fun FlightSearchShopResultsResponse.toMapOfFlightSearchResults(
        context: Context,
    ): Map<String, List<FlightDisplayCardModel>> =
        availableBrands?.mapNotNull { it.brandId }.orEmpty().associateWith { brandId ->
            getListOfTripsForAvailableBrand(brandId, itineraries, badgeInfo ?: emptyList(), context)
        }
}
