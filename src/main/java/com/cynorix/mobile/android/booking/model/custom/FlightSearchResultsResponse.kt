package com.cynorix.mobile.android.booking.model.custom

import android.content.Context
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.CorporateAgreementInfo
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BrandId
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.PartnerLogo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingItinerary
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse

/**
 * Holds the flight search results screen state. Most fields are var so they can be updated in
 * place after construction, while searchResults, flightSearchResultsContent and originalTripsInfo
 * are val and stay fixed once built. searchResults maps each fare type key to that fare's display
 * cards.
 */
class FlightSearchResultsResponse(

    var selectedSortOptionId: String?,

    /**
     * List of [availableBrands]
     */
    var availableBrands: List<FlightSearchResultsBrand>,

    /**
     * [mixedPassengerTripCostOptions] trip cost options for mixed passengers type
     */
    var mixedPassengerTripCostOptions: Map<String, String>,

    /**
     * [sortOptions] list of sort options
     */
    var sortOptions: List<Link>,

    /**
     * [searchResults] for each fare type
     */
    val searchResults: Map<String, List<FlightDisplayCardModel>>,

    val flightSearchResultsContent: FlightSearchResultsContent?,

    val originalTripsInfo: FlightSearchOriginalTripsInfo?,

    /**
     * [bannerContents] list of banner contents
     */
    var bannerContents: List<BannerContent>,

    var changeFlightNumber: Int,

    var showCompareExperiences: Boolean,

    var showNonRefundableTag: Boolean,

    private var navigateShopCompareExperiences: CompareExperiencesResource?,

    /**
     * [sliceIndex] is the current slice index
     */
    private var sliceIndex: Int,

    /**
     * [shopTypeOptions] shop type options
     */
    private var shopTypeOptions: List<Link>,

    private var originAirportCode: String?,

    private var destinationAirportCode: String?,

    private var departureDateTime: String?,

    private var passengerCount: Int?,

    private var currentSliceProgress: String?,

    private var shopType: String?,

    private var sortableOptionId: String?,

    private var upsellResponse: ArrayList<ShopUpsellResponse>?,

    private var seeMoreResults: Link?,

    private var showModifySearch: Boolean,

    var lastIndexItem: Int,

    var scrollToBottom: Boolean,

    private var hasValidCobrandsCard: Boolean,

    /**
     * [selectedFareType] selected fare Type
     */
    var selectedFareType: FlightSearchResultsBrand?,

    private var discountTypeCode: String?,

    private var disclaimerText: String?,

    /**
     * [corporateAgreementInfo] objects hold information about a corporate customer's agreement.
     */
    private var corporateAgreementInfo: CorporateAgreementInfo?,

    /**
     * Shop Reshop Flow
     */
    var isReShopFlow: Boolean,

    private var currencyCode: String?,

    private var tripType: String?,

    private var hasTravelPolicy: Boolean,

    private var transactionId: String?,
    private var isBusinessBooking: Boolean,
    private var cacheKey: String?,
    private var partnerLogos: List<PartnerLogo>?

) {
    // These four are not constructor parameters and start as null, so any code that reads them
    // must handle null until they are assigned.
    private var flightSearchShopResultsResponse: FlightSearchShopResultsResponse? = null
    private var bookingFlow: BookingFlow? = null
    private var nativeSearchResultsResponse: NativeSearchResultsResponse? = null
    private var flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse? = null

    // Builds a display card from the itinerary's first trip, or null when it has no trips
    private fun createFlightDisplay(
        itinerary: ShoppingItinerary,
        context: Context,
        badgeInfoList: List<BadgeInfo>,
        fare: ShoppingFare,
        combinedBadgeSet: List<String>,
        offerSetBadges: List<BrandId>,
        nativeSearch: Boolean
    ): FlightDisplayCardModel? =
        itinerary.trips?.firstOrNull()?.let {
            // Only the first trip is turned into a card; any later trips on the itinerary are not
            // shown. The badge list is built from this fare before the card is made, so the same
            // itinerary gets separate badges for each fare it is shown under.
            createFlightDisplayFromItinerary(
                it, context, itinerary.links,
                itinerary, fare, createListOfBadges(fare, badgeInfoList, combinedBadgeSet, offerSetBadges),
                nativeSearch, badgeInfoList
            )
        }

    // Private constants are used only inside this class. Public ones can be referenced from other
    // classes, so changing a public value also affects those callers.
    companion object {
        private const val BEST_MATCH = "deltaBestMatch"
        const val BRAND_SIZE_1 = 1
        const val BRAND_SIZE_2 = 2
        private const val CERTIFICATE_APPLIED = "CERTIFICATEAPPLIED"
        private const val FLOATING_POINT_ZERO = 0.0
        const val INT_ZERO = 0
        const val MORE_RESULTS = "moreResults"
        const val NOT_ALLOWED = "NOT_ALLOWED"
        const val OFFER_BADGE_ID_MILES_REDEPOSITED = "MILESREDEPOSITED"
        private const val OFFER_BADGE_ID_ORIGINAL_BOOKING = "ORIGINALBOOKING"
        const val OFFER_BADGE_ID_RETURN_TO_CREDIT = "REFUNDTOECREDIT"
        const val PRODUCT_CATEGORY_CODE_FOR_SAME_DAY_CONFIRMED = "SDC"
        const val PRODUCT_CATEGORY_CODE_FOR_STAND_BY = "SDSB"
        private const val SCHEDULE = "schedule"
        const val SHOP_OFFER_SET_BADGES = "ITINERARY"
        private const val STOPS = "stops"
        private const val TRAIN = "TRN"
        const val TRIP_BADGE_ID_CHANGED_FLIGHT = "CHANGED_FLIGHT"
        const val TRIP_BADGE_ID_CURRENT_FLIGHT = "CURRENT_FLIGHT"
        const val TRIP_BADGE_ID_FLOWN_TRIP = "FLOWN_TRIP"
        const val TRIP_BADGE_ID_NEW_FLIGHT = "NEW_FLIGHT"
        const val TRIP_BADGE_ID_NO_CHANGES_FLIGHT = "NO_CHANGES"
        const val TRIP_BADGE_ID_ONE_WAY = "ONE_WAY"
        const val TRIP_BADGE_ID_ORIGINAL_TRIP = "ORIGINAL_TRIP"
        const val TRIP_BADGE_ID_OUTBOUND = "OUTBOUND"
        const val TRIP_BADGE_ID_RETURN = "RETURN"
        /**
         * These two are separate path strings and are not interchangeable; both are public, so
         * callers may choose either one.
         */
        const val TRIP_SELECT = "/offers/tripSelect"
        const val TRIP_SELECT_BFF = "/tripSelectBFF"
    }

}
