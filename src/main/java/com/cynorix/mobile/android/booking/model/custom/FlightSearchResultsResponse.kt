/*
 * Turns one of three search responses (flight change, shop or native search) into one display
 * state for the flight results screen. Each typed constructor copies and normalises fields from
 * its response and leaves the rest at their defaults; the no-argument constructor fills the state
 * from the fixed top-level builders at the end of the file. Which stored response is non-null,
 * together with bookingFlow, decides the branch most helpers take, so brand matching, texts and
 * operated-by rules follow the flow the object was built for. getSearchResults tries the flight
 * change, shop and native responses in that order and maps each brand key to a list of
 * FlightDisplayCardModel, built through the brand matchers, createFlightDisplay and the price,
 * badge, layover and operated-by formatters. Prices come from getPriceValue, which prefers native
 * shop totals, then shop totals, then the fare difference, and are shown as cash or miles, signed
 * when they are differences.
 */
package com.cynorix.mobile.android.booking.model.custom

import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.FlightSearchShopResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.CorporateAgreementInfo
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FlightChangeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.PartnerLogo
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import android.content.Context
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BrandId
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingItinerary
import androidx.compose.runtime.internal.StabilityInferred
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.core.domain.booking.response.Carrier
import com.cynorix.mobile.android.core.domain.booking.response.ShoppingFlightSegment
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.booking.processPartnerLogos
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Price
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import formatting.CurrencyFormatter
import kotlin.math.abs
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.FlightItinerary
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.MinOfferPrice
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShopFare
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShopPrice
import com.cynorix.mobile.android.booking.flightdetails.model.CabinDetailModel
import com.cynorix.mobile.android.core.domain.booking.response.Currency
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.SortLink
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.LegalCopy
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.MarketingBanner
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.IntegerResourceIds
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.ShopDefaults
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.TripModel
import resources.StringIds
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.SearchResultAvailableBrand
import com.cynorix.mobile.android.util.ListUtils
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.ProductExperience
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.Variables
import com.cynorix.mobile.android.booking.checkout.services.model.triptotal.TotalAmountDueModel
import com.cynorix.mobile.android.core.domain.booking.response.PromotionalPrices

/**
 * Flight search results mapped from the flight change, shop and native search responses.
 */
class FlightSearchResultsResponse {
    /**
     * Set only by the shop constructor. When non-null it decides the shop branch of
     * getSelectedBrand, feeds getNGFlightDisplayCardModel, the shop other-airline texts and the
     * two shouldShow...Shopping checks, and is the second source tried by getSearchResults.
     */
    var flightSearchShopResultsResponse: FlightSearchShopResultsResponse? = null

    /**
     * Each typed constructor stores the flow it is given; only the no-argument constructor leaves
     * it null. The brand matchers, showOperatedBy, getOperatedByMessage, getOtherAirlineMessages
     * and the price-difference check all branch on it, so with null they fall to their else
     * branches.
     */
    var bookingFlow: BookingFlow? = null

    /**
     * The flight change and native constructors sort by priority; the shop constructor keeps the
     * response order. The no-argument constructor uses the four fixed brands from getAllBrands.
     * The setter is public, so callers can replace the list afterwards.
     */
    var availableBrands: List<FlightSearchResultsBrand> = emptyList()

    /**
     * Flight change and shop copy the response's links as they are; native converts its SortLink
     * list through getSortOption. Each defaults to an empty list, never null.
     */
    var sortOptions: List<Link> = emptyList()
        private set

    /**
     * Flight change takes the personalization engine banners, shop the marketing banners as they
     * are, and native converts its marketing banners through getBannerList.
     */
    var bannerContents: List<BannerContent> = emptyList()
        private set

    /**
     * Filled by the flight change and shop constructors only; it stays null for native and
     * no-argument instances.
     */
    var selectedSortOptionId: String? = null
        private set

    private var upsellResponse: ArrayList<ShopUpsellResponse>? = null

    /**
     * Assigned only when the shop response carries a compare-experiences resource, so a missing
     * resource leaves it null rather than overwriting it.
     */
    var navigateShopCompareExperiences: CompareExperiencesResource? = null
        private set

    /**
     * Shop builds the list through setupShopOptions (which may prepend a revenue option); native
     * converts its options through getSortOption with no extra entry.
     */
    var shopTypeOptions: List<Link> = emptyList()
        private set

    /**
     * Shop lowercases the response's shop type and falls back to the lowercased priceType
     * argument; native stores the value unchanged; the no-argument constructor sets it to an empty
     * string.
     */
    var shopType: String? = null
        private set

    /**
     * Shop stores the selected sort option id or an empty string; native maps its request value
     * through getSortableOptions, so it is never null there.
     */
    var sortableOptionId: String? = null
        private set

    /**
     * Built by getDisclaimerText from the legal copy; null when the copy or its links are missing.
     */
    var disclaimerText: String? = null
        private set

    /**
     * True for shop and native results; the flight change and no-argument constructors leave it
     * false.
     */
    var showModifySearch: Boolean = false
        private set

    /**
     * Shop and native read it from the first trip of the first itinerary; with no itineraries or
     * trips it stays null.
     */
    var departureDateTime: String? = null
        private set

    /**
     * Shop reads the origin from the first trip of the first itinerary, while native reads it from
     * the response's origin object.
     */
    var originAirportCode: String? = null
        private set

    var destinationAirportCode: String? = null
        private set

    /**
     * Copied from the shop or native response; flight change leaves it null.
     */
    var currentSliceProgress: String? = null
        private set

    /**
     * True only when the constructor was given BookingFlow.RESHOP.
     */
    var isReShopFlow: Boolean = false
        private set

    /**
     * A null flag in the shop or native response counts as false.
     */
    var hasValidCobrandsCard: Boolean = false
        private set

    /**
     * Public setter. Together with BookingFlow.SHOP it makes offerSetBadges keep only
     * itinerary-level badges, which changes which badges appear on shop cards.
     */
    var isBusinessBooking = false

    /**
     * A null flag in the shop or native response counts as false.
     */
    var hasTravelPolicy: Boolean = false
        private set

    /**
     * Shop always creates an object through getCorporateAgreementInfo, with an empty display name
     * when the corporate name is missing; native copies the response's object, which may be null.
     */
    var corporateAgreementInfo: CorporateAgreementInfo? = null
        private set

    /**
     * Shop stores an empty string for a missing code; native copies the response value.
     */
    var currencyCode: String? = null
        private set

    /**
     * Shop stores an empty string for a missing id; native copies the response value.
     */
    var transactionId: String? = null
        private set

    /**
     * Read by createStartingAncillaryList to pick the certificate or event-code label, so a wrong
     * code changes the first ancillary line of every card.
     */
    var discountTypeCode: String? = null
        private set

    /**
     * Zero unless the shop or native response supplies one. shouldShowShopTypeMenu shows the
     * shop-type menu only at slice 0.
     */
    var sliceIndex: Int = 0
        private set

    /**
     * Shop stores the tripType argument, native the response's trip type; flight change leaves it
     * null.
     */
    var tripType: String? = null
        private set

    /**
     * Stored only by the shop constructor, exactly as passed, null included.
     */
    var cacheKey: String? = null
        private set

    /**
     * Copied from the shop response; createFlightDisplayCardModelFromFare needs it non-empty
     * before it matches partner logos to segments.
     */
    var partnerLogos: List<PartnerLogo>? = null
        private set

    /**
     * Set only by the native constructor. When non-null, getSelectedBrand returns its native
     * answer, getAvailableBrands marks the selected brand from it and getLeadPricingWithMiles
     * reads its shop type.
     */
    var nativeSearchResultsResponse: NativeSearchResultsResponse? = null
        private set

    /**
     * True when the native response has any compare-experiences value; no other constructor sets
     * it.
     */
    var showCompareExperiences: Boolean = false
        private set

    /**
     * The native constructor sets this from paxCount of the first itinerary (null when there are
     * no itineraries); in the shop flow the results screen sets it from the shop request.
     */
    var passengerCount: Int? = null

    /**
     * Public setter. Flight change copies moreResults (possibly null), shop always ends with a
     * Link through getShopSeeMoreResult, and native always ends with a Link through
     * getSeeMoreOptions, even when the response has none.
     */
    var seeMoreResults: Link? = null
    /**
     * The first source tried by getSearchResults, and the input of getContent and getOriginalTrip;
     * only the flight change constructor sets it.
     */
    var flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse? = null
        private set

    /**
     * Keyed by passenger type code with the display name as value. associate keeps the last name
     * when a code repeats. The no-argument constructor uses getMixedPassengerTripCostOptions.
     */
    var mixedPassengerTripCostOptions: Map<String, String> = emptyMap()
        private set

    /**
     * Defaults to 1 in the flight change constructor when the header or its number is missing;
     * other constructors leave 0.
     */
    var changeFlightNumber: Int = 0
        private set

    /**
     * Only the flight change constructor sets it to true. It adds the nonrefundable label in
     * createStartingAncillaryList and makes the non-native seat map link use an empty shim instead
     * of "shim2".
     */
    var showNonRefundableTag: Boolean = false
        private set

    /**
     * Builds the state for the flight change (reshop or same-day) flow; fields it does not touch,
     * such as showModifySearch, keep their defaults.
     */
    constructor(
        flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse,
        bookingFlow: BookingFlow
    ) {
        this.flightChangeSearchResultsResponse = flightChangeSearchResultsResponse
        this.bookingFlow = bookingFlow

        // Available Brands
        availableBrands = flightChangeSearchResultsResponse.availableBrands?.map {
            // A brand is marked selected when its brandId equals the response's
            // defaultSelectedBrandId, so at most the brands sharing that id are selected.
            FlightSearchResultsBrand(
                it,
                it.brandId == flightChangeSearchResultsResponse.defaultSelectedBrandId
            )
        }?.sortedBy {
            // sortedBy is stable, so brands with equal priority keep the order the response gave
            // them.
            it.priority
        } ?: emptyList()

        // Mixed Passenger Trip Cost Options
        mixedPassengerTripCostOptions = flightChangeSearchResultsResponse.mixedPassengerTripCostOptions
            ?.associate {
                // A repeated passengerTypeCode overwrites the earlier entry, so the last display
                // name wins.
                it.passengerTypeCode to it.displayName
            } ?: emptyMap()

        // Sort Options
        sortOptions = flightChangeSearchResultsResponse.sortOptions ?: emptyList()

        // Banner Contents
        bannerContents = flightChangeSearchResultsResponse.personalizationEngineContent?.banners
            ?: emptyList()

        // Selected Sort Option
        selectedSortOptionId = flightChangeSearchResultsResponse.selectedSortOptionId

        // Change Flight Number
        changeFlightNumber = flightChangeSearchResultsResponse.header?.changeFlightNumber ?: 1

        // The only place that turns the flag on, which ties the nonrefundable label and the empty
        // seat-map shim to flight change results.
        showNonRefundableTag = true

        // More results
        seeMoreResults = flightChangeSearchResultsResponse.moreResults

        // Booking type
        isReShopFlow = bookingFlow == BookingFlow.RESHOP
    }

    /**
     * Builds the state for the shop flow. priceType is used only as the shop-type fallback;
     * tripType and cacheKey are stored as passed.
     */
    constructor(
        flightSearchShopResultsResponse: FlightSearchShopResultsResponse,
        bookingFlow: BookingFlow,
        priceType: String,
        tripType: String,
        cacheKey: String?
    ) {
        this.flightSearchShopResultsResponse = flightSearchShopResultsResponse
        this.bookingFlow = bookingFlow

        // Available Brands
        availableBrands = flightSearchShopResultsResponse.availableBrands?.map {
            // Selection compares the response's selectedDisplayFareType with each brand's id;
            // unlike the other constructors the list is not sorted by priority.
            FlightSearchResultsBrand(
                it,
                flightSearchShopResultsResponse.selectedDisplayFareType == it.brandId
            )
        } ?: emptyList()

        // Sort Options
        sortOptions = flightSearchShopResultsResponse.sortOptions ?: emptyList()

        // Banner Contents
        bannerContents = flightSearchShopResultsResponse.marketingBanners ?: emptyList()

        // Selected Sort Option
        selectedSortOptionId = flightSearchShopResultsResponse.selectedSortOptionId

        // Only the first itinerary's upsell response is kept.
        upsellResponse =
            flightSearchShopResultsResponse.itineraries?.firstOrNull()?.upsellResponse

        // Navigation Shop Compare Experiences
        flightSearchShopResultsResponse.compareExperiencesResource?.let {
            navigateShopCompareExperiences = it
        }

        // Shop Type Options
        shopTypeOptions = setupShopOptions(
            flightSearchShopResultsResponse.shopTypeOptions,
            flightSearchShopResultsResponse.shopOptions,
            flightSearchShopResultsResponse.availableBrands
        )

        // Shop Type
        shopType =
            flightSearchShopResultsResponse.shopType?.lowercase() ?: priceType.lowercase()

        // More results
        getShopSeeMoreResult(flightSearchShopResultsResponse.links)

        // Sortable Options
        sortableOptionId = flightSearchShopResultsResponse.selectedSortOptionId ?: ""

        // Disclaimer Message
        disclaimerText = getDisclaimerText(flightSearchShopResultsResponse.legalCopy)

        // Modify Search Show or Hide
        showModifySearch = true

        // Departure DateTime, Origin and Destination Airport Codes
        flightSearchShopResultsResponse.itineraries?.firstOrNull()?.trips?.firstOrNull()?.let {
            departureDateTime = it.tripDepartureTime
            originAirportCode = it.originAirportCode
            destinationAirportCode = it.destinationAirportCode
        }

        // Current Slice Progress
        currentSliceProgress = flightSearchShopResultsResponse.currentSliceProgress

        // Booking type
        isReShopFlow = bookingFlow == BookingFlow.RESHOP

        hasValidCobrandsCard = flightSearchShopResultsResponse.hasValidCobrandsCard ?: false

        // Corporate Booking Details
        isBusinessBooking = flightSearchShopResultsResponse.businessBooking ?: false
        hasTravelPolicy = flightSearchShopResultsResponse.hasTravelPolicy ?: false
        // Always produces an object; a missing corporate name becomes an empty display name.
        corporateAgreementInfo =
            getCorporateAgreementInfo(flightSearchShopResultsResponse.corporateName ?: "")

        // Currency Code
        currencyCode = flightSearchShopResultsResponse.currencyCode ?: ""

        // Transaction Id
        transactionId = flightSearchShopResultsResponse.transactionId ?: ""

        // Discount Type Code
        discountTypeCode = flightSearchShopResultsResponse.discountTypeCode ?: ""

        // Slice Index
        sliceIndex = flightSearchShopResultsResponse.sliceIndex ?: 0

        // Trip Type
        this.tripType = tripType

        // Cache Key
        this.cacheKey = cacheKey

        // Partner Logo's
        partnerLogos = flightSearchShopResultsResponse.partnerLogos
    }

    /**
     * Builds the state for the native search flow. The response must be stored before
     * getAvailableBrands and getDisclaimerText run, because both read nativeSearchResultsResponse
     * rather than the parameter.
     */
    constructor(
        nativeSearchResultsResponseModel: NativeSearchResultsResponse,
        bookingFlow: BookingFlow
    ) {
        this.nativeSearchResultsResponse = nativeSearchResultsResponseModel
        this.bookingFlow = bookingFlow

        // Available Brands
        availableBrands = getAvailableBrands(nativeSearchResultsResponseModel.availableBrands)

        // Sort Options
        sortOptions = getSortOption(nativeSearchResultsResponseModel.sortOptions)

        // Banner Contents
        bannerContents = getBannerList(nativeSearchResultsResponseModel.marketingBanners)

        // Compare Experiences
        showCompareExperiences = nativeSearchResultsResponseModel.compareExperiences != null

        // Slice Index
        sliceIndex = nativeSearchResultsResponseModel.searchCriteria.request?.currentSolution?.sliceIndex ?: 0

        // Shop Type Options
        shopTypeOptions = getSortOption(nativeSearchResultsResponseModel.shopTypeOptions)

        // Origin & Destination Airport Codes
        originAirportCode = nativeSearchResultsResponseModel.origin.airportCode
        // Both codes come from the response's origin and destination objects, not from the first
        // trip as in the shop constructor.
        destinationAirportCode = nativeSearchResultsResponseModel.destination.airportCode

        // Departure DateTime
        departureDateTime = nativeSearchResultsResponseModel.itineraries.firstOrNull()?.trips?.firstOrNull()?.departureDateTime

        // Passenger Count
        passengerCount = nativeSearchResultsResponseModel.itineraries.firstOrNull()?.paxCount

        // Current Slice Progress
        currentSliceProgress = nativeSearchResultsResponseModel.currentSliceProgress

        // Shop Type
        shopType = nativeSearchResultsResponseModel.shopType

        // Sortable Options
        sortableOptionId =
            getSortableOptions(nativeSearchResultsResponseModel.searchCriteria.request?.sortableOptionId)

        // More Result
        seeMoreResults = getSeeMoreOptions(nativeSearchResultsResponseModel.moreResult)

        // Modify Search Show or Hide
        showModifySearch = true

        // Valid Cobrands Card or Not?
        hasValidCobrandsCard = nativeSearchResultsResponseModel.hasValidCobrandsCard ?: false

        // Discount Type Code
        discountTypeCode = nativeSearchResultsResponseModel.discountTypeCode

        // Disclaimer Message
        disclaimerText = getDisclaimerText(nativeSearchResultsResponse?.legalCopy)

        // Corporate Agreement Info
        corporateAgreementInfo = nativeSearchResultsResponseModel.corporateAgreementInfo

        // Currency Code
        currencyCode = nativeSearchResultsResponseModel.currencyCode

        // Trip Type
        tripType = nativeSearchResultsResponseModel.tripType

        // TransactionId
        transactionId = nativeSearchResultsResponseModel.transactionId

        // Corporate
        hasTravelPolicy = nativeSearchResultsResponseModel.hasTravelPolicy ?: false

        // Booking type
        isReShopFlow = bookingFlow == BookingFlow.RESHOP
        // A null business flag counts as false.
        isBusinessBooking = nativeSearchResultsResponseModel.businessBooking ?: false
    }

    /**
     * Ids and relation names compared against response fields; several are public for use outside
     * this class.
     */
    companion object {
        /**
         * Sort id used by getSortableOptions when the request has none.
         */
        private const val BEST_MATCH = "deltaBestMatch"
        const val BRAND_SIZE_1 = 1
        const val BRAND_SIZE_2 = 2
        /**
         * offerBadges product id whose short description createStartingAncillaryList appends as an
         * ancillary line.
         */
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
        /**
         * Badge typeCode kept by offerSetBadges for business shop bookings, compared ignoring
         * case.
         */
        const val SHOP_OFFER_SET_BADGES = "ITINERARY"
        private const val STOPS = "stops"
        /**
         * fleetTypeCode that makes getOperatedByMessage prefix a train segment's notice.
         */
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
        const val TRIP_SELECT = "/offers/tripSelect"
        const val TRIP_SELECT_BFF = "/tripSelectBFF"
        private const val TRN = "TRN"
        private const val LINK_RELATION_CHECKOUT = "checkout"
        private const val LINK_RELATION_NEXT_SLICE = "nextSlice"
        private const val LINK_RELATION_UPSELL = "upsell"
        private const val LINK_RELATION_UPSELL_REQUEST = "upsellRequest"
        private const val LINK_RELATION_ITINERARY = "itinerary"
        /** Key of the single alternative (miles) difference value. */
        private const val DIFFERENCE = "DIFFERENCE"
    }

    /**
     * The last fallback of getSearchResults; only the no-argument constructor fills it.
     */
    var searchResults: Map<String, List<FlightDisplayCardModel>> = emptyMap()
    /**
     * Returned by getContent when set, instead of building content from the flight change
     * response.
     */
    var flightSearchResultsContent: FlightSearchResultsContent? = null
    /**
     * Returned by getOriginalTrip only when there is no flight change response.
     */
    var originalTripsInfo: FlightSearchOriginalTripsInfo? = null
    var lastIndexItem: Int = 0
    var scrollToBottom: Boolean = false
    var selectedFareType: FlightSearchResultsBrand? = null
    // Builds a display card from the itinerary's first trip, or null when it has no trips
    private fun createFlightDisplay(
        itinerary: ShoppingItinerary,
        context: Context,
        badgeInfoList: List<BadgeInfo>,
        fare: ShoppingFare,
        combinedBadgeSet: List<String>?,
        offerSetBadges: List<BrandId>?,
        nativeSearch: Boolean
    ): FlightDisplayCardModel? =
        itinerary.trips?.firstOrNull()?.let {
            // The full badgeInfoList is passed on as policy badges, while createListOfBadges
            // filters it to the badges this fare or itinerary carries.
            createFlightDisplayFromItinerary(
                it, context, itinerary.links,
                itinerary, fare, createListOfBadges(fare, badgeInfoList, combinedBadgeSet, offerSetBadges),
                nativeSearch, badgeInfoList
            )
        }

    /**
     * Builds one card per fare for getNGFlightDisplayCardModel. Unlike
     * createFlightDisplayFromItinerary it accepts a null trip and still returns a card, with empty
     * airport codes, nonstop layover details and no segments.
     */
    private fun createFlightDisplayCardModelFromFare(
        context: Context,
        flightSearchShopResultsResponse: FlightSearchShopResultsResponse?,
        itinerary: ShoppingItinerary, trip: Trip?,
        fare: ShoppingFare
    ): FlightDisplayCardModel {
        val shoppingFlightSegments: List<ShoppingFlightSegment>? = trip?.flightSegments
        // Logos are matched only when the response has partner logos and the trip has segments;
        // otherwise both the logo list and the footnote list are empty.
        val processedPartnerLogos = if (!flightSearchShopResultsResponse?.partnerLogos.isNullOrEmpty() && !shoppingFlightSegments.isNullOrEmpty()) {
            processPartnerLogos(context, shoppingFlightSegments, flightSearchShopResultsResponse?.partnerLogos!!)
        } else {
            Pair(emptyList(), emptyList())
        }
        val extractedLogos = processedPartnerLogos.first
        val platformLabels = processedPartnerLogos.second
        // The carrier code falls back from marketing carrier to market airline to an empty string,
        // and the flight number from marketing flight number to flight number; distinct then drops
        // repeated code and number pairs.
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
        val isRedEyeFlight = trip?.flightSegments?.let { isRedEyeFlight(it) } ?: false
        val isStandBy = fare.isStandBy ?: false

        // combinedBadgeSet is null here, so badges match through the itinerary's offer set badges
        // (filtered by offerSetBadges) or, when those are null, the fare's own offer badges.
        val badges = createListOfBadges(fare, flightSearchShopResultsResponse?.badgeInfo, combinedBadgeSet = null, offerSetBadges(itinerary.offerSetBadges))

        val infoList = createStartingAncillaryList(fare, context)
        // nativeSearch is false here, so when there is no scarcity label the text is an empty
        // string rather than the native non-refundable text.
        val limitedAvailability = getLimitedAvailabilityContent(fare.seatsAvailableCount, fare.seatsRemainingLabel, context, false, bookingFlow)
        val operatedBy = trip?.flightSegments?.let {
            getOperatedByMessage(it, context)
        }
        val operatedByTrain= trip?.flightSegments?.let { getOperatedByMessage(it, context, true) }
        val mainDifference = getMainDifferenceValue(fare, context)
        val alternativeDifference = getAlternativeDifferenceValue(fare, context)
        val mainDifferenceValues = getMainDifferenceValues(fare, context)
        val alternativeDifferenceValues = getAlternativeDifferenceValues(fare, context)
        // Here the unavailable reason is filled for every fare, without the purchasable check used
        // in createFlightDisplayFromItinerary.
        val unavailableFareReason = getUnavailableFareReason(fare, context)
        val upsellSortedCabinPricingSubtext = getBrandSubText(fare, context)
        // Only the SHOP flow lets getFareLink match the interim trip-select href.
        val fareLink = getFareLink(fare.links, bookingFlow == BookingFlow.SHOP)

        val flightDisplayCardModel =  FlightDisplayCardModel(
            flightSegments = flightSegments, origin =  fromCode, destination = toCode,
            departure = departureTimeFormatted, arrival = arrivalTimeFormatted, arrivalDate = trip?.arrivalDate,
            layovers = createLayoverList(trip), totalTime = trip?.totalTripTime, isRedEye = isRedEyeFlight,
            startingAncillaryList = infoList,limitedAvailabilityContent = limitedAvailability,
            badges = badges ?: emptyList(), brandSubText = upsellSortedCabinPricingSubtext,
            mainDifferenceValue = mainDifference.orEmpty(), alternativeDifferenceValue = alternativeDifference,
            mainDifferenceValues = mainDifferenceValues, alternativeDifferenceValues = alternativeDifferenceValues,
            ancillaryMessage = fare.ancillaryMessages?.firstOrNull()?.message ?: fare.fare?.cobrandBanner?.message,
            ancillaryIconUrl = DeltaApplication.getEnvironmentsManager().getCdnUrl()+ getIconUrl(fare.ancillaryMessages?.firstOrNull()?.leadingIcon?.path ?: fare.fare?.cobrandBanner?.mobileImage?.android.toString()),
            operatedBy = operatedBy, operatedByWithTrain = operatedByTrain,
            unavailableFareReason = unavailableFareReason, isStandby = isStandBy, productCategoryCode = fare.productCategoryCode,
            brandId = fare.dominantSegmentBrandId,
            currency = fare.tax?.takeIf { it.isNotEmpty() }?.firstOrNull()?.cost?.currency?.code,
            fareLink = fareLink, links = fare.links, itineraryLinks = itinerary.links,
            fares = itinerary.fares,
            fare = fare,
            trip = trip,
            seatMapLink = getSeatMapLink(trip?.flightSegments?.firstOrNull()?.flightLegs?.firstOrNull()?.links, if(showNonRefundableTag) "" else "shim2"),
            upsellResponse =  itinerary.upsellResponse, itineraryId = itinerary.id?.toIntOrNull(), trainConnection = isTrainConnectionIncluded(trip?.flightSegments),
            cobrandMiles = getCobrandTotalValue(context, fare, bookingFlow),
            selectedBrand = getSelectedBrand(context, fare),
            stopsCount = trip?.stopCount,
            layoverDetails = getLayoverDetails(context, trip?.stopCount ?: 0, trip ?: null),
            acknowledgeModal = itinerary.acknowledgeModal,
            policyBadges = flightSearchShopResultsResponse?.badgeInfo ?: emptyList(),
            fareBadges = fare.fareBadges ?: fare.travelPolicyStatus?.let { listOf(it) }?: emptyList(),
            negotiatedFareInd = fare.negotiatedFareInd ?: false,
            negotiatedFareText = fare.negotiatedFareText,
            shouldDisableFare = getShouldDisableFare(fare),
            globalUpgradeCertificateTripStatus = itinerary.globalUpgradeCertificateTripStatus,
            discountAvailable = fare.discountAvailable ?: false,
            dralaVikTitle = fare.dralaVikTitle ?: "",
            solutionId = fare.solutionId ?: "",
            partnerLogoSegments = extractedLogos,
            partnerLogoFootnotes = platformLabels,
        )
        return flightDisplayCardModel
    }

    private var fareInfoAvailable = false
    private var shouldCollapseFareInfoCard = false
    private var isUnrecognizedOriginAirportCode = false
    private var isUnrecognizedDestinationAirportCode = false

    private val itinerariesLinks = ArrayList<Link>()

    /**
     * Builds one card from a trip, fare and its badges for getListOfTripsForAvailableBrand and the
     * native path; the nativeSearch flag changes the scarcity fallback text and where the seat map
     * link is read.
     */
    private fun createFlightDisplayFromItinerary(
        trip: Trip,
        context: Context,
        itineraryLinks: List<Link>?,
        itinerary: ShoppingItinerary,
        fare: ShoppingFare,
        badges: List<FlightSearchResultsBadge>?,
        nativeSearch: Boolean,
        policyBadges: List<BadgeInfo>?
    ): FlightDisplayCardModel {
        // Same carrier and flight number fallbacks as the fare-based builder, ending in an empty
        // string; distinct drops repeated pairs.
        val flightSegments = trip.flightSegments?.map { segment ->
            FlightSegments(
                segment.marketingCarrier?.code ?: segment.marketAirline?.code.orEmpty(),
                segment.marketingFlightNumber ?: segment.flightNumber.orEmpty()
            )
        }?.distinct()?.toList().orEmpty()
        val originAirportCode = trip.originAirportCode
        val destinationAirportCode = trip.destinationAirportCode
        val departureTime = formatTime(trip.tripDepartureTime, context)
        val arrivalTime = formatTime(trip.tripArrivalTime, context)
        val layovers = createLayoverList(trip)
        val totalTripTime = trip.totalTripTime
        val isRedEye = trip.flightSegments?.let { isRedEyeFlight(it) } ?: false
        val isStandBy = fare.isStandBy ?: false
        val flightBadges = badges.orEmpty()
        val startingAncillaryList = createStartingAncillaryList(fare, context)
        // With nativeSearch true and BookingFlow.BOOK, fares without a 1 to 5 seat count show the
        // native non-refundable text.
        val limitedAvailabilityContent = getLimitedAvailabilityContent(
            fare.seatsAvailableCount,
            fare.seatsRemainingLabel,
            context,
            nativeSearch,
            bookingFlow
        )
        val operatedByMessage = trip.flightSegments?.let { getOperatedByMessage(it, context) }
        // Passing true makes train segments with fleet type "TRN" carry the "TRN" prefix in this
        // second operated-by text.
        val operatedByAccessibilityText = trip.flightSegments?.let { getOperatedByMessage(it, context, true) }
        val mainDifferenceValue = getMainDifferenceValue(fare, context)
        val alternativeDifferenceValue = getAlternativeDifferenceValue(fare, context)
        val mainDifferenceValues = getMainDifferenceValues(fare, context)
        val alternativeDifferenceValues = getAlternativeDifferenceValues(fare, context)
        // A fare that can be bought has no reason to show: the card takes any reason as the fare's being unavailable.
        val unavailableFareReason = if (shouldPriceBeDisplayedForFare(fare) &&
            fare.offerBadges?.any { it.brandId == OFFER_BADGE_ID_ORIGINAL_BOOKING } != true) "" else getUnavailableFareReason(fare, context)
        val brandSubText = getBrandSubText(fare, context)
        val fareLink = getFareLink(fare.links, bookingFlow == BookingFlow.SHOP)
        val fares = itinerary.fares
        val links = fare.links
        val acknowledgeModal = itinerary.acknowledgeModal
        val dominantSegmentBrandId = fare.dominantSegmentBrandId
        // The currency code comes from the first tax entry; a null or empty tax list leaves it
        // null.
        val currencyCode = fare.tax?.takeIf { it.isNotEmpty() }?.firstOrNull()?.cost?.currency?.code
        val cobrandBannerMessage = fare.ancillaryMessages?.firstOrNull()?.message
            ?: fare.fare?.cobrandBanner?.message
        val cobrandIconPath = fare.ancillaryMessages?.firstOrNull()?.leadingIcon?.path
            ?: fare.fare?.cobrandBanner?.mobileImage?.android
        // When neither icon path exists, toString turns null into "null", which getIconUrl keeps
        // as it is because it is short.
        val cobrandBannerImageUrl =
            DeltaApplication.getEnvironmentsManager().getCdnUrl() + getIconUrl(cobrandIconPath.toString())
        val cobrandTotalValue = getCobrandTotalValue(context, fare, bookingFlow)
        val shim = "shim2"
        // Native search reads the seat map link from the first segment, otherwise from its first leg
        val seatMapLink = if (nativeSearch) {
            getSeatMapLink(trip.flightSegments?.firstOrNull()?.links, shim)
        } else {
            getSeatMapLink(
                trip.flightSegments?.firstOrNull()?.flightLegs?.firstOrNull()?.links,
                if (showNonRefundableTag) "" else shim
            )
        }
        val productCategoryCode = fare.productCategoryCode
        val itineraryId = itinerary.id
        val upsellResponse = itinerary.upsellResponse
        val arrivalDate = trip.arrivalDate
        val trainConnectionIncluded = isTrainConnectionIncluded(trip.flightSegments)
        val selectedBrand = getSelectedBrand(context, fare)
        val stopCount = trip.stopCount
        val layoverDetails = getLayoverDetails(context, trip.stopCount, trip)
        val fareBadges = fare.fareBadges ?: fare.travelPolicyStatus?.let { listOf(it) }.orEmpty()
        val negotiatedFareInd = fare.negotiatedFareInd ?: false
        val negotiatedFareText = fare.negotiatedFareText
        val shouldDisableFare = getShouldDisableFare(fare)
        val discountAvailable = fare.discountAvailable ?: false
        val dralaVikTitle = fare.dralaVikTitle.orEmpty()
        val globalUpgradeCertificateTripStatus = itinerary.globalUpgradeCertificateTripStatus
        val solutionId = fare.solutionId.orEmpty()

        return FlightDisplayCardModel(
            flightSegments = flightSegments,
            origin = originAirportCode,
            destination = destinationAirportCode,
            departure = departureTime,
            arrival = arrivalTime,
            arrivalDate = arrivalDate,
            layovers = layovers,
            totalTime = totalTripTime,
            isRedEye = isRedEye,
            startingAncillaryList = startingAncillaryList,
            limitedAvailabilityContent = limitedAvailabilityContent,
            badges = flightBadges,
            brandSubText = brandSubText,
            mainDifferenceValue = mainDifferenceValue.orEmpty(),
            alternativeDifferenceValue = alternativeDifferenceValue,
            mainDifferenceValues = mainDifferenceValues,
            alternativeDifferenceValues = alternativeDifferenceValues,
            ancillaryMessage = cobrandBannerMessage,
            ancillaryIconUrl = cobrandBannerImageUrl,
            operatedBy = operatedByMessage,
            operatedByWithTrain = operatedByAccessibilityText,
            unavailableFareReason = unavailableFareReason,
            isStandby = isStandBy,
            productCategoryCode = productCategoryCode,
            brandId = dominantSegmentBrandId,
            currency = currencyCode,
            fareLink = fareLink,
            links = links,
            itineraryLinks = itineraryLinks,
            fares = fares,
            fare = fare,
            trip = trip,
            seatMapLink = seatMapLink,
            upsellResponse = upsellResponse,
            itineraryId = itineraryId?.toIntOrNull(),
            trainConnection = trainConnectionIncluded,
            cobrandMiles = cobrandTotalValue,
            selectedBrand = selectedBrand,
            stopsCount = stopCount,
            layoverDetails = layoverDetails,
            acknowledgeModal = acknowledgeModal,
            policyBadges = policyBadges.orEmpty(),
            fareBadges = fareBadges,
            negotiatedFareInd = negotiatedFareInd,
            negotiatedFareText = negotiatedFareText,
            shouldDisableFare = shouldDisableFare,
            globalUpgradeCertificateTripStatus = globalUpgradeCertificateTripStatus,
            discountAvailable = discountAvailable,
            dralaVikTitle = dralaVikTitle,
            solutionId = solutionId
        )
    }

    /**
     * Keeps the badges from badgeInfoList that this fare or itinerary carries and that have
     * non-blank text, each wrapped in FlightSearchResultsBadge; returns null when badgeInfoList is
     * null.
     */
    private fun createListOfBadges(
        fare: ShoppingFare,
        badgeInfoList: List<BadgeInfo>?,
        combinedBadgeSet: List<String>?,
        offerSetBadges: List<BrandId>?
    ): List<FlightSearchResultsBadge>? {

        // The elvis chain picks one source, not a union: a non-null offerSetBadges decides alone,
        // even when empty; only when it is null are the fare's offerBadges used, and
        // combinedBadgeSet only when both are null. Example: offerSetBadges = [] keeps no badge
        // even if the fare's offerBadges match.
        return badgeInfoList?.filter { badgeInfo ->
            val badgeIdToBrandIds = offerSetBadges?.any { it.brandId == badgeInfo.id }
                ?: fare.offerBadges?.any { it.brandId == badgeInfo.id }
                ?: combinedBadgeSet?.any { it == badgeInfo.id }
                ?: false

            // A badge whose text is null or blank is dropped even when its id matches.
            badgeIdToBrandIds && !badgeInfo.badgeText?.text.isNullOrBlank()
        }?.map { FlightSearchResultsBadge(it) }
    }

    /**
     * Keys are the distinct selectedDisplayFareType values of the native brands, in first-seen
     * order; each maps to the cards of the native itineraries converted by getItineraries. A null
     * response or brand list gives an empty map.
     */
    private fun createNativeMapOfFlightSearchResults(
        nativeSearchResultsResponseModel: NativeSearchResultsResponse?,
        context: Context
    ): Map<String, List<FlightDisplayCardModel>> {
        return nativeSearchResultsResponseModel?.availableBrands
            ?.mapNotNull { it.selectedDisplayFareType }
            ?.distinct()
            .orEmpty()
            .associateWith { fareType ->
                getListOfTripsFromShopForAvailableBrand(
                    fareType,
                    nativeSearchResultsResponseModel?.itineraries?.let { getItineraries(it) },
                    nativeSearchResultsResponseModel?.badgesInfo?.badges.orEmpty(),
                    context
                )
            }
    }

    /**
     * Both cuts drop the first 8 characters and differ only in the end index, 82 or 83. A url
     * shorter than 83 characters (a fare without an icon gives "null") is kept as it is.
     */
    private fun getIconUrl(url: String) = if (url.length in 87..89) url.substring(
        8, 82
    ) else if (url.length >= 83) url.substring(8, 83) else url

    /**
     * Shows the cash part of a miles fare: it returns null when the amount is 0.0 or the price has
     * no miles. A null currency passes the zero check but yields null because the code is missing.
     */
    private fun getAlternativeDifferenceValue(price: Price, context: Context): String? {
        return if (price.currency?.amount != 0.0 && (price.miles != null || price.mile != null)) {
            price.currency?.code?.let { currencyCode ->
                if (price.isPriceDifference) {
                    // For a price difference the signed rounded amount is formatted and the
                    // difference format is used only when it is above zero, so a negative
                    // difference shows its formatted negative value without it.
                    price.currency?.roundedAmount?.let { difference ->
                        CurrencyFormatter.formatWithoutFraction(currencyCode, difference).let { formattedString ->
                            formatFareDifference(context, formattedString, difference > 0.0)
                        }
                    }
                } else {
                    (price.roundedCurrency?.amount ?: price.currency?.amount)?.let { amount ->
                        abs(amount.toDouble()).let { absDiff ->
                            CurrencyFormatter.formatWithoutFraction(currencyCode, absDiff).let { formattedString ->
                                formatFareDifference(context, formattedString, absDiff > 0.0)
                            }
                        }
                    }
                }
            }
        } else {
            null
        }
    }

    /**
     * The dominant leg's brand name wins; otherwise the available brand whose id equals the
     * segment brand id; otherwise an empty string.
     */
    private fun getBrand(
        segmentBrandId: String,
        brandByFlightLeg: List<Brand>,
        availableBrands: List<Brand>
    ): String {
        return brandByFlightLeg.firstOrNull { it.dominantLeg }?.brandName
            ?: availableBrands.firstOrNull { it.brandId == segmentBrandId }?.brandName.orEmpty()
    }

    /**
     * Always returns a SeatMapLink; the href is null when no link relation contains "seatmap".
     */
    private fun getSeatMapLink(
        links: List<com.cynorix.mobile.android.core.domain.booking.response.Link>?,
        shim: String
    ): SeatMapLink? {
        val seatMapLink =
            links?.firstOrNull { link -> link.linkRelation.contains("seatmap") }
        return SeatMapLink(seatMapLink?.hypertextReference, shim)
    }

    /**
     * Checks run in order: an ORIGINALBOOKING offer badge, sold out, not offered (notOffered true
     * or isOffered false), and otherwise the unknown reason. A fare can match several; only the
     * first text is returned.
     */
    fun getUnavailableFareReason(
        fare: ShoppingFare,
        context: Context,
    ): String {
        return if (fare.offerBadges?.any { it.brandId == OFFER_BADGE_ID_ORIGINAL_BOOKING } == true) context.getString(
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

    /**
     * True when any leg of any segment is flagged red-eye; segments without legs count as false.
     */
    private fun isRedEyeFlight(flightSegments: List<ShoppingFlightSegment>): Boolean {
        return flightSegments.any { segment ->
            segment.flightLegs?.any { leg ->
                leg.redEye == true
            } ?: false
        }
    }

    /**
     * Null for fares that cannot be bought or have no price; otherwise the cash or miles text from
     * the Price overload.
     */
    internal fun getMainDifferenceValue(
        fare: ShoppingFare,
        context: Context,
    ): String? {
        return if (shouldPriceBeDisplayedForFare(fare)) {
            getPriceValue(fare)?.let { price ->
                getMainDifferenceValue(price, context)
            }
        } else {
            null
        }
    }

    /**
     * Kotlin binds && before ||, so this reads (price shown and no saver card) or not a member
     * fare; a non-member fare therefore always reaches the lookup, where the Price overload
     * returns null without miles. The result is a one-entry map keyed DIFFERENCE, or null.
     */
    internal fun getAlternativeDifferenceValues(
        fare: ShoppingFare,
        context: Context,
    ): Map<String, String>? {
        return if (shouldPriceBeDisplayedForFare(fare) && !isSaverCardIncluded(fare) || !isMemberFare(
                fare
            )
        ) {
            getPriceValue(fare)?.let { price ->
                getAlternativeDifferenceValue(price, context)?.let { milesDifferenceValue ->
                    mapOf(
                        DIFFERENCE to milesDifferenceValue
                    )
                }
            }
        } else {
            null
        }
    }

    /**
     * Only fares that carry a cobrand banner and can be bought get a value: a price difference
     * goes to getTotalPriceDifferenceValue, a plain price to getTotalPriceValue. Every other case,
     * including a missing currency code, returns null.
     */
    internal fun getCobrandTotalValue(
        context: Context,
        shoppingFare: ShoppingFare,
        bookingFlow: BookingFlow?,
    ): String? {
        if (isSaverCardIncluded(shoppingFare) && shouldPriceBeDisplayedForFare(shoppingFare)) {
            getPriceValue(shoppingFare)?.let { price ->
                price.currency?.code?.let { currency ->
                    return if (price.isPriceDifference) {
                        getTotalPriceDifferenceValue(
                            price,
                            context,
                            currency,
                            bookingFlow,
                            shoppingFare
                        )
                    } else {
                        getTotalPriceValue(currency, price, context)
                    }
                }
            }
        }
        return null
    }

    /**
     * Needs a rounded amount; without one it returns null.
     */
    private fun getTotalPriceDifferenceValue(
        price: Price,
        context: Context,
        currency: String,
        bookingFlow: BookingFlow?,
        shoppingFare: ShoppingFare,
    ): String? {
        price.currency?.roundedAmount?.let { difference ->
            CurrencyFormatter.formatWithoutFraction(currency, difference).let { formattedString ->
                return if (isMemberFare(shoppingFare) && isPriceDifferenceForBookingFlow(bookingFlow)) {
                    context.resources.getString(
                        R.string.basic_delta_miles_value_formatter,
                        formattedString
                    )
                } else {
                    difference.let { difference ->
                        formatFareDifference(context, formattedString, difference > 0.0)
                    }
                }
            }
        }
        return null
    }

    /**
     * Formats the total (taxes included, per getTotalPriceWithTaxes) without fraction and wraps it
     * in the total price formatter.
     */
    private fun getTotalPriceValue(
        currency: String,
        price: Price,
        context: Context,
    ) = CurrencyFormatter.formatWithoutFraction(currency, getTotalPriceWithTaxes(price)).let { formattedString ->
        context.resources.getString(
            R.string.basic_delta_total_price_formatter,
            formattedString
        )
    }

    /**
     * A fare shows a price only while it can be bought: sold-out and not-offered fares show their
     * unavailable reason instead (getUnavailableFareReason).
     */
    private fun shouldPriceBeDisplayedForFare(fare: ShoppingFare): Boolean =
        !fare.isSoldOut && fare.notOffered != true && fare.isOffered != false

    /** A fare that carries the cobrand (saver) card banner. */
    private fun isSaverCardIncluded(fare: ShoppingFare): Boolean = fare.fare?.cobrandBanner != null

    /** A fare priced in the member's miles: its price has a miles part. */
    private fun isMemberFare(fare: ShoppingFare): Boolean =
        getPriceValue(fare)?.let { it.miles != null || it.mile != null } == true

    /** Change flows show the difference to the booked trip rather than a new price. */
    private fun isPriceDifferenceForBookingFlow(bookingFlow: BookingFlow?): Boolean =
        bookingFlow == BookingFlow.RESHOP || bookingFlow == BookingFlow.SAME_DAY_TRAVEL

    /** The price's amount, taxes and fees included (the currency's amount, else its rounded one). */
    private fun getTotalPriceWithTaxes(price: Price): Double =
        price.currency?.amount ?: price.currency?.roundedAmount ?: 0.0

    /**
     * Returns the scarcity label only for 1 to 5 seats; example 3 seats gives seatsRemainingLabel
     * (which may be null), while 0, 6 or null fall through.
     */
    internal fun getLimitedAvailabilityContent(
        seatsAvailableCount: Int?,
        seatsRemainingLabel: String?,
        context: Context,
        nativeSearch: Boolean,
        bookingFlow: BookingFlow?,
    ): String? {
        return when {
            (seatsAvailableCount != null && seatsAvailableCount <= 5 && seatsAvailableCount >= 1) -> seatsRemainingLabel
            else -> {
                // In the fallback, native BOOK searches get the non-refundable string and
                // everything else an empty string, never null.
                if (nativeSearch && bookingFlow == BookingFlow.BOOK) {
                    context.resources.getString(R.string.native_booking_non_refundable)
                } else {
                    ""
                }
            }
        }
    }

    /**
     * True when any leg's flight number is exactly "TRAIN"; this differs from the fleet type "TRN"
     * check used for the operated-by prefix.
     */
    private fun isTrainConnectionIncluded(flightSegments: List<ShoppingFlightSegment>?): Boolean {
        return flightSegments?.any { shoppingFlightSegment ->
            shoppingFlightSegment.flightLegs?.any { leg ->
                leg.flightNumber == "TRAIN"
            } == true
        } == true
    }


    /**
     * Converts native itineraries into ShoppingItinerary so the shared card builders can use them;
     * trips go through getTrips and three positional arguments are passed as null.
     */
    private fun getItineraries(itineraries: List<FlightItinerary>): List<ShoppingItinerary> {
        return itineraries.map { itinerary ->
            ShoppingItinerary(
                    itinerary.id,
                    itinerary.fares,
                    getTrips(itinerary.trips),
                    combinedBadgeSet = itinerary.combinedBadgeSet,
                    null,
                    null,
                    null,
                    acknowledgeModal = itinerary.acknowledgeModal,
            )
        }
    }

    /**
     * More than two distinct brands return the cabinNames text passed in. Up to two are joined
     * with ",\n", each as its core brand or else its brand name; example [Main, Main, First] gives
     * "Main,\nFirst". An empty or null brand list gives "".
     */
    private fun getCabinNamesFromCoreBrand(cabinNames: String,
                                           shoppingFare: ShoppingFare?): String {
        val distinctBrandShopList = getDistinctBrands(shoppingFare?.brandByFlightLeg ?: emptyList())

        return if (distinctBrandShopList.size > 2) {
            if (distinctBrandShopList.size <= 2) {
                shoppingFare?.brandByFlightLeg?.firstOrNull()?.coreBrand
                    ?: shoppingFare?.brandByFlightLeg?.firstOrNull()?.brandName
                    ?: ""
            } else {
                cabinNames
            }
        } else {
            buildString {
                distinctBrandShopList.forEachIndexed { index, brand ->
                    append(brand.coreBrand ?: brand.brandName)
                    if (index != distinctBrandShopList.size - 1) {
                        append(",")
                        append("\n")
                    }
                }
            }
        }
    }

    /**
     * Counts cabins by distinct name, so two cabins both named "Main" count once.
     */
    private fun getDistinctCabinSize(cabins: List<CabinDetailModel>): Int {
        val distinctCabins = cabins.distinctBy { it.cabinName }
        return distinctCabins.size
    }

    /**
     * Adds the partner loyalty-earning text to an operated-by notice. The flow picks where flags
     * and texts are read: SHOP takes the flags from the first leg and the texts from the shop
     * response; every other flow takes the flags from the segment and the texts from the native
     * response.
     */
    private fun getOtherAirlineMessages(context: Context,
                                        flightSegment: ShoppingFlightSegment,
                                        operatedBy: String?): String {
        var updatedOperatedBy: String? = operatedBy
        var earnStatus: String
        val loyaltyMiles: Boolean?
        val loyaltyBenefits: Boolean?
        var noBenefitsEarnTxt: String? = null
        var milesOnlyTxt: String? = null
        var medallionOnlyTxt: String? = null
        when (bookingFlow) {
            BookingFlow.NATIVE_SHOP -> {
                val messages = nativeSearchResultsResponse?.messages
                loyaltyMiles = flightSegment.earnLoyaltyMiles
                loyaltyBenefits = flightSegment.loyaltyMemberBenefits
                if (messages != null) {
                    noBenefitsEarnTxt = messages.oaMileageNoBenefitText
                    milesOnlyTxt = messages.oaMileageMilesOnlyText
                    medallionOnlyTxt = messages.oaMileageMedallionOnlyText
                }
            }
            BookingFlow.SHOP -> {
                val messages = flightSearchShopResultsResponse?.messages
                loyaltyMiles = flightSegment.flightLegs?.firstOrNull()?.earnLoyaltyMiles
                loyaltyBenefits = flightSegment.flightLegs?.firstOrNull()?.loyaltyMemberBenefits
                if (messages != null) {
                    noBenefitsEarnTxt = messages.oaMileageNoBenefitText
                    milesOnlyTxt = messages.oaMileageMilesOnlyText
                    medallionOnlyTxt = messages.oaMileageMedallionOnlyText
                }
            }
            else -> {
                val messages = nativeSearchResultsResponse?.messages
                loyaltyMiles = flightSegment.earnLoyaltyMiles
                loyaltyBenefits = flightSegment.loyaltyMemberBenefits
                if (messages != null) {
                    noBenefitsEarnTxt = messages.oaMileageNoBenefitText
                    milesOnlyTxt = messages.oaMileageMilesOnlyText
                    medallionOnlyTxt = messages.oaMileageMedallionOnlyText
                }
            }
        }

        // Both flags false gives the no-benefit text, miles only gives the miles text, benefits
        // only gives the medallion text; both true, any null flag or a missing text gives "",
        // which leaves the notice unchanged.
        earnStatus =
                when {
                    loyaltyMiles == false && loyaltyBenefits == false && noBenefitsEarnTxt != null ->
                        noBenefitsEarnTxt
                    loyaltyMiles == true && loyaltyBenefits == false && milesOnlyTxt != null ->
                        milesOnlyTxt
                    loyaltyBenefits == true && loyaltyMiles == false && medallionOnlyTxt != null ->
                        medallionOnlyTxt
                    else -> ""
                }

        // The earn text is combined with the incoming notice through one format string; without it
        // a null notice becomes an empty string.
        if (earnStatus.isNotEmpty()) {
            updatedOperatedBy = context.getString(
                    ResourceIds3.flightSearch_flightResult_otherText, operatedBy, earnStatus)
        } else {
            updatedOperatedBy = updatedOperatedBy ?: ""
        }

        return updatedOperatedBy
    }

    /**
     * Fares with no miles are shown in cash, otherwise in miles. A missing currency, code, amount
     * or miles count yields the no-data default text rather than null.
     */
    private fun getMainDifferenceValue(price: Price, context: Context): String {
        return if (price.miles == null && price.mile == null) {
            price.currency?.let { currency ->
                currency.code?.let { currencyCode ->
                    if (!price.isPriceDifference) {
                        (price.roundedCurrency?.amount ?: price.currency?.amount)?.let { amount ->
                            val priceAmount = amount.toDouble()
                            // Zero counts as positive here, so a 0 amount gets the difference
                            // format too; the value shown is always absolute.
                            val isPositive = priceAmount >= 0
                            val value = CurrencyFormatter.formatWithoutFraction(currencyCode,
                                    abs(priceAmount))
                            formatFareDifference(context, value, isPositive)
                        } ?: context.getString(ResourceIds3.no_data_default_value)
                    } else {
                        // A price difference shows the rounded amount as formatted, sign included
                        // and without the difference format.
                        CurrencyFormatter.formatWithoutFraction(currencyCode,
                                currency.roundedAmount)
                    }
                }
            } ?: context.getString(ResourceIds3.no_data_default_value)
        } else {
            getMilesCount(price)?.let { miles ->
                if (!price.isPriceDifference) {
                    // Miles use the same rule as cash: non-differences get the difference format
                    // when zero or above and always show the absolute count, while differences
                    // show the absolute count plain.
                    val isPositive = miles >= 0
                    val value = CurrencyFormatter.getFormattedMiles(abs(miles.toDouble()))
                    formatFareDifference(context, value, isPositive)
                } else {
                    CurrencyFormatter.getFormattedMiles(abs(miles.toDouble()))
                }
            } ?: context.getString(ResourceIds3.no_data_default_value)
        }
    }

    /**
     * Builds "<miles>+<cash>" lead pricing; it needs a currency code, a miles object and a mile
     * count, otherwise it returns null.
     */
    private fun getLeadPricingWithMiles(minOfferPrice: MinOfferPrice?): String? {
        var milesFormat: String? = null
        minOfferPrice?.currency?.let { currency ->
            currency.code?.let { currencyCode ->
                minOfferPrice.miles?.let { miles ->
                    miles.mileCount?.let {
                        milesFormat = CurrencyFormatter.getFormattedMiles(it.toDouble())
                        // When the native shop type is CASH_PLUS_MILES (any case) and a
                        // cash-plus-miles value exists, that value replaces the mile count in the
                        // text.
                        miles.cashPlusMiles?.toInt()?.let { cashPlusMiles ->
                            if ("CASH_PLUS_MILES".equals(nativeSearchResultsResponse?.shopType,
                                            true)) {
                                milesFormat = CurrencyFormatter.getFormattedMiles(cashPlusMiles.toDouble())
                            }
                        }
                        val dollarFormat = CurrencyFormatter.formatWithoutFraction(currencyCode,
                                currency.roundedAmount)
                        return "$milesFormat+$dollarFormat"
                    }
                }
            }
        }
        return null
    }

    /**
     * Null when the currency or its code is missing; otherwise the rounded amount without
     * fraction.
     */
    private fun getLeadPricingWithoutMiles(currency: Currency?): String? {
        return currency?.code?.let { CurrencyFormatter.formatWithoutFraction(it, currency.roundedAmount) }
    }

    /**
     * A cash-plus-miles price uses its cash-plus-miles count; otherwise the miles object's count,
     * then the plain mile value; null when none is present.
     */
    private fun getMilesCount(price: Price): Int? {
        var miles: Int? = null

        if (price.miles?.isCashPlusMiles == true) {
            miles = price.miles?.cashPlusMilesCount
        } else {
            price.miles?.milesCount?.apply { miles = this } ?: price.mile?.apply { miles = this }
        }
        return miles
    }

    /**
     * The multiple-passenger-types feature flag chooses between the all-passenger and the
     * one-passenger total of the native fare.
     */
    private fun getNativeShopPriceModel(farePrice: ShopFare?): ShopPrice? {
        return if (DeltaApplication.environmentsManager.isFeatureEnabled("multiple_passenger_types")) {
            farePrice?.totalPriceForAllPassengers
        } else {
            farePrice?.totalPriceForOnePassenger
        }
    }

    /**
     * Native path: an itinerary is kept when takeItineraryIfBrandIdMatches accepts it under the
     * current bookingFlow, then the fare whose selectedDisplayFareType equals the brand key is
     * used; itineraries without such a fare are dropped.
     */
    private fun getListOfTripsFromShopForAvailableBrand(availableBrandId: String,
                                                        listOfItineraries: List<ShoppingItinerary>?,
                                                        badgeInfoList: List<BadgeInfo>,
                                                        context: Context): List<FlightDisplayCardModel> {
        return listOfItineraries?.mapNotNull { itinerary ->
            val fare = takeItineraryIfBrandIdMatches(availableBrandId, itinerary)?.let { matchingItinerary ->
                if (DeltaApplication.environmentsManager.isFeatureEnabled("multiple_passenger_types")) {
                    // With the multiple-passenger-types flag the last matching fare is used,
                    // otherwise the first, so itineraries holding several fares of one type show a
                    // different fare depending on the flag.
                    matchingItinerary.fares?.findLast { fare -> fare.selectedDisplayFareType == availableBrandId }
                } else {
                    matchingItinerary.fares?.find { fare -> fare.selectedDisplayFareType == availableBrandId }
                }
            }

            fare?.let {
                // Native cards match badges through the itinerary's combinedBadgeSet (no offer set
                // badges) and use nativeSearch = true.
                createFlightDisplay(itinerary, context, badgeInfoList, fare,
                        itinerary.combinedBadgeSet, null, true)
            }
        }.orEmpty()
    }

    // Prefers the native shop price, then the shop price; falls back to the fare difference.
    private fun getPriceValue(fare: ShoppingFare): Price? {
        // The native price wins whenever it has a currency; the new Price keeps the fare
        // difference's rounded currency and puts the native miles in its fourth argument, with a
        // literal true last.
        getNativeShopPriceModel(fare.fare)?.currency?.let { currency ->
            return Price(
                currency,
                fare.fareDifference?.roundedCurrency,
                null,
                getNativeShopPriceModel(fare.fare)?.miles,
                true,
            )
        }
        // The shop branch passes the shop miles object third and its mile count fourth, again with
        // true last.
        getShopPriceModel(fare)?.currency?.let { currency ->
            return Price(
                currency,
                fare.fareDifference?.roundedCurrency,
                getShopPriceModel(fare)?.miles,
                getShopPriceModel(fare)?.miles?.mileCount,
                true,
            )
        }
        // Without a native or shop currency the fare's own fareDifference is returned unchanged,
        // with its own flags.
        return fare.fareDifference
    }

    /**
     * Always returns a Link; missing relation and href become empty strings, description and
     * payload stay as given.
     */
    private fun getSeeMoreOptions(moreResult: SortLink?): Link =
        Link(moreResult?.description, moreResult?.linkRelation ?: "", moreResult?.hypertextReference ?: "", moreResult?.payload)

    private fun getShopPriceModel(fare: ShoppingFare?): Price? {
        return if (DeltaApplication.environmentsManager.isFeatureEnabled("multiple_passenger_types")) {
            fare?.totalPriceForAllPassengers
        } else {
            fare?.totalPriceForOnePassenger
        }
    }

    /**
     * The reset to an empty Link means the shop flow never leaves seeMoreResults null, even with a
     * null link list.
     */
    private fun getShopSeeMoreResult(moreResult: List<Link>?) {
        seeMoreResults = initLink()
        if (moreResult != null) {
            for (link: Link in moreResult) {
                getShopSeeMoreResultFilter(link)
            }
        }
    }

    /**
     * Only a "moreResults" relation is kept; because the loop visits every link, the last matching
     * one wins.
     */
    private fun getShopSeeMoreResultFilter(link: Link?) {
        link?.let {
            when (it.linkRelation) {
                MORE_RESULTS -> seeMoreResults = link
            }
        }
    }

    /**
     * Missing relation and href become empty strings; a null list gives an empty list.
     */
    private fun getSortOption(sortOptions: List<SortLink>?): List<Link> {
        return sortOptions?.map { Link(it.description, it.linkRelation ?: "", it.hypertextReference ?: "", it.payload) }.orEmpty()
    }

    /**
     * Example: "stops" becomes "schedule", null becomes "deltaBestMatch", "price" stays "price".
     */
    private fun getSortableOptions(sortableOptionId: String?): String? {
        return when (sortableOptionId) {
            STOPS -> SCHEDULE
            null -> BEST_MATCH
            else -> sortableOptionId
        }
    }

    private fun initLink(): Link = Link("", "", "", null)

    /**
     * Matches "CP" or "SR" exactly, case included; null is not applied.
     */
    private fun isCertificateApplied(discountTypeCode: String?): Boolean {
        return discountTypeCode.equals("CP") || discountTypeCode.equals("SR")
    }

    /**
     * With the award-shopping flag the response's shopOptions are used as they are; otherwise the
     * revenue option's label is the currency code of the first brand with a minimum offer price,
     * or the app's dollar-sign string.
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
        // A null option list gives an empty result; the revenue entry is added only when there are
        // options to follow it.
        list?.let {
            newList.add(0, Link(code, "revenue", ""))
            newList.addAll(it)
        }
        return newList
    }

    /**
     * Returns the message only when the flag is exactly true, and that message may itself be null;
     * any other flag gives "".
     */
    private fun shouldDisplayFareRestriction(showFeeRestrictionMsg: Boolean?, feeRestrictionMessage: String?): String? {
        return if (showFeeRestrictionMsg == true) feeRestrictionMessage else ""
    }

    /**
     * Native notice: both airlines valid and showOperatedByAirlineMessage exactly true.
     */
    private fun shouldDisplayNativeOperatedBy(flightSegment: ShoppingFlightSegment): Boolean {
        return isValidCarrier(flightSegment.operatingAirline)
            && isValidCarrier(flightSegment.marketAirline)
            && flightSegment.showOperatedByAirlineMessage == true
    }

    /**
     * Both carriers must be valid. SHOP shows the notice unless the first leg is operated by the
     * owner carrier; RESHOP and SAME_DAY_TRAVEL show it when the carrier codes differ or the flag
     * is set; other flows never do.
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

    private fun takeFareIfBrandIdMatches(availableBrandId: String?, selectedFare: ShoppingFare, brandIndex: Int? = null, fares: List<ShoppingFare>? = null): Boolean {
        return when (bookingFlow) {
            // SHOP matches a fare when any of its legs carries the brand id.
            BookingFlow.SHOP -> selectedFare.brandByFlightLeg?.any { it.dlbrandId == availableBrandId } == true
            // Change flows match by position: the fare whose index in fares equals brandIndex. A
            // null brandIndex never matches, since indexOf returns a number.
            BookingFlow.RESHOP, BookingFlow.SAME_DAY_TRAVEL -> brandIndex == fares?.indexOf(selectedFare)
            else -> false
        }
    }

    /**
     * Returns the itinerary when at least one fare matches the brand under the current flow,
     * otherwise null. Unlike takeFareIfBrandIdMatches, NATIVE_SHOP matches here by
     * selectedDisplayFareType.
     */
    private fun takeItineraryIfBrandIdMatches(
        brandId: String?,
        itinerary: ShoppingItinerary,
        brandIndex: Int? = null
    ): ShoppingItinerary? {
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
     * Keys are each brand's index as text; brands without an index are skipped, and toMap keeps
     * the last entry when two brands share an index.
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

    /**
     * Returns the ancillary lines shown at the top of a card in a fixed order: at most one
     * discount label, then a certificate badge description, then the nonrefundable label.
     */
    fun createStartingAncillaryList(fare: ShoppingFare, context: Context): List<String> {
        return mutableListOf<String>().apply {
            // The branches are checked in order and at most one discount label is added. An
            // applied certificate wins over an dralaVik title, which wins over an event code.
            when {
                isCertificateApplied(discountTypeCode) -> {
                    add(context.getString(ResourceIds3.results_certificate_applied))
                }

                fare.dralaVikTitle.isNullOrEmpty().not() -> add(context.getString(ResourceIds3.results_certificates_applied))
                // The event-code label needs three things: no dralaVik title, discountAvailable
                // exactly true (null fails), and a non-empty discountTypeCode. That code defaults
                // to "", so this branch never fires unless a code is supplied.
                fare.dralaVikTitle.isNullOrEmpty() && fare.discountAvailable == true && discountTypeCode.isNullOrEmpty().not() -> {
                    add(context.getString(ResourceIds3.event_code_applied))
                }
            }

            // The first CERTIFICATEAPPLIED offer badge adds its short description, converted with
            // toString.
            fare.offerBadges?.firstOrNull { it.productId == CERTIFICATE_APPLIED }?.let {
                add(it.productShortDescription.toString())
            }

            // Only when showNonRefundableTag is set; a fare with isRefundable null counts as
            // non-refundable.
            if (showNonRefundableTag && fare.isRefundable != true) {
                add(context.getString(ResourceIds3.nonrefundable))
            }
        }.toList()
    }

    /**
     * Wraps the value in the fare difference format when shouldFormat is true, otherwise returns
     * it unchanged.
     */
    internal fun formatFareDifference(
        context: Context,
        formattedString: String,
        shouldFormat: Boolean,
    ): String {
        return if (shouldFormat) {
            context.getString(ResourceIds3.fare_difference_format, formattedString)
        } else formattedString
    }

    /**
     * Resolves the fare's price through getPriceValue and passes it to the Price overload; null
     * when there is no price.
     */
    internal fun getAlternativeDifferenceValue(
        fare: ShoppingFare,
        context: Context,
    ): String? {
        return getPriceValue(fare)?.let {
            getAlternativeDifferenceValue(it, context)
        }
    }

    /**
     * Converts native marketing banners into BannerContent with empty image text and no index;
     * missing link parts become empty strings and a missing header becomes its toString.
     */
    fun getBannerList(marketingBanners: List<MarketingBanner>?): List<BannerContent> =
        marketingBanners?.map { banner ->
            BannerContent(
                backgroundColorHex = banner.backgroundColorHex,
                bannerImage = banner.bannerImage,
                bannerImageText = "",
                bannerIndex = null,
                bannerLink =
                    BannerContentLink(
                        banner.bannerLink?.url.orEmpty(),
                        banner.bannerLink?.text.orEmpty(),
                    ),
                headerText = banner.headerText.toString(),
                borderColorHex = banner.borderColorHex,
                descriptionText = banner.descriptionText.orEmpty(),
                isPriority = banner.isPriorityBanner == true,
                // bannerType carries the template's JSON name (TargetResponse.TemplateType).
                templateType = when (banner.bannerType) {
                    "slimbanner" -> TargetResponse.TemplateType.TYPE_SLIM_BANNER
                    "infoCard" -> TargetResponse.TemplateType.TYPE_INFO_CARD_BANNER
                    "affiliatebanner" -> TargetResponse.TemplateType.TYPE_AFFILIATE_BANNER
                    else -> TargetResponse.TemplateType.TYPE_ALERT_BANNER
                },
            )
        }.orEmpty()

    /**
     * Example: [Main, Main] gives "Main"; [Main, First] gives "Main" plus the multiple suffix; a
     * single brand gives its name; an empty list gives "".
     */
    fun getBrandName(
        context: Context,
        brands: List<Brand>,
    ): String {
        val distinctBrandLength = getDistinctBrandSize(brands)
        // The first branch turns a null brand name into "null" through toString, unlike the last
        // branch, which uses orEmpty.
        return if (brands.size > 1 && distinctBrandLength != brands.size) {
            brands.first().brandName.toString()
        } else if (brands.size > 1 && distinctBrandLength == brands.size) {
            brands.first().brandName + context.getString(ResourceIds3.multiple_suffix)
        } else {
            brands.firstOrNull()?.brandName.orEmpty()
        }
    }

    /**
     * Picks the small text under a card's price: a return-to-credit or miles-redeposited badge
     * description first, then "from" for price differences, the miles difference label, or the
     * price difference label.
     */
    internal fun getBrandSubText(
        fare: ShoppingFare,
        context: Context,
    ): String {
        // The first per-passenger-type fare difference wins; an empty or missing list falls back
        // to getPriceValue.
        val priceDifference =
            fare.fareDifferencePerPassengerTripCostType
                ?.takeIf { it.isEmpty().not() }
                ?.firstOrNull()?.fareDifference ?: getPriceValue(fare)

        return if (priceDifference != null) {
            when {
                fare.offerBadges?.any { it.brandId == OFFER_BADGE_ID_RETURN_TO_CREDIT } == true -> {
                    fare.offerBadges?.firstOrNull { it.brandId == OFFER_BADGE_ID_RETURN_TO_CREDIT }?.productLongDescription
                        ?: context.getString(ResourceIds3.no_data_default_value)
                }

                fare.offerBadges?.any { it.brandId == OFFER_BADGE_ID_MILES_REDEPOSITED } == true -> {
                    fare.offerBadges?.firstNotNullOfOrNull { it.takeIf { it.brandId == OFFER_BADGE_ID_MILES_REDEPOSITED } }?.productLongDescription
                        ?: context.getString(ResourceIds3.no_data_default_value)
                }

                // Reached only without those two badges; a price difference outranks the miles
                // check.
                priceDifference.isPriceDifference -> context.getString(ResourceIds3.from)

                priceDifference.miles?.milesCount != null -> context.getString(ResourceIds3.miles_difference)

                else -> context.getString(ResourceIds3.price_difference)
            }
        } else {
            context.getString(ResourceIds3.no_data_default_value)
        }
    }

    /**
     * Same rule as getBrandName, on cabin names: repeated names give the first name, all-distinct
     * names add the multiple suffix.
     */
    internal fun getCabinName(
        context: Context,
        cabins: List<CabinDetailModel>,
    ): String {
        val distinctCabinLength = getDistinctCabinSize(cabins)
        return if (cabins.size > 1 && distinctCabinLength != cabins.size) {
            cabins.first().cabinName
        } else if (cabins.size > 1 && distinctCabinLength == cabins.size) {
            cabins.first().cabinName + context.getString(ResourceIds3.multiple_suffix)
        } else {
            cabins.firstOrNull()?.cabinName.orEmpty()
        }
    }

    /**
     * Up to two distinct brands (by brand name) are joined with ",\n" using each core brand or
     * else its brand name; more than two return the fixed key "MultipleCabins". An empty fare
     * gives "".
     */
    fun getCabinNamesFromCoreBrandMerch(shoppingFare: ShoppingFare?): String {
        val brands = shoppingFare?.brandByFlightLeg.orEmpty()
        val distinctBrands = getDistinctBrands(brands)
        return when {
            distinctBrands.size <= 2 -> {
                buildString {
                    distinctBrands.forEachIndexed { index, brand ->
                        append(brand.coreBrand ?: brand.brandName)
                        if (index != distinctBrands.size - 1) {
                            append(",")
                            append("\n")
                        }
                    }
                }
            }

            distinctBrands.size > 2 -> {
                "MultipleCabins"
            }

            else -> brands.firstOrNull()?.coreBrand ?: brands.firstOrNull()?.brandName.orEmpty()
        }
    }

    /**
     * Returns the stored content when set; otherwise builds new content from the flight change
     * response on every call, without storing it.
     */
    fun getContent(context: Context): FlightSearchResultsContent {
        return flightSearchResultsContent
            ?: FlightSearchResultsContent(
                flightChangeSearchResultsResponse,
                context,
            )
    }

    // Turns the first legal link's key in the static content into a markdown link.
    internal fun getDisclaimerText(legalCopy: LegalCopy?): String? {
        // replace with ignoreCase true rewrites every occurrence of the key. Example: key K with
        // href H turns each K into "[K](H?mobile=true&platform=android)".
        return legalCopy?.links?.firstOrNull()?.let {
            legalCopy.staticContent.replace(
                it.key,
                "[${it.key}](${it.href}?mobile=true&platform=android)",
                true,
            )
        }
    }

    /**
     * Brands count once per brand name.
     */
    fun getDistinctBrandSize(brands: List<Brand>): Int {
        return brands.distinctBy { it.brandName }.size
    }

    /**
     * Keeps the first brand for each brand name in list order; a null name is kept once.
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
     * Links are tried by relation in a fixed priority: upsell, search, checkout, upsellRequest,
     * nextSlice, then the trip-select href from getShopTripTypeHref, then itinerary. A null list
     * gives null.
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

    /**
     * Example: 1 stop with layovers ["ATL"] gives the stops-with-layover string built from the
     * one-stop plural and "ATL"; 0 stops and no layovers gives the nonstop label alone.
     */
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

        if (layoverText.isNotEmpty()) {
            stopLabelText = context.getString(StringResources.stops_with_layover_details, stopLabelText, layoverText)
        }

        return stopLabelText
    }


    /**
     * Cash-only lead pricing when the offer has no miles, otherwise miles plus cash.
     */
    internal fun getLeadPricing(minOfferPrice: MinOfferPrice): String? {
        val currency = minOfferPrice.currency

        return if (minOfferPrice.miles == null) {
            getLeadPricingWithoutMiles(currency)
        } else {
            getLeadPricingWithMiles(minOfferPrice)
        }
    }

    /**
     * Shop and change path: an itinerary is kept when it has a fare for the brand, and its first
     * matching fare becomes the card. Itineraries without trips or without a matching fare are
     * dropped; a null list gives an empty list.
     */
    internal fun getListOfTripsForAvailableBrand(
        availableBrandId: String,
        listOfItineraries: List<ShoppingItinerary>?,
        badgeInfoList: List<BadgeInfo>,
        context: Context,
        brandIndex: Int? = null
    ): List<FlightDisplayCardModel> =
        listOfItineraries?.mapNotNull { itinerary ->
            val itineraryItem = takeItineraryIfBrandIdMatches(availableBrandId, itinerary, brandIndex)
            // takeFareIfBrandIdMatches returns false for flows other than SHOP, RESHOP and
            // SAME_DAY_TRAVEL, so in those flows no card is built here.
            itineraryItem?.fares?.firstOrNull {
                takeFareIfBrandIdMatches(
                    availableBrandId = availableBrandId,
                    selectedFare = it,
                    brandIndex = brandIndex,
                    fares = itineraryItem.fares
                )
            }?.let { fare ->
                createFlightDisplay(
                    itinerary,
                    context,
                    badgeInfoList,
                    fare,
                    null,
                    offerSetBadges(itinerary.offerSetBadges),
                    false
                )
            }
        } ?: emptyList()

    /**
     * Maps each passenger type code to its main difference text; entries missing a code or a
     * difference are dropped, a repeated code keeps its last text, and a null or empty list gives
     * null.
     */
    internal fun getMainDifferenceValues(fare: ShoppingFare, context: Context): Map<String, String>? {
        val fareDifferenceList = fare.fareDifferencePerPassengerTripCostType
        if (fareDifferenceList.isNullOrEmpty()) {
            return null
        }
        return fareDifferenceList
            .mapNotNull { fareDifference ->
                val key = fareDifference.passengerTypeCode
                val value = fareDifference.fareDifference
                if (key != null && value != null) {
                    key to getMainDifferenceValue(value, context)
                } else {
                    null
                }
            }
            .toMap()
    }

    /**
     * Shop path that pairs fares with brands by position. Each itinerary's "primary" fares (case
     * ignored) become cards in fare order; the i-th card is filed under the i-th available brand's
     * index.
     */
    fun getNGFlightDisplayCardModel(context: Context) : Map<Int, List<FlightDisplayCardModel>>{
        val list = mutableListOf<Map<Int,FlightDisplayCardModel>>()

        // A copy of the shop brands, read only by position below.
        val modifiedBrandList = mutableListOf<Brand>().apply {
            addAll(flightSearchShopResultsResponse?.availableBrands ?: emptyList())
        }


        flightSearchShopResultsResponse?.itineraries?.map { shoppingItinerary ->
            val flightDisplayCardModelList = mutableListOf<FlightDisplayCardModel>()
            val briefList = shoppingItinerary.fares?.filter{it.fareType.equals("primary",true)}

            briefList?.forEach { shoppingMainFare->
                val trip = shoppingItinerary.trips?.firstOrNull()

                flightDisplayCardModelList.add(createFlightDisplayCardModelFromFare(
                        context = context,
                        flightSearchShopResultsResponse = flightSearchShopResultsResponse,
                        itinerary = shoppingItinerary,
                        trip = trip,
                        fare = shoppingMainFare
                    ))
            }

            //For each data inside flightDisplayCardModelList
            flightDisplayCardModelList.forEachIndexed { ind, flightDisplayCardModel ->
                val size = modifiedBrandList.size
                // Cards beyond the number of brands are dropped. Example: two brands with indices
                // 1 and 2 and an itinerary with three primary fares file its first two cards under
                // 1 and 2.
                if(size > ind){
                    // A brand without an index files its card under 0.
                    val brandIndex = modifiedBrandList[ind].brandIndex ?: 0
                    list.add(mapOf(brandIndex to flightDisplayCardModel))
                }
            }

            flightDisplayCardModelList.clear()
            // The map call is used only for its side effects; the per-itinerary list is cleared
            // before the next itinerary.
            Unit
        }

        // groupBy keeps insertion order, so each brand index lists its cards in itinerary order.
        return list.asSequence()
            .flatMap { it.asSequence() }
            .groupBy({ it.key }, { it.value })       // brandIndex → List<value>
    }


    /**
     * Builds the operated-by notice for all segments of a trip, joining per-segment notices with "
     * \n". After each segment the whole accumulated text, not only that segment's part, goes
     * through getOtherAirlineMessages.
     */
    internal fun getOperatedByMessage(
        flightSegments: List<ShoppingFlightSegment>,
        context: Context,
        isTrainConnectionIncluded: Boolean = false,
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
                    // With the train flag, a segment whose fleet type is "TRN" gets "TRN" written
                    // before its notice.
                    if (isTrainConnectionIncluded) {
                        if (flightSegment.aircraft?.fleetTypeCode == TRAIN) {
                            fareRestrictions.append(TRN)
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
                    val showFeeRestrictionMsg = flightSegment.flightLegs?.firstOrNull()?.showFeeRestrictionMsg
                    val feeRestrictionMessage = flightSegment.flightLegs?.firstOrNull()?.feeRestrictionMessage
                    var restrictedFareMessage = shouldDisplayFareRestriction(showFeeRestrictionMsg, feeRestrictionMessage)
                    if (restrictedFareMessage == null) {
                        restrictedFareMessage = ""
                    }
                    // The fee restriction message is added only in the SHOP flow here, whereas the
                    // native branch below always adds it.
                    if (restrictedFareMessage.isNotEmpty() && bookingFlow == BookingFlow.SHOP) {
                        fareRestrictions.append(". $restrictedFareMessage")
                    }
                    if (operatedBy.isNullOrBlank()) {
                        operatedBy = fareRestrictions.toString()
                    } else {
                        operatedBy += " \n${fareRestrictions}"
                    }
                    operatedBy = getOtherAirlineMessages(context, flightSegment, operatedBy)
                }
            } else if (shouldDisplayNativeOperatedBy(flightSegment)) {
                val fareRestrictions = StringBuilder()
                if (isTrainConnectionIncluded) {
                    if (flightSegment.aircraft?.fleetTypeCode == TRAIN) {
                        fareRestrictions.append(TRN)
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
     * A flight change response always yields newly built original-trip info; otherwise the stored
     * originalTripsInfo, which may be null.
     */
    fun getOriginalTrip(context: Context): FlightSearchOriginalTripsInfo? {
        val flightChangeResponse = flightChangeSearchResultsResponse
        return if (flightChangeResponse != null) {
            FlightSearchOriginalTripsInfo(flightChangeResponse, context)
        } else {
            originalTripsInfo
        }
    }

    /**
     * With a native response the result is returned from the first block, since its value is never
     * null; the multiple-cabins text wins, then the cabin name from getCabinName, then the
     * available brand's name or "".
     */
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
            if (nativeBrand != null) {
                return nativeBrand
            }
        }
        // Shop: the multiple-cabins text when more than two distinct brands exist, else the joined
        // brand names. Flight change: the multiple-cabins text or getBrand. Without any response
        // the result is null.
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
                    getBrand(dominantSegmentBrandId.orEmpty(), brandByFlightLeg, availableBrands)
                }
            }
        }
        return selectBrand
    }

    /**
     * A null availableForSale counts as for sale. A fare is disabled when it is not for sale or
     * carries NOT_ALLOWED, read from fareBadges when present, otherwise from travelPolicyStatus.
     */
    internal fun getShouldDisableFare(fare: ShoppingFare): Boolean {
        var shouldDisableFare = false
        val isAvailableForSale = fare.availableForSale ?: true
        if (fare.fareBadges != null) {
            shouldDisableFare = fare.fareBadges?.any { it == NOT_ALLOWED } == true || !isAvailableForSale
        } else {
            // Example: no fareBadges and travelPolicyStatus "NOT_ALLOWED" disables the fare; a
            // null status becomes "" and does not.
            listOf(fare.travelPolicyStatus ?: "").apply {
                if (any { it == NOT_ALLOWED } || !isAvailableForSale) {
                    shouldDisableFare = true
                }
            }
        }
        return shouldDisableFare
    }

    /**
     * Converts native trip models into Trip. City and airport names come from the first flight and
     * default to "", the id is parsed as a number (null when not numeric), and badges, brand and
     * sequence are left empty.
     */
    internal fun getTrips(trip: List<TripModel>?): List<Trip> {
        if (trip == null) {
            return listOf()
        }
        return trip.map { tripModel ->
            val firstFlight = tripModel.flights?.firstOrNull()
            Trip(
                destinationAirportFullName = firstFlight?.destinationAirportFullName ?: "",
                destinationAirportCode = tripModel.destinationAirportCode,
                destinationCity = firstFlight?.destinationCity ?: "",
                _flightSegments = tripModel.flights,
                originAirportCode = tripModel.originAirportCode,
                originAirportFullName = firstFlight?.originAirportFullName ?: "",
                originCity = firstFlight?.originCity ?: "",
                stopCount = tripModel.stopCount,
                totalTripTime = tripModel.totalTripTime,
                tripArrivalTime = tripModel.arrivalDateTime,
                tripBadges = listOf(),
                tripBrandId = null,
                tripBrandName = null,
                tripDepartureTime = tripModel.departureDateTime,
                tripId = tripModel.id,
                tripSequenceNumber = null,
                tripArrivalDate = tripModel.tripArrivalDate,
                tripDepartureDateOutbound = tripModel.tripDepartureDateOutbound,
                id = tripModel.id?.toIntOrNull(),
                tripBanners = tripModel.tripBanners,
                stopsLabel = tripModel.stopsLabel,
                dominantFlightLeg = tripModel.dominantFlightLeg
            ).also {
                // The segments are also assigned after construction, so flightSegments holds the
                // native flights as well as _flightSegments.
                it.flightSegments = tripModel.flights
            }
        }
    }

    /**
     * Merch order differs from getUnavailableFareReason: sold out and not offered are checked
     * before the original-booking badge, and a travel policy of NOT_ALLOWED, OUT_POLICY or
     * OUT-POLICY (case ignored) gets its own text before the unknown reason.
     */
    fun getUnavailableFareReasonForMerch(
        fare: ShoppingFare,
        context: Context,
    ): String {
        return if (fare.isSoldOut) {
            context.getString(
                ResourceIds.flight_search_brand_not_available_reason_sold_out
            )
        } else if (fare.notOffered == true || fare.isOffered == false) {
            context.getString(
                ResourceIds.flight_search_brand_not_available_reason_not_offer)
        } else if (fare.offerBadges?.any { it.brandId == OFFER_BADGE_ID_ORIGINAL_BOOKING } == true)
            context.getString(
                ResourceIds.flight_search_fare_not_available_for_originalbooking
            )
        else if (
            fare.travelPolicyStatus.equals(
                NOT_ALLOWED,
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

    /**
     * Filled by the no-argument constructor together with flightSearchResultsContent.
     */
    var content: FlightSearchResultsContent? = null
    /**
     * Filled by the no-argument constructor together with originalTripsInfo.
     */
    var originalTrip: FlightSearchOriginalTripsInfo? = null
    var isLastCollection: Boolean = false
    var resultItems: ArrayList<Any>? = null
    // Business shopping keeps only the itinerary-level badges.
    internal fun offerSetBadges(offerSetBadges: List<BrandId>?): List<BrandId>? {
        var badges: List<BrandId>? = offerSetBadges
        // Other flows and non-business shop bookings return the input list unchanged, null
        // included.
        if (bookingFlow === BookingFlow.SHOP && isBusinessBooking) {
            if (badges != null) {
                val itineraryBadges = ArrayList<BrandId>()
                for (badge in badges) {
                    // Only badges whose typeCode is ITINERARY (case ignored) are kept; with none
                    // left the result is an empty list, not null.
                    if (badge.typeCode.equals(SHOP_OFFER_SET_BADGES, ignoreCase = true)) {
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

    /**
     * Fills the state from the fixed top-level builders with no response and a null bookingFlow.
     * content and originalTrip are mirrored into flightSearchResultsContent and originalTripsInfo,
     * so getContent and getOriginalTrip return them and getSearchResults falls back to
     * searchResults.
     */
    constructor() {
        shopType = ""
        availableBrands = getAllBrands()
        mixedPassengerTripCostOptions = getMixedPassengerTripCostOptions()
        sortOptions = createSortOptions()
        searchResults = createSearchResults()
        content = createContent()
        flightSearchResultsContent = content
        originalTrip = createOriginalTrip()
        originalTripsInfo = originalTrip
        bannerContents = listOf()
        isLastCollection = false
        navigateShopCompareExperiences = null
    }

    /**
     * The sort-type menu is shown unconditionally.
     */
    fun shouldShowShopSortTypeMenu(): Boolean = true

    /**
     * Needs a native response at slice 0 with no edoc message and reshop exactly false; without a
     * native response the last check fails, so the result is false.
     */
    fun shouldShowShopTypeMenu(): Boolean =
        sliceIndex == 0 &&
            nativeSearchResultsResponse?.edocMessage.isNullOrEmpty() &&
            nativeSearchResultsResponse?.reshop == false

    /**
     * True only for shop responses that carry shop type options.
     */
    fun shouldShowShopTypeMenuShopping(): Boolean = flightSearchShopResultsResponse?.shopTypeOptions != null

    /**
     * Either the shop-type menu qualifies or the native response has sort options.
     */
    fun shouldShowSortAndShopTypeMenu(): Boolean =
        shouldShowShopTypeMenu() || nativeSearchResultsResponse?.sortOptions != null

    fun shouldShowSortAndShopTypeMenuShopping(): Boolean = flightSearchShopResultsResponse?.sortOptions != null

    /**
     * Converts native brands into FlightSearchResultsBrand, sorted by priority with a missing
     * priority counted as 0; a null list gives an empty list.
     */
    fun getAvailableBrands(
        availableBrands: List<SearchResultAvailableBrand>?,
    ): List<FlightSearchResultsBrand> = availableBrands?.map { displayCardModel ->
        FlightSearchResultsBrand(
            id = displayCardModel.selectedDisplayFareType.toString(),
            colors = listOfNotNull(
                displayCardModel.brandGradientColorStart,
                displayCardModel.brandGradientColorEnd,
            ),
            name = displayCardModel.brandName.toString(),
            iconUrl = ListUtils.stringValueOf(displayCardModel.overlayIconUrl),
            priority = displayCardModel.priority?.toInt() ?: 0,
            leadPricing = if (DeltaApplication.environmentsManager.isFeatureEnabled("flight_search_lead_price")) {
                // Lead pricing is filled only with the flight_search_lead_price feature flag and a
                // minimum offer price; otherwise it is null.
                displayCardModel.minOfferPrice?.let { getLeadPricing(it) }
            } else {
                null
            },
            selectedBrand = nativeSearchResultsResponse?.selectedDisplayFareType == displayCardModel.selectedDisplayFareType,
            brandId = displayCardModel.brandId.orEmpty(),
        )
    }?.sortedBy { it.priority } ?: emptyList()

    /**
     * The first non-null response wins even when its map is empty; searchResults is used only when
     * all three are null.
     */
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

/**
 * href shared by every entry of createSortOptions.
 */
private const val HYPERTEXT_REFERENCE = "mbl-flightchange/v1/offers"

/**
 * Fixed display texts reused by the fixed results and original trip builders below.
 */
private const val OPERATED_BY = "DL047 is operated by Summit Aviation DBA Northwind Express. Additional fees may apply."
private const val DEPARTURE = "6:10am"
private const val ARRIVAL = "10:38am"
private const val MAIN_DIFFERENCE_VALUE = "+10,000"
private const val UNAVAILABLE_FARE_REASON = "Sold Out"
private const val ANCILLARY_MESSAGE = "15% Discount Applied"

/**
 * Brand ids shared by getAllBrands and the keys of createSearchResults, so each fixed brand has
 * its own results list.
 */
private const val MAIN = "MAIN"
private const val COMFORT_PLUS = "DCP"
private const val FIRST = "FIRST"
private const val BASIC = "BE"

private const val PASSENGER_VALUE = "$204.20"
private const val DEPARTURE_ARRIVAL_DATE = "Tue, Oct 18"

/**
 * Six fixed sort links; the relation names are the sort ids, and the payload strings are passed
 * through untouched.
 */
internal fun createSortOptions(): List<Link> = listOf(
    Link(
        "Best Match",
        "customScore",
        HYPERTEXT_REFERENCE,
        "eJxlj8tuwjAQRf9l1pESQCo0UhckfSgVbdqQLFDFwjgTsOTazsQWVFH-vTYrJGY5ujPn3BEIuaZ2ozmzmooWUpifM-q_2Prte_FHl7xwMVMHYw6N6bfvSdfFsyLDxS7O-uYJIv9gOGnzKvUZUksOI-ikOJ5shb3DweYkLJJgkI7AHREqW5MwhWrxEnBJBIMmyw4SS2OFVlcH7garf7deDT1iQIncYlt2HV4dlZMyrBnxU0niKNSzRwnFwgNIf0Zo0TCyjjA0k_UA6exhOX9crZZJmMgHbg5GYIKM18h1ix7_kZcwRWCDaNBJvIS-cu6z63oD07T3cUOCC3W8bRxWGLoVQQvypqpePvMd7KfpH5mxgxE="
    ),
    Link(
        "Price",
        "price",
        HYPERTEXT_REFERENCE,
        "eJxlj01rg0AQhv_LnIVaC00q9KCbtAi2tmIOpeSw0VE3WXbNuKJF_O_d9RTIHIf343lnICw1VakuudGUVBBCMMZ0_eLR-_fTH00sGR64Ol3OE6bx_tLEzD-cd3kwYqTGV_BsQN_q7k3qEUJDA3pQS9G0JsfrgL1hJAyS4BDOUA5EqExBoktUhZOr8z3oNRl-kph1Rmi1MnQkSrThPUosDVZZXeNKpwYp3ZtT2WYkGqF2tkQo7qwQ_s5QYcfJDIRukyx6CB-fN8HLdrvx3XlWcGOYgQvqLADTFdriD5bB4oFxiA7EtxB67bnXRkUKy3K0cocrVHO7dV3gViUOC9ghz_ef7AeOy_IPrQaA_g=="
    ),
    Link(
        "Number of Stops",
        "stops",
        HYPERTEXT_REFERENCE,
        "eJxlj8tqwzAQRf9l1oamKW0SQxepmxZDEreOU_ogC9ka2wIhySOZpBj_eyWvAp3lcB_nDkBYaeJbXTGnKeUQw_z8RN0bW7--3_3SJUn7G6bKrlwcCr762H3ff-43h7JrrantI0Q-wLbavEh9hthRjxHUUjSty7Hr0bqEhEMSDOIBqp4IlStImFRxvIS6WQRWk2OlxMw4odXEYJ021odblFg55Fld40SneinDm1HVZiQaoZ59iVAsWCH-GYCjYeR6wrBJFhbi24fFfLVcLmbhIi-4MgzABBkPkGiOvniXZDBG4AJiAJl5CD31_Neuiy2M48nLDYlKqOZ6a3hhWJUGLEiOeb7ZJ19wGsc_8IGBRA=="
    ),
    Link(
        "Departure",
        "departure",
        HYPERTEXT_REFERENCE,
        "eJxlj01Pg0AURf_LW5MUMf2QxEVFaohVlOBCTRdT5gFjJjP08bA1hP_uTDc2cZYv9845dwTCypLc2kqwpUxCDNHxjg4vYv3wev1DpyQbZsLs2_lmJueHL5EtHxecph_fJUerWwjcB31ru422R4iZBgyg1qppucDDgD0npBhJCYhHqAYiNFyS6jIj8eRxYQC9JRZ7jXnHypqzg8ROEA-EDtCjxopR5nWNZ0MzaO3Pgqo2J9Uoc-9Ayghfh_hz_Kv7XbrsIb5aLKOb1WoZ-he4wEVhBKGocxKJlejgT0kOUwDsNb1M6CTsmfM_uy63ME07F-9IVco0l3v9Cf2yzGtB8lYU6XPyDrtp-gUoKYIK"
    ),
    Link(
        "Arrival",
        "arrival",
        HYPERTEXT_REFERENCE,
        "eJxlj8tqwzAQRf9l1obmAXkYukidthjSOg0uNJQsFGlsiwrJHkuxi_G_V_Iq0FkO93HuAITckDgYzqyhVEAMi-6JmiPbvX4sf6lPUvfA9NUVt698veKN08dlN-_F9kfsz48Q-YC2MvWLMh3ElhxGUChZVvaEjcPWJiQtkmQQD8AdEWqbk6xTLbAPdbMIWkOWXRVmtZVGTwyMSN6Y8vEtKuQWRVYUOPFpp1R4M-JVRrKUeu9rpGbBDPH3AAJrRtYRhlUqbyGer9aL7WaznoWLvODOMACTVHuExAj01W9JBmMENkAGlJmHMFPPf-0uP8A4Xry8JsmlLu_XhheGXWnAguTzdHp-T85wGcc_IfSCFA=="
    ),
    Link(
        "Travel Time",
        "duration",
        HYPERTEXT_REFERENCE,
        "eJxlj8FqwzAQRP9lz4Y6KTSuoYfEaYshrRvjUELJQbbWtkBIzkoiKcb_Xsm9BLK3XWZ23oxA2GjiO90wqynnkMLysqHzF1u_7x9_6Zrl7oGp2ki-L4-5cGbRbdR3rbf6oJMXiPwD0-vhTeoLpJYcRtBK0fW2xLNDYzMSFkkwSEdoHBEqW5EYcsXxGuLiCIwmy2qJxWCFVjMDd8TC4v8blNhY5EXb4gyonJThzKjpCxKdUFufI9S_If0ZgePAyDrCUEtWBtLF02r5nCSrOEzkBTeGEZigwTNkmqPP_sgKmCKwgTKwxB5Czzn32nW1g2k6eflAohGqu60bThiK5QELskNZvn5mRzhN0x_0nYK0"
    )
)

// The interim cart trip select link is used only in the shop flow and when its feature flag is on.
internal fun getShopTripTypeHref(isShopFlow: Boolean): String {
    // getFareLink uses this href as its sixth fallback when matching fare links.
    return if (isShopFlow && DeltaApplication.environmentsManager.isFeatureEnabled("zulu_search_for_a_flight_interim_cart"))
        FlightSearchResultsResponse.TRIP_SELECT
    else
        FlightSearchResultsResponse.TRIP_SELECT_BFF
}

/**
 * Four fixed brands with priorities 1 to 4, whose ids match the keys of createSearchResults.
 */
internal fun getAllBrands() = listOf(FlightSearchResultsBrand(
    colors = listOf("3A4869","5E75B1"),
    id = BASIC,
    name = "Basic Economy",
    priority = 1
), FlightSearchResultsBrand(
    colors = listOf("4E67D5","1B3C77"),
    id = MAIN,
    name = "Main",
    priority = 2
), FlightSearchResultsBrand(
    colors = listOf("154783","0879CF"),
    id = COMFORT_PLUS,
    name = "Comfort+®",
    priority = 3
), FlightSearchResultsBrand(
    colors = listOf("D9105B","821D4A"),
    id = FIRST,
    name = "First",
    priority = 4
))

/**
 * Fills the mile value string with miles, a plus sign, the currency symbol and the amount, then
 * trims outer whitespace.
 */
private fun getFormattedMileValues(
    context: Context,
    milesValue: String,
    currencySymbol: String,
    amount: String
) = context.getString(
    R.string.mile_value,
    milesValue,
    context.getString(R.string.plus_sign),
    currencySymbol,
    amount
).trim()

/**
 * Miles are shown absolute, and the rounded amount is cut to a whole number with toInt, so 204.9
 * becomes "204".
 */
internal fun getOriginalTotalMilesValueForShop(context: Context, originalTotalPrice: Price?): String? =
    originalTotalPrice?.let {
        getFormattedMileValues(
            context,
            it.miles?.milesCount?.let { milesCount -> CurrencyFormatter.formatMiles(abs(milesCount.toDouble())) } ?: "",
            CurrencyFormatter.getCurrencySymbol(it.currency?.code ?: ""),
            it.currency?.roundedAmount?.toInt().toString()
        )
    }

/**
 * Same formatting as getOriginalTotalMilesValueForShop, applied to a promotional price.
 */
internal fun getPromotionalPriceValueForShop(context: Context, promotionalPrices: Price?): String? =
    promotionalPrices?.let {
        getFormattedMileValues(
            context,
            it.miles?.milesCount?.let { milesCount -> CurrencyFormatter.formatMiles(abs(milesCount.toDouble())) } ?: "",
            CurrencyFormatter.getCurrencySymbol(it.currency?.code ?: ""),
            it.currency?.roundedAmount?.toInt().toString()
        )
    }

private fun getSearchResultBadgesList() = listOf(
    FlightSearchResultsBadge(
        badgeText = "Lie Flat Seats"
    )
)

/**
 * Both badges use a two-colour list with the same colour twice.
 */
private fun getColoredSearchResultBadgesList() = listOf(
    FlightSearchResultsBadge(
        badgeText = "Fastest",
        backgroundColors = listOf("#198C46", "#198C46")
    ),
    FlightSearchResultsBadge(
        badgeText = "Lowest Fare",
        backgroundColors = listOf("#BD6033", "#BD6033")
    )
)

/**
 * Fixed options keyed by passenger type code, in the same shape as the map built by the flight
 * change constructor.
 */
internal fun getMixedPassengerTripCostOptions(): Map<String, String> = mapOf(
    "ALL" to "For All Passengers",
    "ADT" to "Per Adult",
    "INF" to "Per Infant In Arms"
)

/**
 * Compare-experiences resource built from fixed values, with an empty query and brand mapping.
 */
internal fun createCompareExperience(): CompareExperiencesResource {
    return CompareExperiencesResource(
        productExperience =
            ProductExperience(
                link = "link",
                query = "",
                variables = Variables(
                    appId = "mobile",
                    channelId = "mobile",
                    pageId = "generic-modal",
                    deviceType = "mobile",
                    brandProductMapping = "")
            )
    )
}

/**
 * The page heading is the trip type of the first itinerary of createOriginalTrip, or "" when there
 * is none.
 */
internal fun createContent(): FlightSearchResultsContent {
    val itinerariesData = createOriginalTrip().itineraries.firstOrNull()
    return FlightSearchResultsContent(
        pageHeading = itinerariesData?.flightTripType ?: "",
        subHeading = "Price differences are per passenger",
        disclaimerText = "Price difference includes taxes and fees. [Baggage](https://www.northwind.example) fees may apply. Services and amenities may [vary](https://www.northwind.example). “Best Match” may list Northwind-operated flights first.",
    )
}

/**
 * Fixed results keyed by the four brand ids, which getSearchResults returns when no response is
 * stored.
 */
internal fun createSearchResults(): Map<String, List<FlightDisplayCardModel>> {
    return mapOf(
        BASIC to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "7:00am",
                arrival = "9:53am",
                layovers = listOf(),
                totalTime = null,
                startingAncillaryList = listOf("Nonrefundable"),
                limitedAvailabilityContent = "3 left at this price",
                badges = getColoredSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                alternativeDifferenceValue = "+$12",
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "8:00am",
                arrival = "10:53am",
                layovers = listOf(),
                totalTime = null,
                startingAncillaryList = listOf("Nonrefundable"),
                limitedAvailabilityContent = "3 left at this price",
                badges = getColoredSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                alternativeDifferenceValue = "+$12",
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        ),
        MAIN to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getColoredSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "6:45am",
                arrival = "11:38am",
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getColoredSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "8:10am",
                arrival = "11:38am",
                layovers = listOf(),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        ),
        COMFORT_PLUS to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = "9:30am",
                arrival = ARRIVAL,
                layovers = listOf(),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        ),
        FIRST to listOf(
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                unavailableFareReason = UNAVAILABLE_FARE_REASON,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
            FlightDisplayCardModel(
                origin = "JFK",
                destination = "LAX",
                departure = DEPARTURE,
                arrival = ARRIVAL,
                layovers = listOf("ATL"),
                totalTime = null,
                badges = getSearchResultBadgesList(),
                brandSubText = "Miles Difference",
                mainDifferenceValue = MAIN_DIFFERENCE_VALUE,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
        )
    )
}

/**
 * Miles are shown absolute; the cash part uses the pre-formatted rounded amount, or "" when
 * missing.
 */
internal fun getOriginalTotalMilesValue(context: Context, originalTotalPrice: TotalAmountDueModel?): String? =
    originalTotalPrice?.let {
        getFormattedMileValues(
            context,
            it.milesModel?.let { milesModel -> CurrencyFormatter.formatMiles(abs(milesModel.miles.toDouble())) } ?: "",
            CurrencyFormatter.getCurrencySymbol(it.currencyModel?.code?:""),
            it.currencyModel?.formattedRoundedAmount?:""
        )
    }

/**
 * Only the first promotional price is formatted; a null or empty list gives null.
 */
internal fun getPromotionalPriceValue(context: Context, promotionalPrices: List<PromotionalPrices>?): String? =
    promotionalPrices?.firstOrNull()?.let {
        getFormattedMileValues(
            context,
            it.price.miles?.miles?.let { milesMode -> CurrencyFormatter.formatMiles(abs(milesMode.toDouble())) } ?: "",
            CurrencyFormatter.getCurrencySymbol(it.price.currency?.code?:""),
            it.price.currency?.formattedRoundedAmount?:""
        )
    }

/**
 * Builds agreement info with three empty strings and the given display name.
 */
internal fun getCorporateAgreementInfo(
    displayName: String?
): CorporateAgreementInfo {
    return CorporateAgreementInfo("", "", "", displayName)
}

/**
 * Fixed original trip with three passengers sharing one value and two itineraries, an outbound one
 * and a return with one layover.
 */
internal fun createOriginalTrip(): FlightSearchOriginalTripsInfo {
    return FlightSearchOriginalTripsInfo(
        totalCost = "$612.60",
        passengers = listOf(
            FlightSearchOriginalTripPassenger(
                passengerName = "Avery Lane",
                passengerValue = PASSENGER_VALUE
            ),
            FlightSearchOriginalTripPassenger(
                passengerName = "Riley Stone",
                passengerValue = PASSENGER_VALUE
            ),
            FlightSearchOriginalTripPassenger(
                passengerName = "Morgan Lane",
                passengerValue = PASSENGER_VALUE
            )
        ),
        itineraries = listOf(
            FlightDisplayCardModel(
                origin = "MSP",
                destination = "SFO",
                departure = "7:15am",
                arrival = "9:27am",
                departureDate = DEPARTURE_ARRIVAL_DATE,
                arrivalDate = DEPARTURE_ARRIVAL_DATE,
                layovers = emptyList(),
                totalTime = null,
                flightTripType = "Outbound",
                brandName = FlightSearchResultsBrand(
                    colors = emptyList(),
                    name = "Main",
                    id = MAIN,
                ),
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            ),
            FlightDisplayCardModel(
                origin = "SFO",
                destination = "MSP",
                departure = "9:15am",
                arrival = "12:10pm",
                departureDate = DEPARTURE_ARRIVAL_DATE,
                arrivalDate = DEPARTURE_ARRIVAL_DATE,
                layovers = listOf("DTW"),
                totalTime = null,
                flightTripType = "Return",
                brandName = FlightSearchResultsBrand(
                    colors = emptyList(),
                    name = "Main",
                    id = MAIN,
                ),
                operatedBy = OPERATED_BY,
                ancillaryMessage = ANCILLARY_MESSAGE,
            )
        ),
    )
}
