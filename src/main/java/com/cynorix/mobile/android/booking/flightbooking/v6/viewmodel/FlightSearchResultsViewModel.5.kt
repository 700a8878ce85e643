package com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.util.ShopDefaults
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FareAncillaryMessage
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.Properties
import currency.CurrencyFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class FlightSearchResultsViewModel constructor(
    private val environmentsManager: ToggleManager,
) : ViewModel() {

    private val _flightSearchResultsViewState =
        MutableStateFlow(FlightSearchResultsViewState())
    val flightSearchResultsViewState: StateFlow<FlightSearchResultsViewState> =
        _flightSearchResultsViewState

    private var flightDisplayCardModel: FlightDisplayCardModel? = null

    // Builds the good, better and best merchandising cards for a search result.
    fun getGoodBetterBestList(
        context: Context,
        searchResult: FlightDisplayCardModel,
    ): List<FlightFareMerchCardModel> {
        // Produces one card per merch secondary ref, in ref order. The list is empty when no
        // upsell entry is selected or it lists no refs.
        val list = mutableListOf<FlightFareMerchCardModel>()
        var allHaveSeatChoice: Boolean?

        this.flightDisplayCardModel = searchResult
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
        // Starts false, taken from the initial negotiatedFareInd, until a matched fare sets it.
        var isOffered: Boolean? = negotiatedFareInd

        val response =
            flightSearchResultsViewState.value.flightSearchResultsResponse
        // Shared across all cards built below.
        val tcmData = mutableListOf<Properties>()
        // Upsell selection falls through three steps. First, the entry for this result's own
        // solution with fareType exactly "primary". Otherwise, if this result's own entry is basic
        // economy, any entry whose fareType is "primary" in any case. Otherwise, the entry for the
        // refundable primary fare whose leg brands contain the result's brandId. A null brandId
        // matches any non-null dlbrandId, because every string contains "".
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

        // This collects fares for every ref at once, so a fare listed under two refs appears
        // twice.
        val fares = shopUpsellResponse?.merchSecondarySolutionRefIds?.flatMap {
            searchResult.fares?.filter { fare -> fare.solutionId == it.secondarySolutionRefStr } ?: emptyList()
        }

        shopUpsellResponse?.merchSecondarySolutionRefIds?.forEach { fare ->

            val filteredFare =
                searchResult.fares?.find { it.solutionId == fare.secondarySolutionRefStr }
            val filteredShopUpsellResponse =
                searchResult.upsellResponse?.find {
                    it.solutionId == fare.secondarySolutionRefStr
                }

            // Match the leg brand by brandId first, and fall back to dlbrandId only when no
            // brandId matches.
            val filteredBrand = filteredFare?.brandByFlightLeg?.find {
                it.brandId == fare.brandId
            } ?: filteredFare?.brandByFlightLeg?.find {
                it.dlbrandId == fare.dlbrandId
            }

            // These values are declared outside the loop, so they carry over between cards. When
            // no fare matches this ref, the card reuses the previous card's values, or the initial
            // defaults on the first card.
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

            val refundSubTitle =
                filteredShopUpsellResponse?.productmodal?.refundUpsellCompExpModal
            // A property is kept only if it has a footer and this fare exists, is not sold out, is
            // offered, and has a travel policy status other than "NOT_ALLOWED".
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

                // tcmData grows on every pass, and the same list object is handed to every card.
                // With refs A then B, the second card's list holds the qualifying properties of
                // both A and B.
                tcmData += filteredRefundSubTitle
            }

            // Prefers brandId over dlbrandId, and falls back to an empty string when no brand
            // matched.
            val brandName = filteredBrand?.brandId ?: filteredBrand?.dlbrandId ?: ""
            // Takes the core brand merch cabin name when the response provides one, otherwise the
            // upsell's primary brand name.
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
            val tripTypeAndPriceStartLabel =
                "${refundSubTitle?.tripType} ${refundSubTitle?.priceStartLabel}"
            val disclaimerLabel = refundSubTitle?.acceptRestrictionsDisclaimer
            val negotiatedFareLabel = getNegotiatedFareLabel(
                negotiatedFareInd,
                refundSubTitle?.negotiatedFare
            )
            val ctaLabel = refundSubTitle?.ctaLabel
            val numberOfBrands = refundSubTitle?.displayList
            // This is a val that is non-null here, because the loop only runs when
            // shopUpsellResponse is set.
            val gradientColorList = listOf(
                shopUpsellResponse.brandGradientColorStart,
                shopUpsellResponse.brandGradientColorEnd
            )
            val refundSubTitleList = refundSubTitle?.properties
            val isBasicEconomyFare = filteredShopUpsellResponse?.isBasicEconomy ?: false
            // Elvis binds tighter than ">", so this reads as (size ?: 0) > (displayList ?: 0). For
            // example, 3 properties against a displayList of 2 gives true.
            val isAvailable = refundSubTitle?.properties?.size ?: 0 >
                    (refundSubTitle?.displayList?.toInt() ?: 0)
            val badges = searchResult.badges
            // The seats message shows only below the default count. Because seatsLeft starts at
            // that default, a ref with no matching fare shows nothing unless an earlier card set a
            // lower count.
            val displaySeatsRemaining = if (seatsLeft != null &&
                seatsLeft.toInt() < ShopDefaults.DEFAULT_ZULU_SHOP_SEAT_COUNT.toInt()
            ) {
                "$seatsLeft  ${refundSubTitle?.leftAtPrice ?: ""}"
            } else {
                ""
            }
            val businessFarePolicyStatus = getFarePolicyBadge(searchResult, filteredFare)
            val displayFareRestrictions = getGoodBetterBestFareAvailable(searchResult)
            val hasVisibleCobrands = response?.hasValidCobrandsCard ?: false
            val ancillaryMessage = shoppingFareBadges.firstOrNull()?.message ?: ""
            var shoppingBadgesIcon =
                shoppingFareBadges.firstOrNull()?.leadingIcon?.path
            shoppingBadgesIcon = environmentsManager.cdnUrl + shoppingBadgesIcon
            val shoppedFareAncillaryList = filteredFare?.let {
                response?.createStartingAncillaryList(
                    it, context
                )
            }
            // This is computed over every secondary fare, not just this card's, so every card gets
            // the same value. It is true when all those fares are sold out, and also when no fare
            // matched any ref.
            allHaveSeatChoice = fares?.all { it.isSoldOut }
            val notOfferedNegotiatedOrSoldOut =
                fares?.all { it.isOffered == true || it.notOffered == false }
            val tncHeader = refundSubTitle?.tncHeader
            val tncTitle = refundSubTitle?.tncTitle
            val shoppingSlice = searchResult.startingAncillaryList?.firstOrNull()
            val shopType = flightSearchResultsViewState.value.flightSearchResultsResponse?.shopType
            val isBonusMiles = refundSubTitle?.properties?.any { !it.footer.isNullOrEmpty() }
            // Falls back to "GBP" when the fare carries no per-passenger price currency.
            val currencyCode = filteredFare?.totalPriceForOnePassenger?.currency?.code ?: "GBP"
            val currencySymbol =
                CurrencyFormatter.getUserLocaleCurrencySymbol(currencyCode)
            val shortFareOption = filteredShopUpsellResponse?.productmodal?.shortFareOption
            val shortBrand = filteredShopUpsellResponse?.productmodal?.shortBrand
            val onlyFareOption = filteredShopUpsellResponse?.productmodal?.onlyFareOption
            val shortFareOptionHighlight =
                filteredShopUpsellResponse?.productmodal?.shortFareOptionHighlight

            list +=
                FlightFareMerchCardModel(
                    brandId = brandName,
                    cabinName = cabinNamesFromCoreBrandMerch,
                    title = shoppingBrandTitle,
                    familyName = fareFamilyTitle,
                    dynamicBenefitHeader = dynamicBenefitHeader,
                    dynamicBenefitCopy = dynamicBenefitCopy,
                    dynamicBenefitColor = dynamicBenefitColor,
                    fareRestrictionImageModalHeader = footerTitle,
                    fareConditionDisclaimer = fareConditionDisclaimer,
                    tncCta = promoTextMore,
                    tncLink = ctaLabel,
                    goodBetterBestRefundSubTitle = promoTextLess,
                    goodBetterBestRefundNumberOfBrands = numberOfBrands,
                    emojiGradientColor = gradientColorList,
                    fareLink = fareLink,
                    fareInfoBanners = refundSubTitleList,
                    tcmData = tcmData,
                    isBasicEconomy = isBasicEconomyFare,
                    isMoreThanTwoTcmFares = isAvailable,
                    shoppingFareBadges = badges,
                    isFareSoldOut = isSoldOut,
                    allFaresSeatNotSelecatbleOnLeastOneIsSoldOut = allHaveSeatChoice,
                    areAllFareOptionsUnavailableForPurchase = notOfferedNegotiatedOrSoldOut,
                    displayCobrandsCard = hasVisibleCobrands,
                    displaySeatsAvailableMessage = displaySeatsRemaining,
                    showFareRestrictionsModal = displayFareRestrictions,
                    farePolicyBadgeData = businessFarePolicyStatus,
                    disambiguationMain = businessPersonalTitle,
                    disambiguationAlternative = priceDescription,
                    headerText = tripTypeAndPriceStartLabel,
                    agreeTermsText = disclaimerLabel,
                    agreeTermsNego = negotiatedFareLabel,
                    ancillaryMessage = ancillaryMessage,
                    ancillaryIconUrl = shoppingBadgesIcon,
                    shoppedFareAncillaryList = shoppedFareAncillaryList ?: emptyList(),
                    regionBelow = regionBelow,
                    isOffered = isOffered,
                    doesFareDisable = doesFareDisable,
                    unavailableFareReasonForMerch = unavailableFareReason,
                    tncNewHeader = tncHeader,
                    tncNewDisclaimer = tncTitle,
                    slice = shoppingSlice,
                    shopType = shopType,
                    isBonusMiles = isBonusMiles,
                    shortFareOption = shortFareOption,
                    shortBrand = shortBrand,
                    onlyFareOption = onlyFareOption,
                    recommendationCurrency = currencySymbol,
                    shortFareOptionHighlight = shortFareOptionHighlight
                )
        }
        return list
    }

}
