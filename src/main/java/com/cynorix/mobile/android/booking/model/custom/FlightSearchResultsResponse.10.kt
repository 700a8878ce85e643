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

/**
 * Flight search results mapped from the flight change, shop and native search responses.
 */
class FlightSearchResultsResponse {
    private var flightSearchShopResultsResponse: FlightSearchShopResultsResponse? = null

    private var bookingFlow: BookingFlow? = null

    /**
     * Each brand keeps the source brand together with a flag that says whether it starts out
     * selected.
     */
    var availableBrands: List<FlightSearchResultsBrand> = emptyList()
        private set

    var sortOptions: List<Link> = emptyList()
        private set

    var bannerContents: List<BannerContent> = emptyList()
        private set

    var selectedSortOptionId: String? = null
        private set

    private var upsellResponse: ArrayList<ShopUpsellResponse>? = null

    var navigateShopCompareExperiences: CompareExperiencesResource? = null
        private set

    var shopTypeOptions: List<Link> = emptyList()
        private set

    /**
     * The shop path lowercases this value, and it lowercases the priceType fallback as well. The
     * native path assigns shopType as received.
     */
    var shopType: String? = null
        private set

    /**
     * The shop path sets this to an empty string when no sort option is selected, while
     * selectedSortOptionId stays null in that case.
     */
    var sortableOptionId: String? = null
        private set

    var disclaimerText: String? = null
        private set

    var showModifySearch: Boolean = false
        private set

    var departureDateTime: String? = null
        private set

    var originAirportCode: String? = null
        private set

    var destinationAirportCode: String? = null
        private set

    var currentSliceProgress: String? = null
        private set

    var isReShopFlow: Boolean = false
        private set

    var hasValidCobrandsCard: Boolean = false
        private set

    private var isBusinessBooking = false

    var hasTravelPolicy: Boolean = false
        private set

    var corporateAgreementInfo: CorporateAgreementInfo? = null
        private set

    var currencyCode: String? = null
        private set

    var transactionId: String? = null
        private set

    var discountTypeCode: String? = null
        private set

    /**
     * Defaults to 0 in every path when the source gives no slice index.
     */
    var sliceIndex: Int = 0
        private set

    var tripType: String? = null
        private set

    var cacheKey: String? = null
        private set

    var partnerLogos: List<PartnerLogo>? = null
        private set

    var nativeSearchResultsResponse: NativeSearchResultsResponse? = null
        private set

    var showCompareExperiences: Boolean = false
        private set

    /**
     * Only the native constructor sets this, using paxCount from the first itinerary. If there are
     * no itineraries, it stays null.
     */
    var passengerCount: Int? = null
        private set

    private var seeMoreResults: Link? = null
    var flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse? = null
        private set

    var mixedPassengerTripCostOptions: Map<String, String> = emptyMap()
        private set

    /**
     * This stays 0 unless the flight change constructor runs. That constructor substitutes 1 when
     * the header or its value is missing.
     */
    var changeFlightNumber: Int = 0
        private set

    var showNonRefundableTag: Boolean = false
        private set

    /**
     * Each constructor fills only the fields its source supplies. Every other property keeps its
     * declared default, such as false, 0, null or an empty collection.
     */
    constructor(
        flightChangeSearchResultsResponse: FlightChangeSearchResultsResponse,
        bookingFlow: BookingFlow
    ) {
        this.flightChangeSearchResultsResponse = flightChangeSearchResultsResponse
        this.bookingFlow = bookingFlow

        // Available Brands
        availableBrands = flightChangeSearchResultsResponse.availableBrands?.map {
            // A brand is marked selected only when its id equals defaultSelectedBrandId. If no id
            // matches, no brand is selected.
            FlightSearchResultsBrand(
                it,
                it.brandId == flightChangeSearchResultsResponse.defaultSelectedBrandId
            )
        }?.sortedBy {
            // Only this constructor orders brands by sortOrder. The shop and native paths keep the
            // order they receive.
            it.sortOrder
        } ?: emptyList()

        // Mixed Passenger Trip Cost Options
        mixedPassengerTripCostOptions = flightChangeSearchResultsResponse.mixedPassengerTripCostOptions
            ?.associate {
                // If two options share a passengerTypeCode, the later entry overwrites the earlier
                // one in the map.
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

        // Only the flight change constructor sets this flag, so shop and native results never show
        // the non-refundable tag.
        showNonRefundableTag = true

        // More results
        seeMoreResults = flightChangeSearchResultsResponse.moreResults

        // Booking type
        isReShopFlow = bookingFlow == BookingFlow.RESHOP
    }

    /**
     * priceType is used only as a fallback for shopType. tripType and cacheKey are stored exactly
     * as passed.
     */
    constructor(
        flightSearchShopResultsResponse: FlightSearchShopResultsResponse,
        bookingFlow: BookingFlow,
        priceType: String,
        tripType: String,
        cacheKey: String
    ) {
        this.flightSearchShopResultsResponse = flightSearchShopResultsResponse
        this.bookingFlow = bookingFlow

        // Available Brands
        availableBrands = flightSearchShopResultsResponse.availableBrands?.map {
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

        // Upsell data comes from the first itinerary only. It stays null when there are no
        // itineraries.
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
            // Dates and airport codes come from the first trip of the first itinerary. All three
            // stay null when either list is missing or empty.
            departureDateTime = it.tripDepartureTime
            originAirportCode = it.originAirportCode
            destinationAirportCode = it.destinationAirportCode
        }

        // Current Slice Progress
        currentSliceProgress = flightSearchShopResultsResponse.currentSliceProgress

        // Booking type
        isReShopFlow = bookingFlow == BookingFlow.RESHOP

        // A missing flag counts as false here and for the business booking and travel policy flags
        // below.
        hasValidCobrandsCard = flightSearchShopResultsResponse.hasValidCobrandsCard ?: false

        // Corporate Booking Details
        isBusinessBooking = flightSearchShopResultsResponse.businessBooking ?: false
        // The shop path turns missing corporate, currency, transaction and discount values into
        // empty strings, so those properties are never null after this constructor. The native
        // path assigns its values directly.
        hasTravelPolicy = flightSearchShopResultsResponse.hasTravelPolicy ?: false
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

    constructor(
        nativeSearchResultsResponseModel: NativeSearchResultsResponse,
        bookingFlow: BookingFlow
    ) {
        // The model is stored before anything else because the disclaimer step further down reads
        // legalCopy through this property rather than the parameter. Moving this assignment below
        // that step would leave disclaimerText built from null.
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
        // Origin and destination are read directly, without safe calls, unlike the itinerary-based
        // fields around them.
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
        // This is kept in isBusinessBooking, with null treated as false.
        isBusinessBooking = nativeSearchResultsResponseModel.businessBooking ?: false
    }

    companion object
}
