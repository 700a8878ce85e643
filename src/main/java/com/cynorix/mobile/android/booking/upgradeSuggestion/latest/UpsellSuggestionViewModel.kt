/*
 * Builds upsell view states and publishes them through a single-event holder that observers read.
 * makeUpsellRequest fetches a response from the repository inside viewModelScope and maps it to
 * Loading, Error, Success or ParsingError. updateUpsellResponse builds a Success from shop upsell
 * nodes already in hand, and a toggle chooses between matching by brand id and matching by
 * solution id. Both shop paths find a primary node and an optional secondary node, then read cabin
 * links and travel policy status from the flight card's fares. The results go through
 * UpsellResponseBuilder.mappingToLegacy and toUpsellModalModel. currencySymbol is shared mutable
 * state that each shop call overwrites before using it.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest

import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsTracker2
import com.cynorix.mobile.dorlefen.models.ErrorResult
import com.cynorix.mobile.dorlefen.models.SuccessResult2
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.UpsellSuggestionViewState.Error
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.UpsellSuggestionViewState.Loading
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.UpsellSuggestionViewState.ParsingError
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.UpsellSuggestionViewState.Success
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.toUpsellModalModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.UpsellRepository
import com.cynorix.mobile.android.booking.upgradeSuggestion.upsellGraphQL.UpsellResponseBuilder
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.Badges
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import currency.CurrencyFormatter
import kotlinx.coroutines.launch
import toggles.FeatureFlagChecker

/**
 * isReshop turns off the analytics start/end timing around the network call, and togglesManager
 * chooses both the request domain and the shop mapping path.
 */
@Suppress("TooGenericExceptionCaught")
@StabilityInferred(parameters = 0)
class UpsellSuggestionViewModel(
    private val isReshop: Boolean,
    private val repository: UpsellRepository,
    private val togglesManager: FeatureFlagChecker
) : ViewModel() {

    /**
     * uiState exposes this same instance to observers, and every write in this class goes through
     * updateUiState.
     */
    private val _uiState = SingleEvent<UpsellSuggestionViewState>()
    val uiState: SingleEvent<UpsellSuggestionViewState> = _uiState
    /**
     * Starts empty, and each shop mapping call sets it from the card's currency code just before
     * passing it to the builder.
     */
    private var currencySymbol: String = ""

    /**
     * Loading(true) is emitted synchronously before the coroutine starts, so observers see it even
     * before the repository call begins.
     */
    fun makeUpsellRequest(
        href: String,
        payload: String,
        isBasicEconomy: Boolean,
        isLegacy: Boolean
    ) {

        updateUiState(Loading(true))

        // The trackStart here is paired with the trackEnd after the repository call, and both are
        // skipped in the reshop flow.
        if (!isReshop) {
            AnalyticsTracker2.trackStart("Enhanced Shopping Deeplink")
        }

        // isLegacy is checked before the toggle. For example, isLegacy=false with the toggle on
        // gives "aws_mobile_private", and both false gives "v4".
        val domainName = when {
            isLegacy -> "shopbook"
            togglesManager.isFeatureEnabled("zulu_next_gen_offers") -> "aws_mobile_private"
            else -> "v4"
        }
        viewModelScope.launch {
            // Suspends until the repository returns, and the analytics end is recorded before the
            // result is inspected.
            val result = repository.getUpsellResponse(href = href, payload = payload, domainName = domainName)
            if (!isReshop) {
                AnalyticsTracker2.trackEnd("Enhanced Shopping Deeplink")
            }
            when (result) {
                is ErrorResult -> {
                    // With the toggle off, observers get Loading(false) and then Error. With it
                    // on, Error follows Loading(true) directly.
                    if (!togglesManager.isFeatureEnabled("droid_search_ui_unblock")) {
                        updateUiState(Loading(false))
                    }
                    updateUiState(Error(result.error))
                }

                is SuccessResult2 -> {
                    val responseModel = result.data
                    // A null payload emits nothing here, so the last state observers saw stays
                    // Loading(true).
                    if (responseModel != null) {
                        // Any exception from mapping the response becomes ParsingError instead of
                        // escaping the coroutine.
                        try {
                            val upsellModel = FlexFareUpsellModel(responseModel.toUpsellModalModel(isBasicEconomy))
                            updateUiState(Success(upsellModel, responseModel.upgrade))
                        } catch (e: Exception) {
                            updateUiState(ParsingError)
                        }
                    }
                }

            }
        }
    }

    /**
     * Single write point for the state holder, kept internal so tests can push states directly.
     */
    @VisibleForTesting
    internal fun updateUiState(state: UpsellSuggestionViewState) {
        _uiState.value = state
    }

    /**
     * Both paths receive Badges built from the card's policy badges. A null card gives
     * Badges(null).
     */
    fun updateUpsellResponse(
        upsellResponseModel: List<ShopUpsellResponse> = arrayListOf(),
        isBasicEconomy: Boolean,
        flightDisplayCardModel: FlightDisplayCardModel?,
        brandId: String?
    ) {

        if (togglesManager.isFeatureEnabled("shop_upsell_solution_id")) {
            updateUpsellResponseSolutionIdFromShop(
                upsellResponseModel,
                isBasicEconomy,
                flightDisplayCardModel,
                brandId,
                Badges(flightDisplayCardModel?.policyBadges)
            )
        } else {
            updateUpsellResponseFromShop(
                upsellResponseModel,
                isBasicEconomy,
                flightDisplayCardModel,
                brandId,
                Badges(flightDisplayCardModel?.policyBadges)
            )
        }
    }

    /**
     * Example: brandId "B1" selects the node whose id is "B1". If its upsellId is "B2" and a
     * dominant fare leg with dlbrandId "B2" has brandId "X", then the secondary links, status and
     * node are looked up with "X". Without such a leg they are looked up with "B2".
     */
    fun updateUpsellResponseFromShop(
        upsellResponseModel: List<ShopUpsellResponse>? = arrayListOf(),
        isBasicEconomy: Boolean,
        flightDisplayCardModel: FlightDisplayCardModel?,
        brandId: String?,
        badges: Badges?
    ) {
        // The primary node is added first and the secondary second, and the builder receives them
        // in that order.
        val newUpsellResponseModel = mutableListOf<ShopUpsellResponse>()

        // These describe the currently selected brand and are computed whether or not a primary
        // node exists.
        val cabinLinks = getCabinLinks(flightDisplayCardModel?.fares, brandId)
        val policyStatus = getTravelPolicyStatus(flightDisplayCardModel?.fares, brandId)

        val primaryUpsellNode: ShopUpsellResponse? = getUpsellNode(upsellResponseModel, brandId)
        // If no primary node matches, these defaults go to the builder: an empty node list,
        // refundable false, and null target links, status and brand.
        var hasSecondaryNode = false
        var primaryUpsellIsBasicEconomy = false
        var secondaryUpsellBrandIdFromFare: String? = null
        var secondaryCabinLinks: Link? = null
        var secondaryPolicyStatus: String? = null
        var primarySolutionId: String? = null
        primaryUpsellNode?.let { primaryUpsell ->
            newUpsellResponseModel.add(primaryUpsell)
            // A null isBasicEconomy counts as false.
            primaryUpsellIsBasicEconomy = primaryUpsell.isBasicEconomy == true
            secondaryUpsellBrandIdFromFare = getBrandIdFromFare(flightDisplayCardModel?.fares, primaryUpsell.upsellId)
            // Without a matching dominant-leg brand, the upsell id itself is used for the secondary lookups
            secondaryPolicyStatus = getTravelPolicyStatus(
                flightDisplayCardModel?.fares,
                secondaryUpsellBrandIdFromFare ?: primaryUpsell.upsellId
            )
            secondaryCabinLinks = getCabinLinks(
                flightDisplayCardModel?.fares,
                secondaryUpsellBrandIdFromFare ?: primaryUpsell.upsellId
            )
            primarySolutionId = primaryUpsell.upsellId
            // A secondary node is only looked up once a primary node exists, and finding one is
            // what sets the refundable flag.
            getUpsellNode(upsellResponseModel, secondaryUpsellBrandIdFromFare ?: primaryUpsell.upsellId)?.let {
                newUpsellResponseModel.add(it)
                hasSecondaryNode = true
            }
        }

        // A missing currency code reaches the formatter as an empty string.
        val currencyCode = flightDisplayCardModel?.fare?.totalPriceForAllPassengers?.currency?.code
        currencySymbol = CurrencyFormatter.format(currencyCode.orEmpty())

        // Here fromBrandId is the caller's brandId and toBrandId is the primary node's upsellId.
        val upsellResponseLegacy = UpsellResponseBuilder.mappingToLegacy(
            upsellResponseModel = newUpsellResponseModel,
            refundable = hasSecondaryNode,
            fromCabinLink = cabinLinks,
            toCabinLink = secondaryCabinLinks,
            fromBrandId = brandId,
            toBrandId = primarySolutionId,
            isBasicEconomy = primaryUpsellIsBasicEconomy,
            currencySymbol = currencySymbol,
            fromTravelPolicyStatus = policyStatus,
            toTravelPolicyStatus = secondaryPolicyStatus,
            badgeInfo = badges
        )
        // Success carries both the mapped model and the builder's upgrade value.
        upsellResponseLegacy.toUpsellModalModel(isBasicEconomy).run {
            updateUiState(Success(FlexFareUpsellModel(this), upsellResponseLegacy.upgrade))
        }
    }

    /**
     * Nodes are matched by upsellSolutionId here instead of id. The secondary node comes from the
     * primary node's first secondarySolutionRefIds entry.
     */
    fun updateUpsellResponseSolutionIdFromShop(
        upsellResponseModel: List<ShopUpsellResponse> = arrayListOf(),
        isBasicEconomy: Boolean,
        flightDisplayCardModel: FlightDisplayCardModel?,
        brandId: String?,
        badges: Badges?
    ) {
        val newUpsellResponseModel = mutableListOf<ShopUpsellResponse>()

        // This uses the same predicate as getUpsellNodeSolutionId. If no node matches, the cabin
        // link lookup compares against null and takes the first fare with a null
        // dominantSegmentBrandId.
        val upsellNodeUsingSolutionId = upsellResponseModel.find {
            it.upsellSolutionId == brandId && it.fareType.equals("primary", ignoreCase = true)
        }
        val cabinLinks = getCabinLinksUsingSolutionId(flightDisplayCardModel?.fares, upsellNodeUsingSolutionId)
        val policyStatus = getTravelPolicyStatus(flightDisplayCardModel?.fares, brandId)

        val primaryUpsellNode: ShopUpsellResponse? = getUpsellNodeSolutionId(upsellResponseModel, brandId)
        var hasSecondaryNode = false
        var primaryUpsellIsBasicEconomy = false
        var secondaryUpsellSolutionId: String? = null
        var secondaryPolicyStatus: String? = null
        var secondaryCabinLinks: Link? = null
        var primarySolutionId: String? = null
        primaryUpsellNode?.let { primaryUpsell ->
            newUpsellResponseModel.add(primaryUpsell)
            primaryUpsellIsBasicEconomy = primaryUpsell.isBasicEconomy == true
            // Only the first reference is used, and an empty list leaves this null.
            secondaryUpsellSolutionId =
                primaryUpsell.secondarySolutionRefIds.firstOrNull()?.brandId

            val secondaryUpsellSolutionIdFromFare = getBrandIdFromFareSolutionId(
                flightDisplayCardModel?.fares,
                primaryUpsell.secondarySolutionRefIds.firstOrNull()?.brandId
            )
            secondaryPolicyStatus = getTravelPolicyStatus(
                flightDisplayCardModel?.fares,
                secondaryUpsellSolutionIdFromFare ?: primaryUpsell.secondarySolutionRefIds.firstOrNull()?.brandId
            )
            secondaryCabinLinks = getCabinLinks(
                flightDisplayCardModel?.fares,
                secondaryUpsellSolutionIdFromFare ?: primaryUpsell.secondarySolutionRefIds.firstOrNull()?.brandId
            )
            primarySolutionId = primaryUpsell.upsellSolutionId
            // Unlike the primary lookup, this match does not check fareType.
            getSecondaryUpsellNodeSolutionId(
                upsellResponseModel, primaryUpsell.secondarySolutionRefIds.firstOrNull()?.brandId
            )?.let {
                newUpsellResponseModel.add(it)
                hasSecondaryNode = true
            }
        }

        val currencyCode = flightDisplayCardModel?.fare?.totalPriceForAllPassengers?.currency?.code
        currencySymbol = CurrencyFormatter.format(currencyCode.orEmpty())

        // Unlike the brand-id path, fromBrandId is the primary node's solution id and toBrandId is
        // the secondary reference's brand id.
        val upsellResponseLegacy = UpsellResponseBuilder.mappingToLegacy(
            upsellResponseModel = newUpsellResponseModel,
            refundable = hasSecondaryNode,
            fromCabinLink = cabinLinks,
            toCabinLink = secondaryCabinLinks,
            fromBrandId = primarySolutionId,
            toBrandId = secondaryUpsellSolutionId,
            isBasicEconomy = primaryUpsellIsBasicEconomy,
            currencySymbol = currencySymbol,
            fromTravelPolicyStatus = policyStatus,
            toTravelPolicyStatus = secondaryPolicyStatus,
            badgeInfo = badges
        )
        upsellResponseLegacy.toUpsellModalModel(isReturnCard = isBasicEconomy).run {
            updateUiState(Success(FlexFareUpsellModel(this), upsellResponseLegacy.upgrade))
        }
    }

    @VisibleForTesting
    internal fun getBrandIdFromFare(fares: List<ShoppingFare>?, upsellBrandId: String?): String? {

        // Every fare is scanned, so a later matching fare overwrites an earlier one. For example,
        // two fares whose dominant legs map "B2" to "X" and then to "Y" give "Y". Within a fare,
        // the first matching leg is used. Null fares give null.
        var brandId: String? = null
        fares?.forEach { fare ->
            fare.brandByFlightLeg?.firstOrNull { it.dlbrandId == upsellBrandId && it.dominantLeg }?.run {
                brandId = this.brandId
            }
        }
        return brandId
    }
    @VisibleForTesting
    internal fun getBrandIdFromFareSolutionId(fares: List<ShoppingFare>?, upsellBrandId: String?): String? {

        // Uses the same matching and last-fare-wins rule as getBrandIdFromFare.
        var brandId: String? = null
        fares?.forEach { fare ->
            fare.brandByFlightLeg?.firstOrNull { it.dlbrandId == upsellBrandId && it.dominantLeg }?.run {
                brandId = this.brandId
            }
        }
        return brandId
    }

    /**
     * Returns null when fares is null, when no fare matches, or when getFareLink returns null.
     */
    @VisibleForTesting
    internal fun getCabinLinks(fares: List<ShoppingFare>?, brandId: String?): Link? {
        var cabinLinks: Link? = null
        // The first fare whose dominant segment brand equals brandId is used. A null brandId
        // matches a fare whose dominantSegmentBrandId is null. The link is always requested for
        // the shop flow.
        fares?.firstOrNull { it.dominantSegmentBrandId == brandId }?.run {
            cabinLinks = FlightSearchResultsResponse().getFareLink(this.links, isShopFlow = true)
            cabinLinks
        }
        return cabinLinks
    }
    @VisibleForTesting
    internal fun getCabinLinksUsingSolutionId(fares: List<ShoppingFare>?, upsellResponse: ShopUpsellResponse?): Link? {
        var cabinLinks: Link? = null
        // A null upsellResponse makes this match the first fare whose dominantSegmentBrandId is
        // null.
        fares?.firstOrNull { (it.dominantSegmentBrandId == upsellResponse?.upsellSolutionId) }?.run {
            cabinLinks = FlightSearchResultsResponse().getFareLink(this.links, isShopFlow = true)
            cabinLinks
        }
        return cabinLinks
    }

    /**
     * Returns the first node whose id equals brandId, or null when the list is null or nothing
     * matches.
     */
    @VisibleForTesting
    internal fun getUpsellNode(
        upsellResponseModel: List<ShopUpsellResponse>? = arrayListOf(),
        brandId: String?
    ): ShopUpsellResponse? {
        var shopUpsellResponse: ShopUpsellResponse? = null
        upsellResponseModel?.firstOrNull { upsellResponse ->
            (upsellResponse.id == brandId)
        }?.run {
            shopUpsellResponse = this
            shopUpsellResponse
        }
        return shopUpsellResponse
    }

    /**
     * fareType is compared case-insensitively, so "PRIMARY" and "Primary" both count as primary.
     */
    @VisibleForTesting
    internal fun getUpsellNodeSolutionId(
        upsellResponseModel: List<ShopUpsellResponse>?,
        brandId: String?
    ): ShopUpsellResponse? {
        var shopUpsellResponse: ShopUpsellResponse? = null
        upsellResponseModel?.firstOrNull { upsellResponse ->
            (upsellResponse.upsellSolutionId == brandId && upsellResponse.fareType.equals(
                "primary",
                ignoreCase = true
            ))
        }?.run {
            shopUpsellResponse = this
            shopUpsellResponse
        }
        return shopUpsellResponse
    }

    /**
     * A null result means no fare matched. An empty string means a fare matched but had no
     * travelPolicyStatus.
     */
    @VisibleForTesting
    internal fun getTravelPolicyStatus(fares: List<ShoppingFare>?, brandId: String?): String? {
        var policyStatus: String? = null
        fares?.firstOrNull { it.dominantSegmentBrandId == brandId }?.run {
            policyStatus = travelPolicyStatus ?: ""
            policyStatus
        }

        return policyStatus
    }

    /**
     * Takes the first node with a matching upsellSolutionId regardless of fareType, so a primary
     * node with the same solution id would be chosen if it comes first.
     */
    @VisibleForTesting
    internal fun getSecondaryUpsellNodeSolutionId(
        upsellResponseModel: List<ShopUpsellResponse>?,
        brandId: String?
    ): ShopUpsellResponse? {
        var shopUpsellResponse: ShopUpsellResponse? = null
        upsellResponseModel?.firstOrNull { upsellResponse ->
            (upsellResponse.upsellSolutionId == brandId)
        }?.run {
            shopUpsellResponse = this
            shopUpsellResponse
        }
        return shopUpsellResponse
    }
}
