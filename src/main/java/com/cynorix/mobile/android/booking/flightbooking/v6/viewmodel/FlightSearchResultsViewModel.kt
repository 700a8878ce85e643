package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.booking.flightMessaging.repository.AcknowledgeModalDataSource
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.request.ShopRequest
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CheckoutModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.FlightSearchResultsEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.FlightSearchResultsRepository
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.SpaTravelPolicyRepository
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TravelPolicyRepository
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TripSelectRepository
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.tracking.SearchResultsOmniture
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.UpsellRepository
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.FlightLegsModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.FlightSegmentsModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.ProductModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.SegmentModel
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.response.Product
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.core.domain.booking.seatmap.services.SeatMapLink
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import toggles.FeatureFlagChecker

/**
 * Supports two search sources:
 * 1. EOS Shop - the shop request is read from [NATIVE_SHOP_REQUEST] and may be null.
 * 2. SFAF - the shop request is read from [SHOP_REQUEST] as a [ShopRequest].
 */
class FlightSearchResultsViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val togglesManager: FeatureFlagChecker,
    private val environmentsManager: ToggleManager,
    private val flightSearchResultsRepository: FlightSearchResultsRepository,
    private val acknowledgeModalDataSource: AcknowledgeModalDataSource,
    private val upsellRepository: UpsellRepository,
    private val spaTravelPolicyRepository: SpaTravelPolicyRepository,
    private val travelPolicyRepository: TravelPolicyRepository,
    private val tripSelectRepository: TripSelectRepository,
    private val searchResultsOmniture: SearchResultsOmniture,
    private val userSessionManager: UserSessionManager
) : ViewModel() {

    private var _flightDetails: FlightDetails? = null
    private var flightDisplayCardModel: FlightDisplayCardModel? = null
    private var isRefreshTriggered = false
    private var seatMapLink: SeatMapLink? = null
    private var shopRequest: ShopRequest? = null

    /**
     * Both requests are read once from saved state at construction, and either may be null.
     */
    private val eosShopRequest: ShopRequest? = savedStateHandle.get<ShopRequest>(NATIVE_SHOP_REQUEST)
    private val sfafShopRequest: ShopRequest? = savedStateHandle.get<ShopRequest>(SHOP_REQUEST)

    private val _flightSearchResultsViewState: MutableStateFlow<FlightSearchResultsViewState> =
        MutableStateFlow(FlightSearchResultsViewState())
    private val _event = SingleEvent<FlightSearchResultsEvent>()
    private val _flightSearchResultsPageTitle = MutableLiveData<String>()
    private val _shouldShowProgressIndicator = MutableLiveData<Boolean>(false)

    /**
     * Kotlin runs property initializers and init blocks in textual order, so this captures the
     * value of _flightDetails at construction and does not follow later assignments.
     */
    val flightDetails: FlightDetails? = _flightDetails
    val shouldShowProgressIndicator: LiveData<Boolean> = _shouldShowProgressIndicator
    val flightSearchResultsViewState: StateFlow<FlightSearchResultsViewState> = _flightSearchResultsViewState
    val event: LiveData<FlightSearchResultsEvent> = _event
    val flightSearchResultsPageTitle: LiveData<String> = _flightSearchResultsPageTitle

    private var shopRequestType = BookingFlow.SHOP
    private var selectedSortOption = ""
    /**
     * Starts at -1, which is outside any valid list index.
     */
    private var carouselSwipePosition = -1

    /**
     * Keep this after every property declaration. Initializers run in textual order, so a property
     * declared below this block would still be unset when the search starts.
     */
    init {
        initiateSearch()
    }

    //Flight segment -> Flight leg
    private fun buildSegmentModel(
        trip: Trip?,
        departureTime: String,
        matchingBrandLegs: List<List<Brand>?>?
    ): SegmentModel? {

        // A null trip yields a null SegmentModel.
        return trip?.run {

            // Handle flight segments
            val segments = flightSegments
            // Segments with no qualifying brand or no legs are dropped, so the list can be empty
            // but is never null.
            val segmentModels =
                segments?.mapNotNull segmentBlock@{ segment ->
                    // Find matching brands by segment Id for this segment
                    val matchingBrands = matchingBrandLegs?.filterNotNull()?.flatten()
                        ?.filter { it.flightSegmentId == segment.flightSegmentId }
                        ?.filter { it.globalUpgradeCertificateLegStatus?.firstOrNull() != null }

                    // Brand lists from every leg are flattened and then matched by
                    // flightSegmentId. A brand counts only if its first global upgrade certificate
                    // leg status is non-null.
                    if (matchingBrands.isNullOrEmpty()) return@segmentBlock null

                    // One leg model is built per matching brand and per leg. For example, 2 brands
                    // on a 3-leg segment give 6 models.
                    val legModels = matchingBrands.flatMap { brand ->
                        brand.let { b ->
                            segment.flightLegs?.map { leg ->
                                FlightLegsModel(
                                    originAirportCode = leg.originAirportCode,
                                    destinationAirportCode = leg.destinationAirportCode,
                                    brandId = b.brandId,
                                    brandName = b.shortBrand,
                                    brandGradientColors = listOfNotNull(
                                        b.brandGradientColorStart?.takeIf { it.isNotEmpty() },
                                        b.brandGradientColorEnd?.takeIf { it.isNotEmpty() }
                                    ),
                                    gucUpgradeAvailableStatusProductId = b.globalUpgradeCertificateLegStatus?.firstOrNull()?.upgradeAvailableStatusProductId,
                                    rucUpgradeAvailableStatusProductId = b.regionalUpgradeCertificateLegStatus?.firstOrNull()?.upgradeAvailableStatusProductId
                                )
                            }
                        }.orEmpty()
                    }

                    // A segment whose flightLegs is null or empty produces no models and is
                    // skipped.
                    if (legModels.isNotEmpty()) FlightSegmentsModel(legModels) else null
                }.orEmpty()

            SegmentModel(
                destinationAirportFullName = destinationAirportFullName,
                destinationCityName = destinationCity,
                flightSegments = segmentModels,
                arrivalTime = departureTime
            )
        }

    }


    // Helper function to build a single ProductModel instance.
    private fun buildUpgradeCertificateProductModel(product: Product?): ProductModel =
        ProductModel().apply {
            // With a null product every text field stays null, but a ProductModel is still
            // returned.
            upgradeCertificateAvailability = product?.upgradeCertificateAvailability?.text
            eligibilityTitleText = product?.eligibilityTitleText?.text
            eligibilityDescriptionText = product?.eligibilityDescriptionText?.text
            requestTitleText = product?.requestTitleText?.text
            requestDescriptionText = product?.requestDescriptionText?.text
            mobileDisclaimerText = product?.mobileDisclaimerText?.text
        }

    private fun getCheckoutModel(
        checkout: com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel,
        flightSearchResultsResponse: FlightSearchResultsResponse?
    ) = CheckoutModel(
        cartId = checkout.cartId,
        cacheKey = checkout.cacheKey,
        linkList = checkout.linkList,
        paymentReferenceId = checkout.paymentReferenceId,
        corporateAccountName = flightSearchResultsResponse?.corporateAgreementInfo?.displayName,
        concurTripLinkUserId = checkout.concurTripLinkUserId,
        amexCardApplicationStatus = checkout.amexCardApplicationStatus,
        priceType = checkout.priceType,
        hasTravelPolicy = flightSearchResultsResponse?.hasTravelPolicy ?: false,
        shouldCallLoginFareVerification = checkout.isShouldCallLoginFareVerification,
        isBusinessBooking = flightSearchResultsResponse?.isBusinessBooking ?: false,
    )

    /**
     * Brand ids keep the order of availableBrands, and duplicates are kept.
     */
    private fun getCompareExperienceBrandList(availableBrands: List<FlightSearchResultsBrand>): java.util.ArrayList<String> {
        val compareExperienceBrandList = java.util.ArrayList<String>()
        availableBrands.forEach { compareExperienceBrandList.add(it.brandId) }
        return compareExperienceBrandList
    }

    // Function to get the BadgeInfo based on the filteredFare's travelPolicyStatus
    private fun getFarePolicyBadge(
        searchResult: FlightDisplayCardModel,
        filteredFare: ShoppingFare?
    ): BadgeInfo? =
        searchResult.policyBadges.find { it.id == filteredFare?.travelPolicyStatus }

    /**
     * Both the negotiated flag and non-empty negotiatedFareText are required.
     */
    private fun getGoodBetterBestFareAvailable(searchResult: FlightDisplayCardModel): Boolean =
        searchResult.negotiatedFareInd && !searchResult.negotiatedFareText.isNullOrEmpty()

    /**
     * Only fares whose fareType is "primary", ignoring case, are used. A fare whose brands all
     * lack global upgrade certificate status adds no entry. distinct() drops lists that are equal
     * element by element. A null faresList returns null.
     */
    private fun getGucRucMatchingBrands(faresList: List<ShoppingFare>?): List<List<Brand>>? {
        return faresList
            ?.filter { it.fareType.equals("primary", ignoreCase = true) }
            ?.mapNotNull { fare ->
                fare.brandByFlightLeg
                    ?.filter { !it.globalUpgradeCertificateLegStatus.isNullOrEmpty() }
                    ?.takeIf { it.isNotEmpty() }
            }
            ?.distinct()
            ?.toList()
    }

    companion object {
        /**
         * These keys must match the ones the caller puts into the SavedStateHandle.
         */
        const val SHOP_REQUEST = "SHOP_REQUEST"
        const val NATIVE_SHOP_REQUEST = "NATIVE_SHOP_REQUEST"
        const val BUSINESS_AGREEMENTS = "BUSINESS_AGREEMENTS"
        const val BRAND_SIZE_1 = 1
        const val BRAND_SIZE_2 = 2
    }
}
