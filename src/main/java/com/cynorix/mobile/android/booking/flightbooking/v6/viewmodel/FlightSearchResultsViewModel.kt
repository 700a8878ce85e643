/*
 * Drives the flight search results screen. It reads a shop request from saved state when it is
 * built, runs the search through the repository, and keeps the loaded response, selected fare
 * brand, passenger count and loading flag in one StateFlow of FlightSearchResultsViewState. The
 * screen calls its public methods for brand choice, sorting, paging, flight selection and link
 * taps; these reload results from a link, build card models from the current state, or put one
 * FlightSearchResultsEvent on the event LiveData for the screen to act on. Selecting a fare leads
 * to an acknowledge modal, an upsell lookup or a trip select request, and the checkout model that
 * comes back becomes a navigation event. Several methods depend on earlier calls: shopRequest and
 * shopRequestType are set only by initiateSearch, the remembered flight card comes from
 * getGoodBetterBestList, onFlightSelected or its setter, and seatMapLink comes from
 * onFlightDetailsLinkClicked.
 */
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
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import toggles.FeatureFlagChecker
import analytics.AnalyticsTracker2
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.toUpsellModalModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Upgrade
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import kotlinx.coroutines.launch
import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import kotlinx.coroutines.flow.update
import android.content.Context
import com.cynorix.mobile.android.booking.composables.searchresults.SearchResultsAppBarType
import com.cynorix.mobile.android.booking.model.custom.FlightSearchAppBarModel
import com.cynorix.mobile.android.booking.model.custom.getFormattedDate
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.basemodule.commons.util.ShopDefaults
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FareAncillaryMessage
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.Properties
import currency.CurrencyFormatter
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.showPolicyBadge
import com.cynorix.mobile.android.booking.upgradeSuggestion.v6.model.UpgradeCertificateDetailsModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.library.compose.util.AirportJoiner
import com.cynorix.mobile.android.booking.flightbooking.v6.models.BaseLink
import com.cynorix.mobile.android.booking.flightchange.legacy.helper.FlightChangeFlightDetailsBuilder
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.SelectionLink
import kotlinx.coroutines.flow.asStateFlow
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.FlightItinerary
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingItinerary
import android.os.Bundle
import androidx.core.os.BundleCompat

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
    /**
     * The flight card the user last worked with. getGoodBetterBestList, onFlightSelected and
     * setFlightDisplayCardModel overwrite it. fetchUpsellSuggestion, openDefaultCheckout,
     * processUpsellResults and the upsell paths read it, so they see null unless a card was stored
     * first.
     */
    private var flightDisplayCardModel: FlightDisplayCardModel? = null
    private var isRefreshTriggered = false
    /**
     * Stored by onFlightDetailsLinkClicked or setSeatMapLink. A seat map request that comes back
     * from the flight details screen through handleIntentResult can then open the same seat map.
     * While it is null, that request does nothing.
     */
    private var seatMapLink: SeatMapLink? = null
    /**
     * The request the current search started from, set only by initiateSearch. The deep link
     * reloads and all tracking calls read its trip type, price type and companion flag. When no
     * request was found in saved state, they fall back to empty, null or false values.
     */
    private var shopRequest: ShopRequest? = null

    /**
     * Both requests are read once from the SavedStateHandle at construction, and initiateSearch
     * picks one of them by a feature flag. trackFlightShopDetails reads these two fields directly
     * instead of shopRequest.
     */
    private val eosShopRequest: ShopRequest? = savedStateHandle.get<ShopRequest>(NATIVE_SHOP_REQUEST)
    private val sfafShopRequest: ShopRequest? = savedStateHandle.get<ShopRequest>(SHOP_REQUEST)

    /**
     * The single holder of screen state. Writers go through update, which applies each copy
     * against the latest value, so coroutines finishing close together do not drop each other's
     * fields.
     */
    private val _flightSearchResultsViewState: MutableStateFlow<FlightSearchResultsViewState> =
        MutableStateFlow(FlightSearchResultsViewState())
    /**
     * Carries one-off actions for the screen: navigation, errors and timer cancellation. Each
     * assignment replaces the previous value.
     */
    private val _event = SingleEvent<FlightSearchResultsEvent>()
    /**
     * Set from the origin and destination codes after every successful load except the sort and
     * filter reload.
     */
    private val _flightSearchResultsPageTitle = MutableLiveData<String>()
    /**
     * Progress flag used only by makeTripSelectRequest. Every other request reports loading
     * through isLoading in the view state instead.
     */
    private val _shouldShowProgressIndicator = MutableLiveData<Boolean>(false)

    val flightDetails: FlightDetails? = _flightDetails
    val shouldShowProgressIndicator: LiveData<Boolean> = _shouldShowProgressIndicator
    /**
     * Read-only views of the private holders above, for the screen to observe.
     */
    val flightSearchResultsViewState: StateFlow<FlightSearchResultsViewState> = _flightSearchResultsViewState
    val event: LiveData<FlightSearchResultsEvent> = _event
    val flightSearchResultsPageTitle: LiveData<String> = _flightSearchResultsPageTitle

    /**
     * The flow the results came from, taken from the chosen shop request's requestType. It stays
     * SHOP when no request is found. It decides which sub-response, shop or native, the paging,
     * details, display checks and fare dispatch use.
     */
    var shopRequestType = BookingFlow.SHOP
        private set
    private var selectedSortOption = ""
    /**
     * The last carousel position sent to tracking. It starts at -1, so the first swipe to any
     * position is always tracked.
     */
    private var carouselSwipePosition = -1

    /**
     * Starts the search as soon as the ViewModel is built. This block must stay below the fields
     * it reads (the saved-state requests and the state flow), because properties are initialized
     * in declaration order and a field declared after this block would still be null here.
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

        // Returns null only when trip is null. Otherwise a SegmentModel is always built, possibly
        // with an empty flightSegmentList.
        return trip?.run {

            // Handle flight segments
            val segments = flightSegments
            // Each flight segment becomes one FlightSegmentsModel holding a leg model for every
            // pair of matching brand and flight leg. Brands from all inner lists are flattened
            // first, so a brand present in two lists is paired twice. Example: a segment with 2
            // legs and 2 brands whose flightSegmentId matches it yields 4 leg models.
            val segmentModels =
                segments?.mapNotNull segmentBlock@{ segment ->
                    // Find matching brands by segment Id for this segment
                    val matchingBrands = matchingBrandLegs?.filterNotNull()?.flatten()
                        ?.filter { it.flightSegmentId == segment.flightSegmentId }
                        ?.filter { it.globalUpgradeCertificateLegStatus?.firstOrNull() != null }

                    // A brand matches only if it has the same flightSegmentId and a non-null first
                    // global upgrade certificate status. Segments left with no matching brand
                    // produce no model and are dropped by mapNotNull.
                    if (matchingBrands.isNullOrEmpty()) return@segmentBlock null

                    // Each leg model carries the brand's id and short name plus the first global
                    // and first regional status product ids. Blank gradient colours are dropped,
                    // so brandColorForIndicator holds 0 to 2 entries.
                    val legModels = matchingBrands.flatMap { brand ->
                        brand.let { b ->
                            segment.flightLegs?.map { leg ->
                                FlightLegsModel(
                                    originAirportCode = leg.originAirportCode,
                                    destinationAirportCode = leg.destinationAirportCode,
                                    upgradeEligibleBrandId = b.brandId,
                                    upgradeEligibleBrandName = b.shortBrand,
                                    brandColorForIndicator = listOfNotNull(
                                        b.brandGradientColorStart?.takeIf { it.isNotEmpty() },
                                        b.brandGradientColorEnd?.takeIf { it.isNotEmpty() }
                                    ),
                                    gucUpgradeStatusProductId = b.globalUpgradeCertificateLegStatus?.firstOrNull()?.upgradeAvailableStatusProductId,
                                    rucUpgradeStatusProductId = b.regionalUpgradeCertificateLegStatus?.firstOrNull()?.upgradeAvailableStatusProductId
                                )
                            }
                        }.orEmpty()
                    }

                    // A segment whose flightLegs is null also yields no leg models and is dropped
                    // here.
                    if (legModels.isNotEmpty()) FlightSegmentsModel(legModels) else null
                }.orEmpty()

            // The departure time comes from the caller, not from the trip.
            SegmentModel(
                destAirportFullName = destinationAirportFullName,
                destinationCity = destinationCity,
                flightSegmentList = segmentModels,
                tripDepartureTime = departureTime
            )
        }

    }


    // Helper function to build a single ProductModel instance.
    private fun buildUpgradeCertificateProductModel(product: Product?): ProductModel =
        ProductModel().apply {
            // Each text is copied from the product's matching field, or stays null when the
            // product or that field is null. A null product therefore gives a ProductModel with
            // all six texts null.
            upgradeCertificateAvailability = product?.upgradeCertificateAvailability?.text
            eligibilityTitleText = product?.eligibilityTitleText?.text
            eligibilityDescriptionText = product?.eligibilityDescriptionText?.text
            requestTitleText = product?.requestTitleText?.text
            requestDescriptionText = product?.requestDescriptionText?.text
            mobileDisclaimerText = product?.mobileDisclaimerText?.text
        }

    /**
     * Copies the checkout service model into the v6 CheckoutModel and adds the corporate agreement
     * name, travel policy flag and business booking flag from the given response. With no
     * response, both flags are false and the banner text is null.
     */
    private fun getCheckoutModel(
        checkout: com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel,
        flightSearchResultsResponse: FlightSearchResultsResponse?
    ) = CheckoutModel(
        cartId = checkout.cartId,
        cacheKey = checkout.cacheKey,
        linkList = checkout.linkList,
        paymentReferenceId = checkout.paymentReferenceId,
        businessBannerText = flightSearchResultsResponse?.corporateAgreementInfo?.displayName,
        concurTripLinkUserId = checkout.concurTripLinkUserId,
        amexCardApplicationStatus = checkout.amexCardApplicationStatus,
        priceType = checkout.priceType,
        hasPolicy = flightSearchResultsResponse?.hasTravelPolicy ?: false,
        shouldCallLoginFareVerification = checkout.isShouldCallLoginFareVerification,
        isBusinessBooking = flightSearchResultsResponse?.isBusinessBooking ?: false,
    )

    /**
     * Collects brand ids in availableBrands order. The index that onProductExperienceLinkClicked
     * computes over the same brands therefore points at the same brand in this list.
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
     * True only when the card is marked as a negotiated fare and also has non-empty negotiated
     * fare text.
     */
    private fun getGoodBetterBestFareAvailable(searchResult: FlightDisplayCardModel): Boolean =
        searchResult.negotiatedFareInd && !searchResult.negotiatedFareText.isNullOrEmpty()

    /**
     * Keeps only primary fares (fareType compared in any case) and, from each, the legs that carry
     * a global upgrade certificate status. Fares left with no such leg are dropped, and equal leg
     * lists are kept once by distinct. Example: two primary fares whose only status-bearing leg is
     * the same brand A give [[A]].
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

    /**
     * Link relation values compared against Link.linkRelation in the dispatch code, and the
     * saved-state keys under which the screen's shop request is stored.
     */
    companion object {
        private const val SEARCH = "search"
        private const val UPSELL = "upsell"
        private const val UPSELL_REQUEST = "upsellRequest"
        private const val NEXT_SLICE = "nextSlice"
        private const val ITINERARY = "itinerary"
        const val SHOP_REQUEST = "SHOP_REQUEST"
        const val NATIVE_SHOP_REQUEST = "NATIVE_SHOP_REQUEST"
        const val BUSINESS_AGREEMENTS = "BUSINESS_AGREEMENTS"
        const val BRAND_SIZE_1 = 1
        const val BRAND_SIZE_2 = 2
    }

    // For each group of brands, picks the first product referenced by a brand's upgrade certificate status.
    private fun getGucRucMatchingProducts(matchingBrandsList: List<List<Brand>?>?): List<Product>? {
        // Null or empty input gives null. Otherwise each inner list adds at most one product, and
        // a list with no match adds nothing, so positions in the result need not line up with the
        // input.
        if (matchingBrandsList.isNullOrEmpty()) return null
        
        val products = mutableListOf<Product>()
        
        matchingBrandsList.forEach { brandList ->
            var matchingProduct: Product? = null
            
            if (brandList != null) {
                val allProducts = mutableListOf<Product>()

                brandList.forEach { brand ->
                    val brandProducts = brand.product?.product ?: emptyList()
                    allProducts.addAll(brandProducts)
                }

                // Products shared by several brands in the group are kept once before matching.
                val distinctProducts = allProducts.distinct()

                // Picks the first product whose id equals the first global certificate status
                // product id of any brand in the group. Example: products [P1, P2] and a brand
                // whose first status names P2 give P2.
                matchingProduct = distinctProducts.firstOrNull { product ->
                    brandList.any { brand ->
                        product.id == brand.globalUpgradeCertificateLegStatus
                            ?.firstOrNull()
                            ?.upgradeAvailableStatusProductId
                    }
                }
            }

            matchingProduct?.let { products.add(it) }
        }

        return products
    }

    /**
     * Builds the service-layer checkout model used for navigation. Unlike getCheckoutModel, it
     * recomputes the login fare verification flag instead of copying it. The flag is true only
     * when no user session exists and the shop type of the response held in the view state (not
     * the argument) is not "revenue" in any case. Example: a signed-out user on an "Award" search
     * gets true, and a signed-in user always gets false.
     */
    private fun getLegacyCheckoutModel(
        checkout: CheckoutModel,
        flightSearchResultsResponse: FlightSearchResultsResponse?
    ): com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel {
        val legacyCheckoutModel = com.cynorix.mobile.android.booking.checkout.services.model.CheckoutModel().apply {
            cartId = checkout.cartId
            cacheKey = checkout.cacheKey
            linkList = checkout.linkList
            paymentReferenceId = checkout.paymentReferenceId

            businessBannerText = flightSearchResultsResponse?.corporateAgreementInfo?.displayName
            concurTripLinkUserId = checkout.concurTripLinkUserId
            amexCardApplicationStatus = checkout.amexCardApplicationStatus
            isShouldCallLoginFareVerification = !userSessionManager.isUserSessionAvailable() &&
                    !"revenue".equals(_flightSearchResultsViewState.value.flightSearchResultsResponse?.shopType ?: "", ignoreCase = true)
            priceType = checkout.priceType
            hasPolicy = flightSearchResultsResponse?.hasTravelPolicy == true
        }

        return legacyCheckoutModel
    }

    /**
     * nativeShopping chooses whether the selected display fare type comes from the native or the
     * shop sub-response. The brand with that id is returned; otherwise the first available brand,
     * or null only when availableBrands is empty.
     */
    private fun getSelectedBrand(
        nativeShopping: Boolean,
        searchResultsResponse: FlightSearchResultsResponse
    ): FlightSearchResultsBrand? {
        val selectedDisplayFareType = if (nativeShopping) {
            searchResultsResponse.nativeSearchResultsResponse?.selectedDisplayFareType
        } else {
            searchResultsResponse.flightSearchShopResultsResponse?.selectedDisplayFareType
        }

        return searchResultsResponse.availableBrands.find { brand ->
            brand.id == selectedDisplayFareType
        } ?: searchResultsResponse.availableBrands.firstOrNull()
    }

    /**
     * Runs the two matching steps in order: brand lists first, then products derived from those
     * lists. The brand list in the pair is never null, while the product list is null when no
     * brand list was found.
     */
    private fun getUpgradeCertificateMatchingProduct(faresList: List<ShoppingFare>): Pair<List<Product>?, List<List<Brand>>> {
        val gucRucMatchingBrands = getGucRucMatchingBrands(faresList)
        val gucRucMatchingProducts = getGucRucMatchingProducts(gucRucMatchingBrands)
        return Pair(gucRucMatchingProducts, gucRucMatchingBrands.orEmpty())
    }

    private fun isFromNativeShopFlow(): Boolean = shopRequestType == BookingFlow.NATIVE_SHOP

    private fun isFromShopFlow(): Boolean = shopRequestType == BookingFlow.SHOP

    /**
     * Shows the upsell modal only when there are at least two upsell cards to choose between. With
     * one card or none it goes straight to checkout, using a link built from the first card's
     * selection link; with no cards the link is built from empty values.
     */
    internal fun launchUpsellOrCheckout(flexFareUpsellModel: FlexFareUpsellModel, upgrade: Upgrade?) {
        val item = flexFareUpsellModel.upsellModalModel.upsellCardViewModels.firstOrNull()
        val link = Link(
            item?.selectionLink?.description,
            item?.selectionLink?.rel ?: "",
            item?.selectionLink?.href ?: "",
            item?.selectionLink?.payload
        )
        // UpsellSuccess also carries the remembered flight card along with the modal model and
        // upgrade.
        if (flexFareUpsellModel.upsellModalModel.upsellCardViewModels.size > 1) {
            _event.value = FlightSearchResultsEvent.UpsellSuccess(
                flexFareUpsellModel,
                upgrade,
                flightDisplayCardModel
            )
        } else {
            callCheckoutForShop(link)
        }
    }

    /**
     * Uses the policy repository that takes no transaction id. The loading flag is cleared before
     * the result is checked, so it also clears on failure. A result with neither details nor error
     * emits nothing, and an error is shown as a new generic NetworkError, not the one returned.
     */
    private fun makeTravelPolicyCall(corporateTravelPolicyModel: CorporateTravelPolicyModel) {
        viewModelScope.launch {
            updateLoadingIndicator(true)
            val result = spaTravelPolicyRepository.makeTravelPolicyCall(corporateTravelPolicyModel)
            updateLoadingIndicator(false)

            val policyDetails = result.first
            if (policyDetails != null) {
                _event.value = FlightSearchResultsEvent.NavigateToTravelPolicyDetails(policyDetails)
            } else if (result.second != null) {
                _event.value = FlightSearchResultsEvent.DisplayNetworkError(NetworkError())
            }
        }
    }

    /**
     * Posts the chosen fare to the trip select endpoint and turns the returned checkout model into
     * a navigation event. An href of exactly "/offers/tripSelect" selects the cookie domain name.
     * Any other href, including the empty one that callCheckoutForShop sends for a null link, uses
     * "shopbook".
     */
    private fun makeTripSelectRequest(href: String, payload: String) {
        // This request reports progress through the LiveData flag, not through isLoading in the
        // view state.
        _shouldShowProgressIndicator.value = true
        AnalyticsTracker2.trackScreen("SFAF Shopping Trip Select")

        viewModelScope.launch {
            val tripSelectResult = tripSelectRepository.getTripSelectResponse(
                href,
                payload,
                if (href == "/offers/tripSelect") "aws_mobile_private_with_cookies" else "shopbook",
                shopRequestType == BookingFlow.NATIVE_SHOP,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.shopType ?: ""
            )

            // The deep link tracking call runs once the response arrives, whether or not the
            // request succeeded.
            AnalyticsTracker2.trackDeeplink(
                if (shopRequestType == BookingFlow.NATIVE_SHOP) {
                    "Enhanced Shopping Deeplink"
                } else {
                    "SFAF Shopping Deeplink"
                }
            )

            _shouldShowProgressIndicator.value = false

            // A checkout model without links cannot be continued, so it is reported as a network
            // error. Otherwise the repository's own login verification flag chooses between forced
            // login and checkout.
            val checkoutModel = tripSelectResult.first
            if (checkoutModel != null) {
                if (checkoutModel.linkList.isNullOrEmpty()) {
                    _event.value = FlightSearchResultsEvent.DisplayNetworkError(NetworkError())
                } else {
                    val newCheckoutModel = getCheckoutModel(
                        checkoutModel,
                        _flightSearchResultsViewState.value.flightSearchResultsResponse
                    )
                    // Built with the current response for the forced login path. The checkout path
                    // below builds its own legacy model inside the let.
                    val legacyCheckoutModel = getLegacyCheckoutModel(
                        newCheckoutModel,
                        _flightSearchResultsViewState.value.flightSearchResultsResponse
                    )
                    if (checkoutModel.isShouldCallLoginFareVerification) {
                        _event.value = FlightSearchResultsEvent.NavigateToForceLogin(
                            legacyCheckoutModel
                        )
                    } else {
                        // NavigateToCheckout carries both the v6 model and the legacy model
                        // derived from it.
                        _event.value = _flightSearchResultsViewState.value.flightSearchResultsResponse?.let {
                            FlightSearchResultsEvent.NavigateToCheckout(
                                newCheckoutModel,
                                getLegacyCheckoutModel(newCheckoutModel, it)
                            )
                        }
                    }
                }
            } else {
                // A failed request that returns no error object emits nothing.
                tripSelectResult.second?.let { networkError ->
                    _event.value = FlightSearchResultsEvent.DisplayNetworkError(networkError)
                }
            }
        }
    }

    /**
     * Chooses between the upsell modal and checkout for a selected fare. With the
     * "shop_upsell_solution_id" flag on, the upsell entry is looked up by upsellSolutionId,
     * otherwise by id; both compare against the brand id. An empty or null upsell list, or no
     * matching entry, sends the fare link straight to callCheckoutForShop.
     */
    private fun shopUpsellFlowForRoundAndMultiCity(
        shopUpsellResponse: ArrayList<ShopUpsellResponse>?,
        brandId: String,
        isBasicEconomy: Boolean,
        link: Link
    ) {
        if (!shopUpsellResponse.isNullOrEmpty()) {

            if (togglesManager.isFeatureEnabled("shop_upsell_solution_id")) {
                val upsell = shopUpsellResponse.find { it.upsellSolutionId == brandId }
                if (upsell != null) {
                    // The repository gets the full upsell list, the basic economy flag, the
                    // remembered card and the brand id. It returns the modal model and upgrade
                    // that launchUpsellOrCheckout then judges by the number of cards.
                    val (flexFareUpsellModel, upsellResponse) = upsellRepository.updateUpsellResponseSolutionIdFromShop(
                        shopUpsellResponse, isBasicEconomy, flightDisplayCardModel, brandId
                    )

                    launchUpsellOrCheckout(
                        flexFareUpsellModel,
                        upsellResponse
                    )
                }
                else{
                    callCheckoutForShop(link)
                }
            }
            else {
                val upsell = shopUpsellResponse.find { it.id == brandId }
                if (upsell != null) {
                    // Same path as above, through the repository method that matches entries by
                    // id.
                    val (flexFareUpsellModel, upsellResponse) = upsellRepository.updateUpsellResponseFromShop(
                        shopUpsellResponse,
                        isBasicEconomy,
                        flightDisplayCardModel,
                        brandId
                    )

                    launchUpsellOrCheckout(
                        flexFareUpsellModel,
                        upsellResponse
                    )
                } else {
                    callCheckoutForShop(link)
                }
            }
        }
        else {
            callCheckoutForShop(link)
        }
    }


    /**
     * Fetches the upsell offers behind the fare's upsell link (the offers domain that the upsell
     * suggestion screen asks) and shows them, or goes on to checkout when there is no choice
     * (launchUpsellOrCheckout). A failed request shows the network error.
     */
    private suspend fun loadUpsellSuggestion(fareDeepLink: Link, isBasicEconomy: Boolean) {
        // The "zulu_next_gen_offers" flag picks the domain name passed to the repository.
        val domainName = if (togglesManager.isFeatureEnabled("zulu_next_gen_offers")) "aws_mobile_private" else "v4"
        val result = upsellRepository.getUpsellResponse(
            fareDeepLink.hypertextReference, fareDeepLink.payload.orEmpty(), domainName
        )
        // Clears the flag that fetchUpsellSuggestion set before launching, on success and failure
        // alike. A success with null data leaves the screen with no event.
        updateLoadingIndicator(false)
        when (result) {
            is SuccessResult2 -> result.data?.let { response ->
                launchUpsellOrCheckout(FlexFareUpsellModel(response.toUpsellModalModel(isBasicEconomy)), response.upgrade)
            }
            is ErrorResult -> _event.value = FlightSearchResultsEvent.DisplayNetworkError(result.error)
        }
    }

    /**
     * Changes only isLoading and keeps every other field of the state.
     */
    internal fun updateLoadingIndicator(isLoading: Boolean) {
        _flightSearchResultsViewState.update { it.copy(isLoading = isLoading)
        }
    }

    /**
     * Writes the brand name into the given native response and returns that same object, so a
     * response held in the view state is changed in place. Null input gives null.
     */
    private fun updateNativeSearchResultResponseWithSelectedBrand(
        nativeSearchResultsResponse: NativeSearchResultsResponse?,
        selectedBrandName: String
    ) = nativeSearchResultsResponse?.apply {
        selectedBrand = selectedBrandName
    }

    /**
     * Tracks a brand change only when it came from a swipe and the brand was not the default
     * selection. Taps and the initial default are not tracked here.
     */
    fun brandSelectionActionOmnitureCall(
        isBrandSelectedBySwipe: Boolean,
        defaultSelectedBrandState: Boolean,
        selectedBrandName: String
    ) {
        if (isBrandSelectedBySwipe && !defaultSelectedBrandState) { onBrandSelectedWithSwipe(selectedBrandName) }
    }

    /**
     * A link whose relation is NEXT_SLICE loads the next slice of results instead of checking out.
     * Any other link goes to trip select, and a null link goes there with an empty href and
     * payload.
     */
    fun callCheckoutForShop(fareDeepLink: Link?) {
        if (fareDeepLink?.linkRelation == NEXT_SLICE)
            fetchSearchResponseFromDeeplink(fareDeepLink)
        else
            makeTripSelectRequest(href = fareDeepLink?.hypertextReference ?: "", payload = fareDeepLink?.payload ?: "")
    }

    /**
     * Loads the acknowledge modal content for the link and emits it. A success with null data
     * emits nothing, and the error is passed on as a NetworkError.
     */
    @VisibleForTesting
    fun fetchAcknowledgeModel(link: Link) {
        viewModelScope.launch {
            updateLoadingIndicator(true)

            val result = acknowledgeModalDataSource.getAcknowledgeModalResponse(link.hypertextReference, link.payload ?: "")
            updateLoadingIndicator(false)

            when (result) {
                is SuccessResult2 -> result.data?.let {
                    _event.value = FlightSearchResultsEvent.AcknowledgeModelSuccess(it)
                }

                is ErrorResult -> _event.value =
                    FlightSearchResultsEvent.DisplayNetworkError((result.error as NetworkError))
            }
        }
    }

    /**
     * Runs the initial search for a shop request. On success one update stores the response, its
     * brands as originalBrands, the selected brand, passenger count, trip type and companion flag,
     * and clears isLoading. The page title and an opened-page tracking event follow. On failure
     * only isLoading is cleared and the search error detail is emitted.
     */
    @VisibleForTesting
    fun fetchSearchResponse(shopRequest: ShopRequest) {
        viewModelScope.launch {
            updateLoadingIndicator(true)

            val (flightSearchResultsResponse, errorResponseDetail) = flightSearchResultsRepository.fetchSearchResults(shopRequest)
            flightSearchResultsResponse?.let {
                _flightSearchResultsViewState.update { state ->
                    state.copy(
                        flightSearchResultsResponse = it,
                        originalBrands = it.availableBrands,
                        selectedFareBrand = getSelectedBrand(
                            shopRequest.requestType == BookingFlow.NATIVE_SHOP,
                            it
                        ),
                        passengerCount = getPassengerCount(),
                        tripType = shopRequest.tripType,
                        isLoading = false,
                        isCompanionApplied = shopRequest.companionCert ?: false
                    )
                }
                _flightSearchResultsPageTitle.value = getPageTitle()
                _event.value = FlightSearchResultsEvent.TrackSearchResultsPageOpened(it)
            } ?: run {
                updateLoadingIndicator(false)
                _event.value = FlightSearchResultsEvent.DisplaySearchError(errorResponseDetail)
            }
        }
    }

    /**
     * Reloads results from a link: the next slice, a shop type switch or a search link. It uses
     * the stored shopRequest, so with no request the trip type is empty and the native check is
     * false. Unlike fetchSearchResponse, it sends no opened-page event.
     */
    @VisibleForTesting
    fun fetchSearchResponseFromDeeplink(deepLink: Link) {
        viewModelScope.launch {
            updateLoadingIndicator(true)

            val (flightSearchResultsResponse, errorResponseDetail) = flightSearchResultsRepository.fetchSearchResultsFromDeepLink(deepLink)
            flightSearchResultsResponse?.let {
                _flightSearchResultsViewState.update { state ->
                    state.copy(
                        flightSearchResultsResponse = it,
                        originalBrands = it.availableBrands,
                        selectedFareBrand = getSelectedBrand(
                            shopRequest?.requestType == BookingFlow.NATIVE_SHOP,
                            it
                        ),
                        passengerCount = getPassengerCount(),
                        tripType = shopRequest?.tripType ?: "",
                        isLoading = false,
                        isCompanionApplied = shopRequest?.companionCert ?: false
                    )
                }
                _flightSearchResultsPageTitle.value = getPageTitle()
            } ?: run {
                updateLoadingIndicator(false)
                _event.value = FlightSearchResultsEvent.DisplaySearchError(errorResponseDetail)
            }
            // Price toggle tracking runs on success and on failure. On failure it reads the
            // response still held in the state from before the request.
            searchResultsOmniture.trackPriceToggleClick(
                _flightSearchResultsViewState.value.flightSearchResultsResponse
                    ?.flightSearchShopResultsResponse?.shopType ?: shopRequest?.priceType,
                shopRequest?.tripType,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
                    ?: 0)
        }
    }

    /**
     * Loads the next page and appends it to the current response through updateResponse instead of
     * replacing it. The selected brand is kept when one exists, and originalBrands is left
     * unchanged.
     */
    @VisibleForTesting
    fun fetchSearchResponseFromDeeplinkSeeMore(deepLink: Link) {
        viewModelScope.launch {
            updateLoadingIndicator(true)

            val (moreResultResponse, errorResponseDetail) = flightSearchResultsRepository.fetchSearchResultsFromDeepLink(deepLink)
            moreResultResponse?.let {
                _flightSearchResultsViewState.update { state ->
                    state.copy(
                        flightSearchResultsResponse = updateResponse(
                            it,
                            state.flightSearchResultsResponse
                        ),
                        // Keep the current brand, else the one the response marks as selected, else the first one
                        selectedFareBrand = state.selectedFareBrand
                            ?: it.availableBrands.firstOrNull { brand ->
                                brand.id == it.flightSearchShopResultsResponse?.selectedDisplayFareType
                            } ?: it.availableBrands.firstOrNull(),
                        passengerCount = getPassengerCount(),
                        tripType = shopRequest?.tripType ?: "",
                        isLoading = false,
                        isCompanionApplied = shopRequest?.companionCert ?: false
                    )
                }
                _flightSearchResultsPageTitle.value = getPageTitle()
            } ?: run {
                updateLoadingIndicator(false)
                _event.value = FlightSearchResultsEvent.DisplaySearchError(errorResponseDetail)
            }
        }
    }


    /**
     * Reload after a sort or filter option. Unlike the other loads, it also refreshes
     * availableBrands, and it does not update the page title.
     */
    @VisibleForTesting
    fun fetchSearchResponseFromDeeplinkWithSelectedBrand(deepLink: Link) {
        viewModelScope.launch {
            updateLoadingIndicator(true)
            val result = flightSearchResultsRepository.fetchSearchResultsFromDeepLink(deepLink)
            val flightSearchResultsResponse = result.first
            // onSortOptionClicked has already cleared or set selectedFareBrand before this runs,
            // which decides the first fallback below.
            if (flightSearchResultsResponse != null) {
                _flightSearchResultsViewState.update { currentState ->
                    currentState.copy(
                        flightSearchResultsResponse = flightSearchResultsResponse,
                        availableBrands = flightSearchResultsResponse.availableBrands,
                        // Keep the current brand if still offered, else the response's selected fare type, else the first brand
                        selectedFareBrand = currentState.selectedFareBrand
                            ?.takeIf { selectedBrand ->
                                flightSearchResultsResponse.availableBrands.any { availableBrand ->
                                    availableBrand.id == selectedBrand.id
                                }
                            }
                            ?: flightSearchResultsResponse.availableBrands.find { availableBrand ->
                                availableBrand.id == flightSearchResultsResponse.flightSearchShopResultsResponse
                                    ?.selectedDisplayFareType
                            }
                            ?: flightSearchResultsResponse.availableBrands.firstOrNull(),
                        passengerCount = getPassengerCount(),
                        isLoading = false,
                        tripType = shopRequest?.tripType.orEmpty(),
                        isCompanionApplied = shopRequest?.companionCert ?: false
                    )
                }
            } else {
                // On a null response only the loading flag is cleared, and only the error carried
                // in the second element is emitted.
                updateLoadingIndicator(false)
                _event.value =
                    FlightSearchResultsEvent.DisplaySearchError(result.second)
            }
        }
    }

    /**
     * Shows loading at once, then fetches the upsell offers. The basic economy flag comes from the
     * remembered card's first flight leg brand when that brand has one, otherwise from the fare
     * itself. It is false when neither is set or no card is remembered.
     */
    @VisibleForTesting
    fun fetchUpsellSuggestion(fareDeepLink: Link) {
        updateLoadingIndicator(true)
        val isBasicEconomy =
            flightDisplayCardModel?.fare?.brandByFlightLeg?.firstOrNull()?.isBasicEconomy
                ?: flightDisplayCardModel?.fare?.isBasicEconomy == true
        viewModelScope.launch {
            loadUpsellSuggestion(
                fareDeepLink = fareDeepLink,
                isBasicEconomy = isBasicEconomy
            )
        }
    }

    /**
     * Uses the first merch card that has no unavailability reason. If there is none, or its value
     * is null, the search result's own value is used.
     */
    fun getAlternativeDifferenceValue(
        gbbList: List<FlightFareMerchCardModel>,
        searchResult: FlightDisplayCardModel
    ): String? =
        gbbList.firstOrNull { it.unavailableFareReason.isEmpty() }?.alternativeDifferenceValue
            ?: searchResult.alternativeDifferenceValue

    /**
     * Empty text when no response or no departure time is loaded.
     */
    fun getDepartureDate(): String = with(_flightSearchResultsViewState.value) {
        flightSearchResultsResponse?.departureDateTime?.let { getFormattedDate(it) }.orEmpty()
    }

    /**
     * Returns null when the fares list is null or no fare has the result's solutionId.
     */
    @VisibleForTesting
    fun getFilteredFares(searchResult: FlightDisplayCardModel): ShoppingFare? {
        val fares = searchResult.fares
        return fares?.find {
            it.solutionId == searchResult.solutionId
        }?.let {
            if (it.isSoldOut) {
                // When the matched fare is sold out, the fare stored right after it in the list is
                // used instead, or null when it is the last one.
                fares.getOrNull(fares.indexOf(it) + 1)
            } else {
                it
            }
        }
    }

    /**
     * Unlike getFilteredFares, a sold-out match is replaced by the first primary fare (any case),
     * which may be that same sold-out fare. No match gives null.
     */
    fun getFlightDetailsFare(searchResult: FlightDisplayCardModel): ShoppingFare? {
        val fare = searchResult.fares?.find {
            it.solutionId == searchResult.solutionId
        }
        return if (fare != null && fare.isSoldOut) {
            searchResult.fares?.find { it.fareType.equals("primary", ignoreCase = true) }
        } else {
            fare
        }
    }

    /**
     * With the "ng_search" flag on, the cards come from the NG model keyed by the selected brand's
     * indexValue, otherwise from the search results keyed by its id. A missing response, brand or
     * key gives an empty list.
     */
    fun getFlightDisplayModelForSelectedAvailableBrand(context: Context): List<FlightDisplayCardModel> {
        return if (togglesManager.isFeatureEnabled("ng_search")) {
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.getNGFlightDisplayCardModel(
                context
            )?.get(
                _flightSearchResultsViewState.value.selectedFareBrand?.indexValue
            )
        } else {
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.getSearchResults(context)
                ?.get(_flightSearchResultsViewState.value.selectedFareBrand?.id)
        } ?: emptyList()
    }

    /**
     * Passenger count is sent as text, and slice progress and agreement name are empty when no
     * response is loaded. The policy callback is passed through only when the loaded response has
     * a travel policy and its shop type is "Revenue" in any case; otherwise null is passed.
     */
    fun getFlightSearchAppBarDetails(viewPolicyButtonClick: (() -> Unit)?): SearchResultsAppBarType.Complete {
        return SearchResultsAppBarType.Complete(
            appBarDataModel = FlightSearchAppBarModel(
                getDepartureDate(),
                _flightSearchResultsViewState.value.passengerCount.toString(),
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.currentSliceProgress
                    ?: "",
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.isBusinessBooking
                    ?: false,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.corporateAgreementInfo?.displayName
                    ?: ""
            ),
            viewPolicyButtonClick = if (_flightSearchResultsViewState.value.flightSearchResultsResponse != null && _flightSearchResultsViewState.value.flightSearchResultsResponse?.hasTravelPolicy == true
                && _flightSearchResultsViewState.value.flightSearchResultsResponse?.shopType.equals("Revenue", ignoreCase = true)
            ) {
                viewPolicyButtonClick
            } else {
                null
            }
        )
    }


    // Builds the good, better and best merchandising cards for a search result.
    fun getGoodBetterBestList(
        context: Context,
        searchResult: FlightDisplayCardModel,
    ): List<FlightFareMerchCardModel> {
        // Builds one merch card per secondary solution ref of the chosen upsell entry, and an
        // empty list when no entry or no refs are found. Building the list also makes searchResult
        // the remembered card, so later upsell, default checkout and upsell result handling use
        // the last card whose list was built.
        val list = mutableListOf<FlightFareMerchCardModel>()
        var allHaveSeatChoice: Boolean?

        this.flightDisplayCardModel = searchResult

        val response =
            flightSearchResultsViewState.value.flightSearchResultsResponse
        // Shared across all cards built below.
        val tcmData = mutableListOf<Properties>()
        // Chooses the upsell entry whose refs become the cards, trying these in order. First, the
        // entry with the result's solutionId and fareType exactly "primary". Next, if the entry
        // with that solutionId is basic economy, the first entry whose fareType is primary in any
        // case. Otherwise, the entry for the primary, refundable fare that has a leg whose
        // dlbrandId contains the result's brandId; an empty brandId matches any non-null
        // dlbrandId.
        val shopUpsellResponse = searchResult.upsellResponse?.find {
            it.solutionId == searchResult.solutionId && it.fareType == "primary"
        } ?: if (searchResult.upsellResponse?.find {
                it.solutionId == searchResult.solutionId
            }?.isBasicEconomy == true) {
            searchResult.upsellResponse.find {
                it.fareType.equals("primary", ignoreCase = true)
            }
        } else {
            val shoppingFareFareType = searchResult.fares?.find {
                it.brandByFlightLeg?.any { brand -> brand.dlbrandId?.contains(searchResult.brandId ?: "") == true } == true &&
                        it.fareType.equals("primary", ignoreCase = true) &&
                        it.isRefundable == true
            }
            searchResult.upsellResponse?.find {
                it.solutionId == shoppingFareFareType?.solutionId
            }
        }

        // All fares named by the chosen entry's refs, in ref order. They are used only for the two
        // all-fares flags, which are therefore the same on every card.
        val fares = shopUpsellResponse?.merchSecondarySolutionRefIds?.flatMap {
            searchResult.fares?.filter { fare -> fare.solutionId == it.secondarySolutionRefStr } ?: emptyList()
        }

        shopUpsellResponse?.merchSecondarySolutionRefIds?.forEach { fare ->
            // Each card starts from these values, so a ref with no matching fare gets the
            // defaults, not the previous card's values.
            var seatsLeft: Number? = ShopDefaults.DEFAULT_ZULU_SHOP_SEAT_COUNT
            var negotiatedFareInd: Boolean? = false
            var shoppingFareBadges: List<FareAncillaryMessage> = emptyList()
            var fareLink: Link? = null
            var businessPersonalTitle = ""
            var priceDescription: String? = null
            var regionBelow: String? = null
            var doesFareDisable = false
            var unavailableFareReason: String? = ""
            var isSoldOut = false
            // isOffered starts as false, the initial negotiatedFareInd, and keeps that value for a
            // ref with no matching fare.
            var isOffered: Boolean? = negotiatedFareInd

            // The fare and the upsell entry for this card are each found by the ref's solution id.
            // Either may be missing, and each is used on its own below.
            val filteredFare =
                searchResult.fares?.find { it.solutionId == fare.secondarySolutionRefStr }
            val filteredShopUpsellResponse =
                searchResult.upsellResponse?.find {
                    it.solutionId == fare.secondarySolutionRefStr
                }

            // The leg brand is matched by the ref's brandId, falling back to its dlbrandId.
            val filteredBrand = filteredFare?.brandByFlightLeg?.find {
                it.brandId == fare.brandId
            } ?: filteredFare?.brandByFlightLeg?.find {
                it.dlbrandId == fare.dlbrandId
            }

            // Price, seat, link and availability values come from the matched fare through the
            // response's helpers. With no response they keep their empty or false defaults.
            if (filteredFare != null) {
                businessPersonalTitle =
                    response?.getMainDifferenceValue(filteredFare, context) ?: ""
                priceDescription =
                    response?.getAlternativeDifferenceValue(fare = filteredFare, context = context)
                seatsLeft = filteredFare.seatsAvailableCount
                negotiatedFareInd = filteredFare.negotiatedFareInd
                fareLink = response?.getFareLink(filteredFare.links, true)
                isSoldOut = filteredFare.isSoldOut
                isOffered = filteredFare.isOffered
                regionBelow = response?.getCobrandTotalValue(
                    context,
                    filteredFare, BookingFlow.SHOP
                )
                doesFareDisable = response?.getShouldDisableFare(filteredFare) ?: false
                unavailableFareReason = response?.getUnavailableFareReasonForMerch(
                    filteredFare, context
                ) ?: ""
                shoppingFareBadges = filteredFare.ancillaryMessages ?: emptyList()
            }

            // Most labels on the card come from this entry's refund comparison modal. A null modal
            // leaves them null or empty.
            val refundSubTitle =
                filteredShopUpsellResponse?.productmodal?.refundUpsellCompExpModal
            // Adds to the shared tcmData only properties with a footer, on a fare that is present,
            // not sold out, offered and not of policy status "NOT_ALLOWED". The card's own
            // properties field below keeps the unfiltered list.
            refundSubTitle?.properties?.let { refundSubTitleProperties ->
                val filteredRefundSubTitle =
                    refundSubTitleProperties.filter {
                        (
                                it.footer?.isNotEmpty() == true &&
                                        filteredFare != null &&
                                        filteredFare.isSoldOut.not() &&
                                        filteredFare.isOffered == true &&
                                        (filteredFare.travelPolicyStatus
                                            ?: "") != "NOT_ALLOWED"
                                )
                    }

                tcmData += filteredRefundSubTitle
            }

            // The card id comes from the leg brand: brandId, then dlbrandId, then empty.
            val brandName = filteredBrand?.brandId ?: filteredBrand?.dlbrandId ?: ""
            // The cabin name comes from the response helper, then the entry's primary brand name,
            // then empty.
            var cabinNamesFromCoreBrandMerch = flightSearchResultsViewState.value.flightSearchResultsResponse?.getCabinNamesFromCoreBrandMerch(filteredFare)
                ?: filteredShopUpsellResponse?.brandPrimaryName?.text ?: ""

            val shoppingBrandTitle = filteredShopUpsellResponse?.brandPrimaryName?.text ?: filteredBrand?.brandPrimaryName ?: ""
            val fareFamilyTitle = filteredShopUpsellResponse?.brandPrimaryName?.text ?: ""
            val dynamicBenefitHeader = refundSubTitle?.dynamicTitle?.firstOrNull()?.text
            val dynamicBenefitCopy = refundSubTitle?.dynamicSubtitle?.firstOrNull()?.text
            val dynamicBenefitColor = refundSubTitle?.dynamicSubtitle?.firstOrNull()?.bgColor
            val footerTitle = refundSubTitle?.footerTitle ?: ""
            val fareConditionDisclaimer = refundSubTitle?.tncLabel ?: ""
            val promoTextMore = refundSubTitle?.promoTextMore ?: ""
            val promoTextLess = refundSubTitle?.promoTextLess ?: ""
            // The two parts are joined with one space, so with both missing the label is a single
            // space.
            val tripTypeAndPriceStartLabel =
                "${refundSubTitle?.tripType ?: ""} ${refundSubTitle?.priceStartLabel ?: ""}"
            val disclaimerLabel = refundSubTitle?.acceptRestrictionsDisclaimer
            val negotiatedFareLabel = getNegotiatedFareLabel(
                negotiatedFareInd,
                refundSubTitle?.negotiatedFare
            )
            val ctaLabel = refundSubTitle?.ctaLabel
            val numberOfBrands = refundSubTitle?.displayList
            // The gradient colours come from the chosen upsell entry, not from this ref's entry,
            // so every card gets the same pair. Null ends are dropped when the card is built.
            val gradientColorList = listOf(
                shopUpsellResponse.brandGradientColorStart,
                shopUpsellResponse.brandGradientColorEnd
            )
            val refundSubTitleList = refundSubTitle?.properties
            val isBasicEconomyFare = filteredShopUpsellResponse?.isBasicEconomy ?: false
            // True when there are more properties than displayList asks to show. Example: 5
            // properties and displayList "3" give true, and a missing modal gives 0 > 0, which is
            // false.
            val isAvailable = refundSubTitle?.properties?.size ?: 0 >
                    (refundSubTitle?.displayList?.toInt() ?: 0)
            val badges = searchResult.badges
            // The seats message shows only below the default count. Because seatsLeft starts at
            // that default, a ref with no matching fare shows nothing.
            val displaySeatsRemaining = if (seatsLeft != null &&
                seatsLeft.toInt() < ShopDefaults.DEFAULT_ZULU_SHOP_SEAT_COUNT.toInt()
            ) {
                "$seatsLeft  ${refundSubTitle?.leftAtPrice ?: ""}"
            } else {
                ""
            }
            // Found by matching the fare's travelPolicyStatus against the card's policy badge ids.
            val businessFarePolicyStatus = getFarePolicyBadge(searchResult, filteredFare)
            val displayFareRestrictions = getGoodBetterBestFareAvailable(searchResult)
            val hasVisibleCobrands = response?.hasValidCobrandsCard ?: false
            val ancillaryMessage = shoppingFareBadges.firstOrNull()?.message ?: ""
            var shoppingBadgesIcon =
                shoppingFareBadges.firstOrNull()?.leadingIcon?.path
            // The icon path is appended directly to the environment manager's CDN base URL.
            shoppingBadgesIcon = shoppingBadgesIcon?.let { environmentsManager.cdnUrl + it }
            val shoppedFareAncillaryList = filteredFare?.let {
                response?.createStartingAncillaryList(
                    it, context
                )
            }
            // True when every fare named by the refs is sold out, and also when none were found,
            // since all on an empty list is true.
            allHaveSeatChoice = fares?.all { it.isSoldOut }
            // True when every such fare is offered or is not flagged as not offered; also true on
            // an empty list.
            val notOfferedNegotiatedOrSoldOut =
                fares?.all { it.isOffered == true || it.notOffered == false }
            val tncHeader = refundSubTitle?.tncHeader
            val tncTitle = refundSubTitle?.tncTitle
            val shoppingSlice = searchResult.startingAncillaryList?.firstOrNull()
            val shopType = flightSearchResultsViewState.value.flightSearchResultsResponse?.shopType
            val isBonusMiles = refundSubTitle?.properties?.any { !it.footer.isNullOrEmpty() }
            // Falls back to "GBP" when the fare has no per-passenger total currency. Only the
            // symbol for the user's locale reaches the card.
            val currencyCode = filteredFare?.totalPriceForOnePassenger?.currency?.code ?: "GBP"
            val currencySymbol =
                CurrencyFormatter.getUserLocaleCurrencySymbol(currencyCode)
            val shortFareOption = filteredShopUpsellResponse?.productmodal?.shortFareOption
            val shortBrand = filteredShopUpsellResponse?.productmodal?.shortBrand
            val onlyFareOption = filteredShopUpsellResponse?.productmodal?.onlyFareOption
            val shortFareOptionHighlight =
                filteredShopUpsellResponse?.productmodal?.shortFareOptionHighlight

            // allProperties gets the shared tcmData list, which later iterations keep appending
            // to.
            list +=
                FlightFareMerchCardModel(
                    brandId = brandName,
                    coreBrand = cabinNamesFromCoreBrandMerch,
                    brandName = shoppingBrandTitle,
                    shortBrandPrimaryName = fareFamilyTitle,
                    brandDescription = dynamicBenefitHeader,
                    dynamicSubtitle = dynamicBenefitCopy,
                    dynamicSubtitleBgColor = dynamicBenefitColor,
                    termsFooterTitle = footerTitle,
                    termsFooterLinkLabel = fareConditionDisclaimer,
                    promoTextMore = promoTextMore,
                    priceButtonCTALabel = ctaLabel,
                    promoTextLess = promoTextLess,
                    displayList = numberOfBrands,
                    rawColorStrings = gradientColorList.filterNotNull(),
                    selectionLink = fareLink,
                    properties = refundSubTitleList,
                    allProperties = tcmData,
                    showAcceptRestriction = isBasicEconomyFare,
                    showViewAllFeatures = isAvailable,
                    flagBadges = badges,
                    isFareSoldOut = isSoldOut,
                    allFaresSoldOut = allHaveSeatChoice,
                    allFaresOffered = notOfferedNegotiatedOrSoldOut,
                    hasValidCoBrandsCard = hasVisibleCobrands,
                    limitedAvailabilityContent = displaySeatsRemaining,
                    policyBadge = businessFarePolicyStatus,
                    mainDifferenceValue = businessPersonalTitle,
                    alternativeDifferenceValue = priceDescription,
                    tripType = tripTypeAndPriceStartLabel,
                    acceptRestrictionsDisclaimer = disclaimerLabel,
                    negotiatedFare = negotiatedFareLabel,
                    ancillaryMessage = ancillaryMessage,
                    ancillaryIconUrl = shoppingBadgesIcon,
                    startingAncillaryList = shoppedFareAncillaryList ?: emptyList(),
                    cobrandMiles = regionBelow,
                    isOffered = isOffered,
                    shouldDisableFare = doesFareDisable,
                    unavailableFareReason = unavailableFareReason.orEmpty(),
                    merchTnCHeader = tncHeader,
                    merchTnCTitle = tncTitle,
                    discountApplied = shoppingSlice,
                    shopType = shopType,
                    shouldTermsLinkVisible = isBonusMiles,
                    shortFareOption = shortFareOption,
                    shortBrand = shortBrand,
                    onlyFareOption = onlyFareOption,
                    currencyCode = currencySymbol,
                    shortFareOptionHighlight = shortFareOptionHighlight
                )
        }
        return list
    }


    /**
     * Reads only the first upsell entry. Example: tripType "Round trip" and priceStartLabel "from"
     * give "Round trip from". With both missing the result is a single space, and an empty or null
     * list gives null.
     */
    fun getTripType(upsellResponse: ArrayList<ShopUpsellResponse>?): String? {
        return upsellResponse?.firstOrNull()?.let {
            buildString {
                append(it.productmodal?.refundUpsellCompExpModal?.tripType ?: "")
                append(" ")
                append(it.productmodal?.refundUpsellCompExpModal?.priceStartLabel ?: "")
            }
        }
    }

    /**
     * Returns null unless the card's fares include a primary fare with a leg carrying a global
     * upgrade certificate status. Products are derived from those legs, so a non-empty product
     * list always comes with a non-empty leg list. Product texts come from the first matched
     * product, and the segment model comes from the card's trip and departure.
     */
    fun getUpgradeCertificateDetailsModel(flightDisplayCardModel: FlightDisplayCardModel?): UpgradeCertificateDetailsModel? {
        val (upgradeProducts, matchingBrandLegs) =
            getUpgradeCertificateMatchingProduct(flightDisplayCardModel?.fares.orEmpty())
        // Details are only built when matching products or brand legs were found
        if (listOf(upgradeProducts, matchingBrandLegs).any { !it.isNullOrEmpty() }) {
            val model = UpgradeCertificateDetailsModel()
            model.upgradeProductModel =
                buildUpgradeCertificateProductModel(upgradeProducts?.firstOrNull { it != null })
            model.upgradeSegmentModel = buildSegmentModel(
                flightDisplayCardModel?.trip,
                flightDisplayCardModel?.departure.orEmpty(),
                matchingBrandLegs
            )
            model.origin = flightDisplayCardModel?.origin
            model.destination = flightDisplayCardModel?.destination
            model.selectedCabinName =
                flightDisplayCardModel?.fare?.brandByFlightLeg?.firstOrNull()?.shortBrand
            return model
        }
        return null
    }

    /**
     * Builds the miles label shown in the mileage section. Award and cash plus miles shop types
     * get a trailing space after the difference value.
     *
     * @param isExpanded expanded state; when true no label is shown.
     * @param shopType shop type of the search, such as cash or award
     * @param mainDifference main difference value; "--" falls back to the value of the selected gbb.
     * @param gbbData the selected gbb
     *
     * @return the displayable difference value
     */
    fun getMilesLabelForAwardCashPlusMiles(
        isExpanded: MutableState<Boolean>?,
        shopType: String?,
        mainDifference: String,
        gbbData: FlightFareMerchCardModel?
    ): String {
        var difference = mainDifference
        // A null state counts as collapsed.
        if (isExpanded != null && isExpanded.value) {
            return ""
        }
        // Example: "--" with a selected card whose value is "12,000" and shop type "award" returns
        // "12,000 " with the trailing space. Any other shop type returns "12,000".
        if (difference == "--") {
            difference = gbbData?.mainDifferenceValue ?: ""
        }
        return if (difference.isNotEmpty() && (shopType.equals(other = "Award", ignoreCase = true)
                    || shopType.equals(other = "CASH_PLUS_MILES", ignoreCase = true))
        ) "$difference " else difference

    }

    /**
     * This function fetches the selected GBB card if one exists, otherwise it fetches the main card.
     * @param searchResult
     * @return mainDifferenceValue
     */
    fun getMainDifferenceValue(
        gbbList: List<FlightFareMerchCardModel>,
        searchResult: FlightDisplayCardModel
    ): String? {
        // The first card without an unavailability reason counts as the selected one.
        val selectedModel = gbbList.firstOrNull { it.unavailableFareReason.isEmpty() }
        return selectedModel?.mainDifferenceValue ?: searchResult.mainDifferenceValue
    }

    /**
     * Tracks the compare tap before sending the event with the given list and index.
     */
    fun onCompareExperiencesClicked(brandList: ArrayList<String>, selectedIndex: Int) {
        searchResultsOmniture.trackShoppingCompareExperience()
        _event.value = FlightSearchResultsEvent.CompareExperiencesSelected(brandList, selectedIndex)
    }

    @VisibleForTesting
    fun getNegotiatedFareLabel(negotiatedFareInd: Boolean?, negotiatedFareLabel: String?): String? {
        // The label is returned only when the fare is flagged negotiated and the label is
        // non-empty. A null flag counts as not negotiated.
        return if (negotiatedFareLabel != null && negotiatedFareInd == true && negotiatedFareLabel.isNotEmpty())
            negotiatedFareLabel
        else null
    }

    @VisibleForTesting
    fun getPassengerCount(): Int {
        // Starts at 1, so an incomplete request still counts one passenger. When the request has a
        // passenger object whose adultCount is not empty text, adultCount is used alone and must
        // be numeric text; a null adultCount keeps 1. Otherwise the counts in the passengers list
        // are summed. Example: adultCount "" and passengers with counts 2 and 1 give 3, and a sum
        // of 0 keeps 1.
        var numberOfPassengers = 1
        val passengerCountString = shopRequest?.passenger
        if (passengerCountString != null && shopRequest?.passenger?.adultCount != "") {
            shopRequest?.passenger?.adultCount?.let {
                numberOfPassengers = it.toInt()
            }
        } else {
            shopRequest?.passengers?.let {
                var passengerCount = 0
                if (it.isNotEmpty()) {
                    it.forEach { passenger ->
                        passengerCount = passengerCount.plus(passenger.count)
                    }
                }
                if (passengerCount != 0) numberOfPassengers = passengerCount
            }
        }
        return numberOfPassengers
    }

    fun initiateSearch() {
        // The "zulu_search_for_a_flight" flag chooses the SFAF request, otherwise the native
        // request. There is no fallback to the other one. If the chosen request is missing, no
        // search runs, shopRequest stays null and shopRequestType stays SHOP.
        if (togglesManager.isFeatureEnabled("zulu_search_for_a_flight")) {
            sfafShopRequest?.let {
                shopRequest = it
                shopRequestType = it.requestType
                fetchSearchResponse(it)
            }
        } else {
            eosShopRequest?.let {
                shopRequest = it
                shopRequestType = it.requestType
                fetchSearchResponse(it)
            }
        }
    }

    fun handleIntentResult(resultIntent: Intent) {
        // Only the seat map flag of the returned intent is read, and it is false when the extra is
        // absent.
        val shouldLaunchSeatsFromFlightDetails = resultIntent.getBooleanExtra(
                "com.cynorix.mobile.android.booking.flightdetails.EXTRA_FLIGHT_DETAILS_LAUNCH_SEAT_MAP", false)

        if (shouldLaunchSeatsFromFlightDetails) {
            launchSeatsFromFlightDetails()
        }
    }

    fun launchSeatsFromFlightDetails() {
        // Emits only when seatMapLink was stored earlier; otherwise nothing happens.
        seatMapLink?.let { link ->
            _event.value = FlightSearchResultsEvent.NavigateToNonInteractiveSeatMap(seatMapLink = link, shopRequestType = shopRequestType.name)
        }
    }

    @VisibleForTesting
    fun getPageTitle(): String {
        // Both codes are empty when no response is loaded.
        return AirportJoiner.formatAirports(_flightSearchResultsViewState.value.flightSearchResultsResponse?.originAirportCode.orEmpty(),
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.destinationAirportCode.orEmpty())
    }

    fun onBannerLinkClicked(bannerContentLink: BannerContentLink) {
        _event.value = FlightSearchResultsEvent.BannerLinkClicked(bannerContentLink)
    }

    fun hasSearchResultsToDisplay(): Boolean {
        val searchResultsResponse =
            _flightSearchResultsViewState.value.flightSearchResultsResponse ?: return false

        fun List<*>?.isNotNullOrEmpty() = !this.isNullOrEmpty()

        // SHOP checks the shop sub-response's itineraries. Every other flow, including
        // NATIVE_SHOP, checks the native one. No response gives false.
        return when (shopRequestType) {
            BookingFlow.SHOP ->
                searchResultsResponse.flightSearchShopResultsResponse?.itineraries.isNotNullOrEmpty()

            else ->
                searchResultsResponse.nativeSearchResultsResponse?.itineraries.isNotNullOrEmpty()
        }
    }

    fun onDropDownClicked() {
        val shopResultResponse =
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse
        val shopType = shopResultResponse?.shopType ?: shopRequest?.priceType
        val tripType = shopRequest?.tripType
        searchResultsOmniture.trackDropDownOpenClick(
            shopType,
            tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0
        )
    }

    fun onDisclaimerBaggageLinkClicked() {
        val shopResultResponse =
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse
        val shopType = shopResultResponse?.shopType ?: shopRequest?.priceType
        val tripType = shopRequest?.tripType
        searchResultsOmniture.trackDisclaimerBaggageClick(
            shopType,
            tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0
        )
    }

    fun onBrandSelectedWithSwipe(brandName: String) {
        searchResultsOmniture.trackShoppingColumnSwipe(brandName)
    }

    fun getPolicyBadges(searchResult: FlightDisplayCardModel): BadgeInfo? {
        // Returns the first policy badge whose id equals the card's first fare badge, and only
        // while showPolicyBadge holds for this card; otherwise null.
        searchResult.policyBadges.forEach { badge ->
            if (showPolicyBadge(searchResult) && badge.id == searchResult.fareBadges?.firstOrNull()) {
                return badge
            }
        }
        return null
    }

    fun onBrandSelected(brandName: String) {
        searchResultsOmniture.trackShoppingColumnHeader(brandName)
    }

    fun onCabinNameHeaderClicked(cabinName: String) {
        val selectedBrandsDropDownHeading =
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType
        val dropDownBrandsHeadingButton = shopRequest?.tripType
        searchResultsOmniture.trackCabinHeaderNameClick(
            cabinName,
            selectedBrandsDropDownHeading,
            dropDownBrandsHeadingButton,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0,
        )
    }

    /**
     * Exposes the mutable state flow itself, so tests can read and set the state.
     */
    @get:VisibleForTesting
    val searchResultsResponse: MutableStateFlow<FlightSearchResultsViewState>
        get() = _flightSearchResultsViewState

    fun hasBrandResult(context: Context): Boolean {
        val searchResults =
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.getNGFlightDisplayCardModel(context)
        // True only when the NG card model built for the context is non-null and non-empty.
        return !(searchResults?.isEmpty() ?: true)
    }

    fun onFlightDetailsLinkClicked(
        trip: Trip?,
        fare: ShoppingFare?,
        seatMapLink: SeatMapLink?,
        fareLink: Link?,
        searchResult: FlightDisplayCardModel,
        itineraryId: Int,
        selectedBrandName: String,
    ) {
        // Stored before the flow branch, so a seat map request coming back from flight details can
        // be served in either flow.
        this.seatMapLink = seatMapLink
        // SHOP tracks the tap and builds the details from the card's trip, fare, links and the
        // response's brands. Any other flow builds them from the native response, first writing
        // the selected brand name into it.
        when (shopRequestType) {
            BookingFlow.SHOP -> {
                val shopType: String? = _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                searchResultsOmniture.trackFlightCardDetailsClick(shopType
                    ?: shopRequest?.priceType, shopRequest?.tripType, _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
                    ?: 0)
                _event.value =
                    FlightSearchResultsEvent.NavigateToFlightDetails(FlightChangeFlightDetailsBuilder(trip,
                        fare,
                        fareLink?.let { SelectionLink(it.description, it.hypertextReference, it.payload.orEmpty(), it.linkRelation) },
                        _flightSearchResultsViewState.value.flightSearchResultsResponse?.availableBrands,
                        searchResult.fares,
                        searchResult.itineraryLinks,
                        3,
                        seatMapLink,
                        togglesManager.isFeatureEnabled("shop_merch_2"))
                        .build())
            }

            else -> {
                _event.value =
                    FlightSearchResultsEvent.NavigateToFlightDetails(FlightChangeFlightDetailsBuilder(itineraryId,
                        updateNativeSearchResultResponseWithSelectedBrand(flightSearchResultsViewState.value.flightSearchResultsResponse?.nativeSearchResultsResponse,
                            selectedBrandName),
                        0)
                        .buildNative())
            }
        }
    }

    fun onFlightSelected(
        searchResult: FlightDisplayCardModel,
        link: com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link,
    ) {
        // Remembers the selected card for the upsell and checkout steps. An acknowledge modal on
        // the card takes precedence over the fare link. The upsell list and first leg's basic
        // economy flag are passed on, empty or false when missing, and the refresh timer is
        // cancelled after the selection has been dispatched.
        flightDisplayCardModel = searchResult
        searchResultsOmniture.trackShoppingFlightSelection(searchResult.fare?.cabins?.firstOrNull()?.cabinName
            ?: "", searchResult.brandId ?: "")
        onFlightSelected(searchResult.acknowledgeModal?.let { BaseLink.AcknowledgeLink(it) }
            ?: BaseLink.FareLink(link), searchResult.upsellResponse ?: arrayListOf(), searchResult.fare?.brandByFlightLeg?.firstOrNull()?.isBasicEconomy
            ?: false, searchResult.brandId.orEmpty())
        _event.value =
            FlightSearchResultsEvent.CancelSearchResultsRefreshTimer
    }

    fun onMerchTermsConditionLinkClick(flightFareMerchCardModel: FlightFareMerchCardModel?) {
        flightFareMerchCardModel?.let {
            _event.value =
                FlightSearchResultsEvent.NavigateToMerchTermsConditionModel(it)
        }
    }

    fun onModifySearchClicked() {
        val shopType: String? = _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
        searchResultsOmniture.trackModifySearchCTAClick(shopType
            ?: shopRequest?.priceType, shopRequest?.tripType, _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
            ?: 0)
        _event.value =
            FlightSearchResultsEvent.ModifySearchClicked
    }

    fun onProductExperienceLinkClicked() {
        val shopType: String? = _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
        searchResultsOmniture.trackCabinExperienceClick(shopType
            ?: shopRequest?.priceType, shopRequest?.tripType, _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
            ?: 0)
        // -1 is sent when the selected brand is not among the brands.
        var selectedIndex = -1
        // As on return from flight details, the loaded response's brands stand in for an empty
        // availableBrands.
        val availableBrands = _flightSearchResultsViewState.value.availableBrands.ifEmpty { _flightSearchResultsViewState.value.flightSearchResultsResponse?.availableBrands.orEmpty() }
        for (i in availableBrands.indices) {
            if (availableBrands[i].id == _flightSearchResultsViewState.value.selectedFareBrand?.id) {
                selectedIndex = i
                break
            }
        }
        val compareExperiencesResource = _flightSearchResultsViewState.value.flightSearchResultsResponse?.navigateShopCompareExperiences
        val compareExperienceList: ArrayList<String> = getCompareExperienceBrandList(availableBrands)
        // A compare experiences resource from the response takes precedence over the plain brand
        // id list.
        if (compareExperiencesResource != null) {
            _event.value = FlightSearchResultsEvent.ShopCompareExperiencesSelected(compareExperiencesResource,
                selectedIndex)
        } else {
            _event.value =
                FlightSearchResultsEvent.CompareExperiencesSelected(compareExperienceList,
                    selectedIndex)
        }
    }

    fun onSeatsLinkClicked(seatMapLink: SeatMapLink) {
        val shopType: String? = _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
        searchResultsOmniture.trackFlightCardSeatsClick(shopType
            ?: shopRequest?.priceType, shopRequest?.tripType, _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
            ?: 0)
        _event.value =
            FlightSearchResultsEvent.NavigateToNonInteractiveSeatMap(seatMapLink, shopRequestType.name)
    }

    fun onSeeMoreResultsClicked(link: Link) {
        val shopType: String? = _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
        searchResultsOmniture.trackSeeMoreResultsCTAClick(shopType
            ?: shopRequest?.priceType, shopRequest?.tripType, _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex
            ?: 0)
        // Starts loading the next page to append, then stops the refresh timer.
        fetchSearchResponseFromDeeplinkSeeMore(link)
        _event.value =
            FlightSearchResultsEvent.CancelSearchResultsRefreshTimer
    }

    fun onShopTypeSelection(link: Link?) {
        // A null link does nothing, not even cancel the timer.
        link?.let {
            fetchSearchResponseFromDeeplink(it)
            _event.value =
                FlightSearchResultsEvent.CancelSearchResultsRefreshTimer
        }
    }

    fun onSortOptionClicked(link: Link, selectedBrand: FlightSearchResultsBrand?) {
        // Fare type options clear the selected brand; other sort options keep the given one
        if (link.linkRelation.equals("Award",
                ignoreCase = true) || link.linkRelation.equals("CASH_PLUS_MILES",
                ignoreCase = true) || link.linkRelation.equals("Revenue", ignoreCase = true)
        ) {
            _flightSearchResultsViewState.update { currentState ->
                currentState.copy(selectedFareBrand = null, isLoading = true)
            }
        } else {
            _flightSearchResultsViewState.update { currentState ->
                currentState.copy(selectedFareBrand = selectedBrand, isLoading = true)
            }
        }
        selectedSortOption = link.linkRelation
        // Runs after the brand was set above, so the reload's fallback sees the cleared or kept
        // brand.
        fetchSearchResponseFromDeeplinkWithSelectedBrand(link)
        searchResultsOmniture.trackSortAndFilterOptions(link)
        _event.value =
            FlightSearchResultsEvent.CancelSearchResultsRefreshTimer
    }

    fun onUpgradeCertificateLinkLabelClick(upgradeCertificateDetailsModel: UpgradeCertificateDetailsModel?) {
        upgradeCertificateDetailsModel?.let {
            _event.value = FlightSearchResultsEvent.NavigateToUpgradeCertificateDetails(it)
        }
    }

    fun onViewPolicyDetailsClicked(
        corporateTravelPolicyModel: CorporateTravelPolicyModel,
        transactionId: String,
    ) {
        // Only the SHOP flow with the travel policy flag uses the repository without a transaction
        // id. Every other case sends the transaction id.
        if (isFromShopFlow() && togglesManager.isFeatureEnabled("zulu_search_for_a_flight_travel_policy")) {
            makeTravelPolicyCall(corporateTravelPolicyModel)
        } else {
            makeTravelPolicyCall(corporateTravelPolicyModel, transactionId)
        }
    }

    @VisibleForTesting
    fun openDefaultCheckout() {
        // Only the remembered card's first link is used, and only when its relation is
        // upsellRequest or itinerary; otherwise nothing happens.
        flightDisplayCardModel?.links?.firstOrNull()?.let {
            if (it.linkRelation == UPSELL_REQUEST || it.linkRelation == ITINERARY) {
                makeTripSelectRequest(it.hypertextReference, it.payload.orEmpty())
            }
        }
    }

    fun processUpsellResults(requestCode: Boolean?, fareDeepLink: Link, brandId: String?) {
        // In the SHOP flow, a true requestCode runs fare selection again with the remembered
        // card's upsell list and basic economy set to false, while false or null goes straight to
        // checkout. Other flows run the selection with no upsell list.
        if (isFromShopFlow()) {
            if (requestCode == true) {
                onFlightSelected(BaseLink.FareLink(fareDeepLink),
                    flightDisplayCardModel?.upsellResponse ?: arrayListOf(), false, brandId.orEmpty())
            } else {
                callCheckoutForShop(fareDeepLink)
            }
        } else {
            onFlightSelected(BaseLink.FareLink(fareDeepLink), arrayListOf(), false, brandId.orEmpty())
        }
    }

    /**
     * Tracks the brand as a column header tap, then reselects it in the state.
     */
    fun setFlightDetailsResultData(selectedBrandId: String) {
        searchResultsOmniture.trackShoppingColumnHeader(selectedBrandId)
        updateShopResponseWhenClickBackButtonFromViewDetails(selectedBrandId)
    }

    fun setFlightDisplayCardModel(flightDisplayCardModel: FlightDisplayCardModel?) {
        this.flightDisplayCardModel = flightDisplayCardModel
    }


    fun setRefreshTriggered(isRefreshTriggered: Boolean) {
        this.isRefreshTriggered = isRefreshTriggered
    }

    @VisibleForTesting
    fun setSearchResultsResponse(searchResultsResponse: FlightSearchResultsResponse) {
        _flightSearchResultsViewState.update { currentState ->
            currentState.copy(flightSearchResultsResponse = searchResultsResponse)
        }
    }

    @VisibleForTesting
    fun setSeatMapLink(seatMapLink: SeatMapLink) {
        this.seatMapLink = seatMapLink
    }

    fun setSelectedBrand(newBrand: FlightSearchResultsBrand) {
        _flightSearchResultsViewState.update { currentState ->
            currentState.copy(selectedFareBrand = newBrand)
        }
    }

    @VisibleForTesting
    fun setShopRequestType(shopRequestType: BookingFlow) {
        this.shopRequestType = shopRequestType
    }

    /**
     * Whether good, better, best cards are shown depends on the "shop_merch_2" flag alone.
     */
    fun shouldDisplayGoodBetterBestList(): Boolean {
        return togglesManager.isFeatureEnabled("shop_merch_2")
    }

    /**
     * Either shop type menu check on the loaded response is enough, and no response gives false.
     */
    fun shouldDisplaySortToggleFilter() =
        _flightSearchResultsViewState.value.flightSearchResultsResponse?.shouldShowShopTypeMenu() == true ||
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.shouldShowShopTypeMenuShopping() == true

    fun trackAcceptRestrictionError() {
        searchResultsOmniture.trackAcceptRestrictionError()
    }

    fun trackCarouselSwipe(position: Int) {
        // Only a change of position is tracked, so repeated reports of the same position send one
        // call.
        if (carouselSwipePosition != position) {
            carouselSwipePosition = position
            searchResultsOmniture.trackCarouselPosition(
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                    ?: shopRequest?.priceType,
                shopRequest?.tripType,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0,
                position
            )
        }
    }

    fun trackDrawerClick(searchResult:FlightDisplayCardModel){
        searchResultsOmniture.trackShoppingDrawerClick(
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType,
            shopRequest?.tripType,
            searchResult.selectedBrand?:"",
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex?:0
        )
    }

    fun trackDrawerClosed(){
        searchResultsOmniture.trackDrawerClosed(
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType,
            shopRequest?.tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex?:0
        )

    }
    /**
     * The request's price type is sent twice: as the fallback shop type and again on its own,
     * empty when missing.
     */
    fun trackDrawerFareSelected(fareBrand:String){
        searchResultsOmniture.trackDrawerFaresSelected(
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType,
            shopRequest?.tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex?:0,
            shopRequest?.priceType?:"",
            fareBrand
        )
    }
    fun trackDrawerPresented(brandFare:String){
        searchResultsOmniture.trackDrawerFaresPresented(
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType,
            shopRequest?.tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex?:0,
            shopRequest?.priceType?:"",
            brandFare
        )
    }


    /**
     * Uses the tracker passed in, not the injected one, and the raw saved-state requests instead
     * of shopRequest. Flows other than SHOP and NATIVE_SHOP track nothing, and neither does an
     * unloaded response.
     */
    fun trackFlightShopDetails(searchResultsOmniture: SearchResultsOmniture) {
        when (shopRequestType) {
            BookingFlow.SHOP -> {
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.let {
                    searchResultsOmniture.trackFlightShopDetails(
                        it, sfafShopRequest, false,
                        togglesManager.isFeatureEnabled("shop_merch_2")
                    )
                }
            }

            BookingFlow.NATIVE_SHOP -> {
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.let {
                    searchResultsOmniture.trackFlightDetails(
                        it,
                        eosShopRequest,
                        false,
                        togglesManager.isFeatureEnabled("shop_merch_2")
                    )
                }
            }

            else -> {
            }
        }
    }

    fun trackUpgradeCertificateInfoLink() {
        searchResultsOmniture.trackUpgradeCertificateInfoLink(
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                ?: shopRequest?.priceType,
            shopRequest?.tripType,
            _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0
        )
    }

    fun trackViewAllRestrictionsOrFeatures(shouldTrackViewAllRestrictions:Boolean, selectedFareType: String ) {
        if(shouldTrackViewAllRestrictions){
            searchResultsOmniture.trackViewAllRestrictions(
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                    ?: shopRequest?.priceType,
                shopRequest?.tripType,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0,
                selectedFareType
            )
        } else {
            searchResultsOmniture.trackViewAllFeatures(
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.flightSearchShopResultsResponse?.shopType
                    ?: shopRequest?.priceType,
                shopRequest?.tripType,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.sliceIndex ?: 0,
                selectedFareType
            )
        }
    }

    // Appends the next page of itineraries to the current response.
    @VisibleForTesting
    fun updateNativeResponse(
        moreResultResponse: FlightSearchResultsResponse,
        response: FlightSearchResultsResponse?
    ): FlightSearchResultsResponse? {
        // Changes the current response in place and returns it. The merged list replaces the
        // native itineraries, seeMoreResults takes the new page's value, and lastIndexItem marks
        // the last old item. Example: 10 old and 5 new itineraries give 15 with lastIndexItem 9,
        // and no old list gives -1. A null current response returns null and the new page is
        // dropped.
        val firstList = (response?.nativeSearchResultsResponse?.itineraries) ?: emptyList()
        val secondList = moreResultResponse.nativeSearchResultsResponse?.itineraries ?: emptyList()
        val mergedList = ArrayList<FlightItinerary>()
        mergedList.addAll(firstList)
        mergedList.addAll(secondList)

        response?.let {
            it.seeMoreResults = moreResultResponse.seeMoreResults
            it.scrollToBottom = true
            it.lastIndexItem = firstList.lastIndex
            it.nativeSearchResultsResponse?.itineraries = mergedList
        }

        return response
    }

    @VisibleForTesting
    fun updateResponse(
        moreResultResponse: FlightSearchResultsResponse,
        response: FlightSearchResultsResponse?
    ): FlightSearchResultsResponse? {
        // The native flow merges native itineraries. Any other flow merges the shop sub-response's
        // itineraries the same way.
        if (shopRequestType == BookingFlow.NATIVE_SHOP) {
            return updateNativeResponse(moreResultResponse, response)
        }
        val firstList =
            (response?.flightSearchShopResultsResponse?.itineraries) ?: emptyList()
        val secondList =
            moreResultResponse.flightSearchShopResultsResponse?.itineraries ?: emptyList()
        val mergedList = ArrayList<ShoppingItinerary>()
        mergedList.addAll(firstList)
        mergedList.addAll(secondList)

        response?.let { flightSearchResultsResponse ->
            flightSearchResultsResponse.seeMoreResults = moreResultResponse.seeMoreResults
            flightSearchResultsResponse.scrollToBottom = true
            flightSearchResultsResponse.lastIndexItem = firstList.lastIndex
            // If the current response has no shop sub-response, the merged list is not stored,
            // though seeMoreResults, scrollToBottom and lastIndexItem are still set.
            flightSearchResultsResponse.flightSearchShopResultsResponse?.let {
                it.itineraries = mergedList
                // Keeps the existing partner logos unless the new page brings a non-empty list.
                it.partnerLogos = moreResultResponse.partnerLogos?.takeIf { listSrc -> listSrc.isNotEmpty() } ?: it.partnerLogos
            }
        }

        return response
    }

    fun updateSelectedBrandType(selectedFareType: FlightSearchResultsBrand?){
        _flightSearchResultsViewState.update {
                currentState ->
            currentState.copy(selectedFareBrand = selectedFareType)

        }
    }

    fun updateShopResponseWhenClickBackButtonFromViewDetails(selectedDisplayFare:String){
        // This falls back to the first available brand when the id matches none. When
        // availableBrands is empty the loaded response's brands are used, and the selected brand
        // becomes null only when both are empty.
        _flightSearchResultsViewState.update { currentState ->
            val brands = currentState.availableBrands.ifEmpty { currentState.flightSearchResultsResponse?.availableBrands.orEmpty() }
            val selectedBrand = brands.find { it.id == selectedDisplayFare }
                ?: brands.firstOrNull()
            currentState.copy(selectedFareBrand = selectedBrand)
        }
    }

    /**
     * This function calls the corporate travel policy endpoint directly. Upon completion emits an event
     * to navigate to the travel policy details, or a network error event.
     * @param corporateTravelPolicyModel Model passed to endpoint for travel policy response.
     * @param transactionId transaction id of the search.
     */
    private fun makeTravelPolicyCall(corporateTravelPolicyModel: CorporateTravelPolicyModel, transactionId: String) {
        // Same steps as the one-argument version, through the repository that takes the
        // transaction id. On error a new generic NetworkError is shown.
        viewModelScope.launch {
            updateLoadingIndicator(true)
            val (travelPolicyResponse, networkError) = travelPolicyRepository.makeTravelPolicyRequest(
                corporateTravelPolicyModel, transactionId
            )
            updateLoadingIndicator(false)
            travelPolicyResponse?.let {
                _event.setValue(FlightSearchResultsEvent.NavigateToTravelPolicyDetails(it))
            } ?: networkError?.let {
                _event.value = FlightSearchResultsEvent.DisplayNetworkError(NetworkError())
            }
        }
    }

    /**
     * This method [parses][Intent] the flight search details result extra of a [Bundle].
     * When a parsed [Intent] is obtained the results are sent to [handleIntentResult] for further actions.
     *
     * @param resultBundle Could be an instance of [Bundle] or null.
     */
    fun setFlightDetailsResultData(resultBundle: Bundle?) {
        val resultIntent =
            resultBundle?.let {
                // The result intent is read as a Parcelable stored under
                // "FLIGHT_SEARCH_DETAILS_RESULT_BUNDLE". A missing bundle or entry does nothing.
                BundleCompat.getParcelable(it, "FLIGHT_SEARCH_DETAILS_RESULT_BUNDLE", Intent::class.java)
            }
        resultIntent?.let {
            handleIntentResult(it)
        }
    }

    /**
     * @param baseLink Link associated with the flight under interaction
     * @param isBasicEconomy flight context of basic economy.
     * @param brandId name of the brand user selected.
     *
     * This method starts different requests based on the link relation.
     */
    private fun onFlightSelected(
        baseLink: BaseLink,
        shopUpsellResponse: ArrayList<ShopUpsellResponse>,
        isBasicEconomy: Boolean,
        brandId: String
    ) {
        // Dispatches by link type and relation. Trace: in the SHOP flow, a NEXT_SLICE link whose
        // brand has no upsell entry goes through shopUpsellFlowForRoundAndMultiCity to
        // callCheckoutForShop, which sees NEXT_SLICE and loads the next slice. In NATIVE_SHOP the
        // slice is loaded directly.
        if (baseLink is BaseLink.AcknowledgeLink) {
            fetchAcknowledgeModel(baseLink.link)
        } else if (baseLink is BaseLink.FareLink) {
            baseLink.link.let { link ->
                when (link.linkRelation) {
                    // Only the SHOP flow checks upsell offers first; other flows send the
                    // itinerary straight to trip select.
                    ITINERARY -> {
                        if (isFromShopFlow()) {
                            shopUpsellFlowForRoundAndMultiCity(shopUpsellResponse, brandId, isBasicEconomy, link)
                        } else {
                            makeTripSelectRequest(link.hypertextReference, link.payload ?: "")
                        }
                    }
                    NEXT_SLICE -> {
                        if (isFromNativeShopFlow())
                            fetchSearchResponseFromDeeplink(link)
                        else
                            shopUpsellFlowForRoundAndMultiCity(shopUpsellResponse, brandId, isBasicEconomy, link)
                    }
                    UPSELL -> fetchUpsellSuggestion(link)
                    // The "upsell_modal" flag decides whether an upsell request link fetches
                    // upsell offers first or goes straight to trip select.
                    UPSELL_REQUEST -> if (togglesManager.isFeatureEnabled("upsell_modal")) fetchUpsellSuggestion(link) else makeTripSelectRequest(link.hypertextReference, link.payload ?: "")
                    SEARCH -> fetchSearchResponseFromDeeplink(link)
                    else -> {
                        // No action for other link relations.
                    }
                }
            }
        }
    }
}

