/*
 * Builds the flexible-fare upsell offer for a chosen fare and fetches the upsell response over the
 * network. Two builders read shop upsell nodes: one matches the chosen brand by node id, the other
 * by solution id and a "primary" fare type. Each builder finds a primary node, maps its target to
 * a brand in the card's fares, and gathers cabin links and travel policy statuses for both sides.
 * It then passes the nodes, links, statuses and currency symbol to
 * UpsellResponseBuilder.mappingToLegacy and returns the modal model paired with the upgrade. The
 * class holds no state.
 */
package com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network

import androidx.annotation.VisibleForTesting
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.FlexFareUpsellModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.datamodels.toUpsellModalModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.FlexFareUpsellResponseModel
import com.cynorix.mobile.android.booking.upgradeSuggestion.latest.network.model.response.Upgrade
import com.cynorix.mobile.android.booking.upgradeSuggestion.upsellGraphQL.UpsellResponseBuilder
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.Badges
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Brand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import currency.CurrencyFormatter

class UpsellRepository {

    /**
     * Wraps the three strings in a new UpsellAirlineRequest on each call and returns its result
     * unchanged.
     */
    suspend fun getUpsellResponse(
        href: String,
        payload: String,
        domainName: String
    ): ApiResult<FlexFareUpsellResponseModel, NetworkError> {
        val request = UpsellAirlineRequest(
            href,
            payload,
            domainName
        )
        return request.getResult()
    }

    @VisibleForTesting
    internal fun getCabinLinks(flightDisplayCardModel: List<ShoppingFare>?, brandId: String?): Link? {
        var links: Link? = null
        flightDisplayCardModel?.let {
            flightDisplayCardModel.find { shoppingFare ->
                shoppingFare.dominantSegmentBrandId == brandId
            }?.apply {
                links = FlightSearchResultsResponse().getFareLink(this.links, true)
            }
        }
        return links
    }

    @VisibleForTesting
    internal fun getTravelPolicyStatus(flightDisplayCardModel: List<ShoppingFare>?, brandId: String?): String? {
        var travelPolicyStatus: String? = null
        flightDisplayCardModel?.let {
            flightDisplayCardModel.find { shoppingFare ->
                shoppingFare.dominantSegmentBrandId == brandId
            }?.apply {
                travelPolicyStatus = this.travelPolicyStatus.orEmpty()
            }
        }
        return travelPolicyStatus
    }

    /**
     * Upsell nodes are matched by id. The flag isBasicEconomy only reaches toUpsellModalModel,
     * while the node's own flag feeds the mapping.
     */
    fun updateUpsellResponseFromShop(
        upsellResponseModel: List<ShopUpsellResponse>? = arrayListOf(),
        isBasicEconomy: Boolean,
        flightDisplayCardModel: FlightDisplayCardModel?,
        brandId: String?
    ): Pair<FlexFareUpsellModel, Upgrade?> {
        // Holds the primary node first and the secondary node second, so it has at most two
        // entries.
        val upsellNodes: ArrayList<ShopUpsellResponse> = arrayListOf()
        val primaryCabinId =
            getCabinLinks(flightDisplayCardModel?.fares, brandId)
        val primaryPolicyStatus =
            getTravelPolicyStatus(flightDisplayCardModel?.fares, brandId)
        val currencyCode =
            flightDisplayCardModel?.fare?.totalPriceForAllPassengers?.currency?.code.orEmpty()
        val currency = CurrencyFormatter.getCurrencySymbol(currencyCode)
        var primaryBrandId: String? = null
        var isPrimarySwipeEnabled = false
        var isDomestic = false
        var secondaryCabinId: Link? = null
        var secondaryPolicyStatus: String? = null
        // Without a primary node, nothing is added, the "to" values stay null and the mapping gets
        // an empty list.
        val primaryNode = getUpsellNode(upsellResponseModel, brandId)
        primaryNode?.apply {
            upsellNodes.add(this)
            isDomestic = this.isBasicEconomy == true
            primaryBrandId = this.upsellId
            // Maps the node's upsellId to a fare brand through dominant legs. For example,
            // upsellId "X" with a dominant leg whose dlbrandId is "X" and brandId is "Y" gives
            // "Y". The lookups below fall back to "X" when there is no such leg.
            val primaryNodeId = getBrandIdFromFare(
                flightDisplayCardModel?.fares,
                primaryBrandId
            )

            secondaryPolicyStatus = getTravelPolicyStatus(
                flightDisplayCardModel?.fares,
                primaryNodeId ?: primaryBrandId
            )

            secondaryCabinId = getCabinLinks(
                flightDisplayCardModel?.fares,
                primaryNodeId ?: primaryBrandId
            )

            // Finding a second node enables the swipe, which is passed to the mapping as
            // refundable.
            val secondaryNode = getUpsellNode(
                upsellResponseModel,
                primaryNodeId ?: primaryBrandId
            )
            secondaryNode?.apply {
                upsellNodes.add(this)
                isPrimarySwipeEnabled = true
            }
        }

        // Here fromBrandId is the caller's brandId and toBrandId is the primary node's upsellId.
        val transformedResponse = UpsellResponseBuilder.mappingToLegacy(
            upsellResponseModel = upsellNodes,
            refundable = isPrimarySwipeEnabled,
            fromCabinLink = primaryCabinId,
            toCabinLink = secondaryCabinId,
            fromBrandId = brandId,
            toBrandId = primaryBrandId,
            isBasicEconomy = isDomestic,
            currencySymbol = currency,
            fromTravelPolicyStatus = primaryPolicyStatus,
            toTravelPolicyStatus = secondaryPolicyStatus,
            badgeInfo = Badges(flightDisplayCardModel?.policyBadges)
        )

        return Pair(
            FlexFareUpsellModel(transformedResponse.toUpsellModalModel(isBasicEconomy)),
            transformedResponse.upgrade
        )
    }

    @VisibleForTesting
    internal fun getUpsellNode(
        upsellResponseModel: List<ShopUpsellResponse>? = arrayListOf(),
        brandId: String?
    ): ShopUpsellResponse? {
        // Returns the first node whose id equals brandId, or null for a null list.
        return upsellResponseModel?.find {
            it.id == brandId
        }
    }

    // The last fare holding a matching dominant-leg brand decides the result
    @VisibleForTesting
    internal fun getBrandIdFromFare(flightDisplayCardModel: List<ShoppingFare>?, upsellBrandId: String?): String? {
        var brandIds: String? = null
        // Within each fare only the first dominant matching brand counts. A null dominantLeg never
        // matches, and the result is null when no fare has a match.
        flightDisplayCardModel?.forEach {
            it.brandByFlightLeg?.find { brand: Brand ->
                brand.dlbrandId == upsellBrandId && brand.dominantLeg == true
            }?.let { brand ->
                brandIds = brand.brandId
            }
        }
        return brandIds
    }

    /**
     * The solution-id variant: brandId is compared with upsellSolutionId, and the target comes
     * from the first secondarySolutionRefIds entry instead of the node's own id.
     */
    fun updateUpsellResponseSolutionIdFromShop(
        upsellResponseModel: List<ShopUpsellResponse> = arrayListOf(),
        isBasicEconomy: Boolean,
        flightDisplayCardModel: FlightDisplayCardModel?,
        brandId: String?
    ): Pair<FlexFareUpsellModel, Upgrade?> {
        val upsellNodes: ArrayList<ShopUpsellResponse> = arrayListOf()
        // Uses the same predicate as getUpsellNodeSolutionId, so this is the same node as
        // primaryNode. It is only used here to pick the primary cabin link.
        val primaryUpsellResponse = upsellResponseModel.find {
            it.upsellSolutionId == brandId && it.fareType.equals("primary", ignoreCase = true)
        }
        val primaryCabinId =
            getCabinLinksUsingSolutionId(flightDisplayCardModel?.fares, primaryUpsellResponse)
        // The primary policy status is still looked up by the fare's dominantSegmentBrandId, not
        // by solution id.
        val primaryPolicyStatus =
            getTravelPolicyStatus(flightDisplayCardModel?.fares, brandId)
        val currencyCode =
            flightDisplayCardModel?.fare?.totalPriceForAllPassengers?.currency?.code.orEmpty()
        val currency = CurrencyFormatter.getCurrencySymbol(currencyCode)
        var primaryBrandId: String? = null
        var secondaryBrandId: String? = null
        var isDomestic = false
        var secondaryCabinId: Link? = null
        var secondaryPolicyStatus: String? = null
        var isPrimarySwipeEnabled = false

        val primaryNode = getUpsellNodeSolutionId(upsellResponseModel, brandId)
        primaryNode?.apply {
            upsellNodes.add(this)
            isDomestic = this.isBasicEconomy == true
            primaryBrandId = this.upsellSolutionId
            // An empty secondarySolutionRefIds list makes the target brand null, so every lookup
            // below runs with null.
            val primaryNodeId = getBrandIdFromFareSolutionId(
                flightDisplayCardModel?.fares,
                this.secondarySolutionRefIds.firstOrNull()?.brandId
            )

            secondaryPolicyStatus = getTravelPolicyStatus(
                flightDisplayCardModel?.fares,
                primaryNodeId ?: this.secondarySolutionRefIds.firstOrNull()?.brandId
            )

            secondaryCabinId = getCabinLinks(
                flightDisplayCardModel?.fares,
                primaryNodeId ?: this.secondarySolutionRefIds.firstOrNull()?.brandId
            )
            // The "to" brand is the raw reference brandId, not the brand mapped through the fares.
            secondaryBrandId = this.secondarySolutionRefIds.firstOrNull()?.brandId

            // The secondary node is matched by solution id alone, with no fare type check.
            val secondaryNode = getSecondaryUpsellNodeSolutionId(
                upsellResponseModel,
                this.secondarySolutionRefIds.firstOrNull()?.brandId
            )

            secondaryNode?.apply {
                upsellNodes.add(this)
                isPrimarySwipeEnabled = true
            }
        }

        // Unlike the id-based builder, fromBrandId here is the primary node's upsellSolutionId.
        val transformedResponse = UpsellResponseBuilder.mappingToLegacy(
            upsellResponseModel = upsellNodes,
            refundable = isPrimarySwipeEnabled,
            fromCabinLink = primaryCabinId,
            toCabinLink = secondaryCabinId,
            fromBrandId = primaryBrandId,
            toBrandId = secondaryBrandId,
            isBasicEconomy = isDomestic,
            currencySymbol = currency,
            fromTravelPolicyStatus = primaryPolicyStatus,
            toTravelPolicyStatus = secondaryPolicyStatus,
            badgeInfo = Badges(flightDisplayCardModel?.policyBadges)
        )
        return Pair(
            FlexFareUpsellModel(transformedResponse.toUpsellModalModel(isBasicEconomy)),
            transformedResponse.upgrade
        )
    }

    @VisibleForTesting
    internal fun getUpsellNodeSolutionId(
        upsellResponseModel: List<ShopUpsellResponse>?,
        brandId: String?
    ): ShopUpsellResponse? {
        return upsellResponseModel?.find {
            // The fare type match ignores case, so "PRIMARY" and "Primary" both qualify.
            it.upsellSolutionId == brandId && it.fareType.equals("primary", ignoreCase = true)
        }
    }

    @VisibleForTesting
    internal fun getBrandIdFromFareSolutionId(
        flightDisplayCardModel: List<ShoppingFare>?,
        upsellBrandId: String?
    ): String? {
        var brandId: String? = null
        // As in getBrandIdFromFare, a later fare with a match overwrites an earlier one.
        flightDisplayCardModel?.forEach {
            it.brandByFlightLeg?.find { brand: Brand ->
                brand.dlbrandId == upsellBrandId && brand.dominantLeg == true
            }?.let { brand ->
                brandId = brand.brandId
            }
        }
        return brandId
    }

    @VisibleForTesting
    internal fun getSecondaryUpsellNodeSolutionId(
        upsellResponseModel: List<ShopUpsellResponse>?,
        brandId: String?
    ): ShopUpsellResponse? {
        // Returns the first node with that solution id whatever its fareType, or null for a null
        // list.
        return upsellResponseModel?.find {
            it.upsellSolutionId == brandId
        }
    }

    @VisibleForTesting
    internal fun getCabinLinksUsingSolutionId(
        flightDisplayCardModel: List<ShoppingFare>?,
        upsellResponse: ShopUpsellResponse?
    ): Link? {
        var links: Link? = null
        flightDisplayCardModel?.let {
            // Compares each fare's dominantSegmentBrandId with the node's upsellSolutionId. With a
            // null node the comparison is against null.
            flightDisplayCardModel.find { shoppingFare ->
                shoppingFare.dominantSegmentBrandId == upsellResponse?.upsellSolutionId
            }?.apply {
                links = FlightSearchResultsResponse().getFareLink(this.links, true)
            }
        }
        return links
    }
}
