package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import analytics.AnalyticsTracker2
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.flightbooking.v6.models.CheckoutModel
import com.cynorix.mobile.android.booking.flightbooking.v6.models.FlightSearchResultsEvent
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.SpaTravelPolicyRepository
import com.cynorix.mobile.android.booking.flightbooking.v6.repository.TripSelectRepository
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.UpsellRepository
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Upgrade
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.response.Product
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import toggles.FeatureFlagChecker

@StabilityInferred(parameters = 0)
class FlightSearchResultsViewModel(
    private val togglesManager: FeatureFlagChecker,
    internal val upsellRepository: UpsellRepository,
    private val spaTravelPolicyRepository: SpaTravelPolicyRepository,
    private val tripSelectRepository: TripSelectRepository,
    private val userSessionManager: UserSessionManager
) : ViewModel() {

    private val _flightSearchResultsViewState: MutableStateFlow<FlightSearchResultsViewState> =
        MutableStateFlow(FlightSearchResultsViewState())

    private val _event: SingleEvent<FlightSearchResultsEvent> = SingleEvent()

    private val _shouldShowProgressIndicator = MutableLiveData<Boolean>()

    private val event: LiveData<FlightSearchResultsEvent> = _event

    /**
     * Null means neither the native-shop nor the shop flow, so both isFrom checks return false.
     */
    private var shopRequestType: BookingFlow? = null

    private var flightDisplayCardModel: FlightDisplayCardModel? = null

    // For each group of brands, picks the first product referenced by a brand's upgrade certificate status.
    private fun getGucRucMatchingProducts(matchingBrandsList: List<List<Brand>?>?): List<Product>? {
        // A null or empty input gives null rather than an empty list, so callers can tell "no
        // groups" from "groups with no match".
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

                // distinct() keeps first-occurrence order, so products of earlier brands in the
                // group are tried before later ones.
                val distinctProducts = allProducts.distinct()

                // Only the first leg status of each brand is compared. A group with no match adds
                // nothing, so the result can be shorter than the input and its indexes need not
                // line up with the brand groups.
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
            // Checks the shop type in the view state, not the response passed in. A missing shop
            // type counts as not "revenue", so a user with no session is flagged for verification.
            isShouldCallLoginFareVerification = !userSessionManager.isUserSessionAvailable &&
                    "revenue" != (_flightSearchResultsViewState.value.flightSearchResultsResponse?.shopType ?: "")
            priceType = checkout.priceType
            // A null response or a null flag both give false.
            hasPolicy = flightSearchResultsResponse?.hasTravelPolicy == true
        }

        return legacyCheckoutModel
    }

    private fun getSelectedBrand(
        nativeShopping: Boolean,
        searchResultsResponse: FlightSearchResultsResponse
    ): FlightSearchResultsBrand? {
        val selectedDisplayFareType = if (nativeShopping) {
            searchResultsResponse.nativeSearchResultsResponse?.selectedDisplayFareType
        } else {
            searchResultsResponse.flightSearchShopResultsResponse?.selectedDisplayFareType
        }

        // Falls back to the first available brand when no brand id matches the selected fare type.
        // The result is null only when availableBrands is empty.
        return searchResultsResponse.availableBrands.find { brand ->
            brand.id == selectedDisplayFareType
        } ?: searchResultsResponse.availableBrands.firstOrNull()
    }

    /**
     * Returns the matched products together with the brand groups they were searched in.
     */
    private fun getUpgradeCertificateMatchingProduct(faresList: List<ShoppingFare>): Pair<List<Product>?, List<List<Brand>>> {
        val gucRucMatchingBrands = getGucRucMatchingBrands(faresList)
        val gucRucMatchingProducts = getGucRucMatchingProducts(gucRucMatchingBrands)
        return Pair(gucRucMatchingProducts, gucRucMatchingBrands)
    }

    private fun isFromNativeShopFlow(): Boolean = shopRequestType == BookingFlow.NATIVE_SHOP

    private fun isFromShopFlow(): Boolean = shopRequestType == BookingFlow.SHOP

    internal fun launchUpsellOrCheckout(flexFareUpsellModel: FlexFareUpsellModel, upgrade: Upgrade?) {
        val item = flexFareUpsellModel.upsellModalModel.upsellCardViewModels.firstOrNull()
        val link = Link(
            item?.selectionLink?.description,
            item?.selectionLink?.rel ?: "",
            item?.selectionLink?.href ?: "",
            item?.selectionLink?.payload
        )
        // The upsell modal is shown only when there are at least two cards. With zero or one card,
        // checkout goes straight through the first card's link. With no cards, that link has an
        // empty rel and href.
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

    private fun makeTravelPolicyCall(corporateTravelPolicyModel: CorporateTravelPolicyModel) {
        viewModelScope.launch {
            updateLoadingIndicator(true)
            val result = spaTravelPolicyRepository.makeTravelPolicyCall(corporateTravelPolicyModel)
            // The indicator is cleared before the result is handled, so it is off whichever branch
            // runs.
            updateLoadingIndicator(false)

            val policyDetails = result.first
            // Policy details take precedence over the error. If both are null, no event is
            // emitted.
            if (policyDetails != null) {
                _event.value = FlightSearchResultsEvent.NavigateToTravelPolicyDetails(policyDetails)
            } else if (result.second != null) {
                _event.value = FlightSearchResultsEvent.DisplayNetworkError(NetworkError())
            }
        }
    }

    private fun makeTripSelectRequest(href: String, payload: String) {
        // Set synchronously, before the coroutine starts, so the indicator shows before the
        // request suspends.
        _shouldShowProgressIndicator.value = true
        AnalyticsTracker2.trackScreen("SFAF Shopping Trip Select")

        viewModelScope.launch {
            // The "/offers/tripSelect" path uses its own channel string, and every other href uses
            // "shopbook". The shop type is sent as an empty string when the view state has no
            // response.
            val tripSelectResult = tripSelectRepository.getTripSelectResponse(
                href,
                payload,
                if (href == "/offers/tripSelect") "aws_mobile_private_with_cookies" else "shopbook",
                shopRequestType == BookingFlow.NATIVE_SHOP,
                _flightSearchResultsViewState.value.flightSearchResultsResponse?.shopType ?: ""
            )

            AnalyticsTracker2.trackDeeplink(
                if (shopRequestType == BookingFlow.NATIVE_SHOP) {
                    "Enhanced Shopping Deeplink"
                } else {
                    "SFAF Shopping Deeplink"
                }
            )

            _shouldShowProgressIndicator.value = false

            val checkoutModel = tripSelectResult.first
            if (checkoutModel != null) {
                // A checkout model without links is reported as a network error instead of being
                // navigated to.
                if (checkoutModel.linkList.isNullOrEmpty()) {
                    _event.value = FlightSearchResultsEvent.DisplayNetworkError(NetworkError())
                } else {
                    val newCheckoutModel = getCheckoutModel(
                        checkoutModel,
                        _flightSearchResultsViewState.value.flightSearchResultsResponse
                    )
                    val legacyCheckoutModel = getLegacyCheckoutModel(
                        newCheckoutModel,
                        _flightSearchResultsViewState.value.flightSearchResultsResponse
                    )
                    // The force-login decision uses the flag from the trip select response, not
                    // the one recomputed on the legacy model.
                    if (checkoutModel.isShouldCallLoginFareVerification) {
                        _event.value = FlightSearchResultsEvent.NavigateToForceLogin(
                            legacyCheckoutModel
                        )
                    } else {
                        _event.value = _flightSearchResultsViewState.value.flightSearchResultsResponse?.let {
                            FlightSearchResultsEvent.NavigateToCheckout(
                                newCheckoutModel,
                                getLegacyCheckoutModel(newCheckoutModel, it)
                            )
                        }
                    }
                }
            } else {
                // If the result holds neither a model nor an error, nothing is emitted; the
                // indicator has already been cleared.
                tripSelectResult.second?.let { networkError ->
                    _event.value = FlightSearchResultsEvent.DisplayNetworkError(networkError)
                }
            }
        }
    }

    private fun shopUpsellFlowForRoundAndMultiCity(
        shopUpsellResponse: ArrayList<ShopUpsellResponse>?,
        brandId: String,
        isBasicEconomy: Boolean,
        link: Link
    ) {
        // A null or empty upsell list skips matching and goes straight to checkout.
        if (!shopUpsellResponse.isNullOrEmpty()) {

            // The toggle decides whether brandId is matched against upsellSolutionId or against
            // id. In both cases a missing match falls back to direct checkout.
            if (togglesManager.isFeatureEnabled("shop_upsell_solution_id")) {
                val upsell = shopUpsellResponse.find { it.upsellSolutionId == brandId }
                if (upsell != null) {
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

}
