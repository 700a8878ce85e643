/*
 * Turns one flight search results response into display values and user-action events for the
 * results screen. Almost every public action method writes a single FlightSearchResultsEvent into
 * the event holder, and the screen reads it through event. The other methods derive values from
 * the same response: the app bar model, the result list for each brand, fare merch cards, badges
 * and price labels. The class also keeps some state of its own: the last reported carousel
 * position, the bottom sheet position, map visibility and the chosen price difference option.
 * Opening flight details writes the chosen brand into the response's native results object itself,
 * so later reads of that object see it.
 */
package com.cynorix.mobile.android.booking.viewmodel

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.commons.util.ShopDefaults
import com.cynorix.mobile.android.booking.PolicyBadging
import com.cynorix.mobile.android.booking.composables.searchresults.SearchResultsAppBarType
import com.cynorix.mobile.android.booking.flightbooking.searchforaflight.model.response.CompareExperiencesResource
import com.cynorix.mobile.android.booking.flightchange.legacy.helper.FlightChangeFlightDetailsBuilder
import com.cynorix.mobile.android.booking.flightdetails.model.FlightDetails
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchAppBarModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.model.custom.getFormattedDate
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.android.core.commons.view.SingleEvent
import com.cynorix.mobile.android.core.domain.booking.flightbooking.legacy.NativeSearchResultsResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.FareAncillaryMessage
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ShoppingFare
import com.cynorix.mobile.android.core.domain.booking.response.Trip
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapLink
import com.cynorix.mobile.android.core.domain.booking.upgradesuggestion.upsellgraphql.response.ShopUpsellResponse
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import currency.CurrencyFormatter

/**
 * Holds one response for its whole life; every derived value below is read from it on each call,
 * except selectedFareBrand, which is fixed at construction.
 */
class FlightSearchResultsViewModel(
    val response: FlightSearchResultsResponse,
) : ViewModel() {

    /**
     * Every action method writes its event here; only this class writes the value, and callers
     * read it through event.
     */
    private val _event = SingleEvent<FlightSearchResultsEvent>()
    val event: SingleEvent<FlightSearchResultsEvent> = _event

    /**
     * Starts at -1 so that the first swipe report is always sent, including one for position 0.
     */
    private var carouselSwipePosition = -1

    var isRefreshSearchTriggered = false

    /** Whether the results' bottom sheet is collapsed or expanded, as the screen last reported it. */
    var slideType: SlideType = SlideType.COLLAPSE
        private set

    /** The map behind the results is visible only while the bottom sheet is collapsed. */
    val mapVisibleState: MutableState<Boolean> = mutableStateOf(true)

    /**
     * Only records the position; mapVisibleState is not changed here, so that state has to be
     * updated separately.
     */
    fun onSlideTypeChange(slideType: SlideType) {
        this.slideType = slideType
    }

    /**
     * Picks the first brand flagged as selected, falls back to the first brand in the list, and is
     * null only when no brands are available.
     */
    val selectedFareBrand: FlightSearchResultsBrand? =
        response.availableBrands.firstOrNull { it.selectedBrand } ?: response.availableBrands.firstOrNull()

    /**
     * Prefers the "ALL" entry; otherwise takes the first key in the map's iteration order with its
     * value, using an empty string if that value is null. For example, {"ADT" to "$10"} with no
     * "ALL" key gives ("ADT", "$10"). The option is null when the map is empty.
     */
    val selectedPriceDifferenceOption: MutableState<Pair<String, String>?> = mutableStateOf(
        response.mixedPassengerTripCostOptions["ALL"]?.let {
            "ALL" to it
        }
            ?: response.mixedPassengerTripCostOptions.keys.firstOrNull()?.let {
                it to response.mixedPassengerTripCostOptions[it].orEmpty()
            }
    )

    fun onCompareExperiencesClicked(
        brandList: ArrayList<String>,
        selectedIndex: Int,
    ) {
        _event.value = FlightSearchResultsEvent.CompareExperiencesSelected(brandList, selectedIndex)
    }

    fun onFlightSelected(
        searchResult: FlightDisplayCardModel,
        link: Link,
    ) {
        _event.value = FlightSearchResultsEvent.FlightSelected(searchResult, link)
    }

    fun onSortOptionClicked(
        link: Link,
        selectedBrand: FlightSearchResultsBrand?,
    ) {
        // Relations Award, CASH_PLUS_MILES and Revenue are matched ignoring case, and for them the
        // event carries no brand. For example, "award" sends a null brand, while any other
        // relation passes selectedBrand through unchanged, even when it is null.
        _event.value = if (link.linkRelation.equals("Award", true) ||
            link.linkRelation.equals("CASH_PLUS_MILES", true) ||
            link.linkRelation.equals("Revenue", true)
        ) {
            FlightSearchResultsEvent.SortOptionSelected(link, null)
        } else FlightSearchResultsEvent.SortOptionSelected(link, selectedBrand)
    }

    fun onModifySearchClicked() {
        _event.value = FlightSearchResultsEvent.ModifySearchClicked
    }

    fun onViewPolicyDetailsClicked(
        corporateTravelPolicyModel: CorporateTravelPolicyModel,
        transactionId: String,
    ) {
        _event.value = FlightSearchResultsEvent.ViewPolicyDetailsSelected(
            corporateTravelPolicyModel,
            transactionId
        )
    }

    fun onBannerLinkClicked(bannerContentLink: BannerContentLink) {
        _event.value = FlightSearchResultsEvent.BannerLinkClicked(bannerContentLink)
    }

    fun onSeeMoreResultsClicked(link: Link) {
        _event.value = FlightSearchResultsEvent.SeeMoreResultsSelected(link)
    }

    fun onBrandSelected(
        brandName: String,
    ) {
        _event.value = FlightSearchResultsEvent.TrackSelectedBrand(brandName)
    }

    fun trackDrawerClosed() {
        _event.value = FlightSearchResultsEvent.TrackDrawerClose
    }

    fun trackDrawerFareSelected(brandFare: String) {
        _event.value = FlightSearchResultsEvent.TrackDrawerFaresSelected(brandFare)
    }

    fun trackDrawerPresented(brandFare: String) {
        _event.value = FlightSearchResultsEvent.TrackDrawerFaresPresented(brandFare)
    }

    fun trackDrawerClick(selectedBrandName: String) {
        _event.value = FlightSearchResultsEvent.TrackDrawerClick(selectedBrandName)
    }

    fun trackAcceptRestrictionError() {
        _event.value = FlightSearchResultsEvent.TrackAcceptRestrictionError
    }
    fun trackViewAllRestrictionsOrFeatures(
        shouldTrackViewAllRestrictions: Boolean,
        selectedFareType: String,
    ) {
        // One flag picks between the restrictions event and the features event; both carry the
        // same fare type string.
        _event.value = if (shouldTrackViewAllRestrictions) {
            FlightSearchResultsEvent.TrackViewAllRestrictions(selectedFareType)
        } else {
            FlightSearchResultsEvent.TrackViewAllFeatures(selectedFareType)
        }
    }

    fun trackCarouselSwipe(position: Int) {
        // Consecutive reports of the same position are dropped. For example, the sequence 2, 2, 3,
        // 2 sends three events, for 2, 3 and 2.
        if (carouselSwipePosition != position) {
            carouselSwipePosition = position
            _event.value = FlightSearchResultsEvent.TrackCarouselSwipe(position)
        }
    }

    fun onBottomSheetExtended() {
        _event.value = FlightSearchResultsEvent.TrackFlightValueModal
    }

    /**
     * Combines the formatted departure date, the passenger count as text, the slice progress, the
     * business flag and the corporate agreement name into the app bar model. Null progress and
     * null names become empty strings.
     */
    fun getFlightSearchAppBarDetails(viewPolicyButtonClick: () -> Unit): SearchResultsAppBarType.Complete {

        val searchResultModel = FlightSearchAppBarModel(
            getDepartureDate(),
            response.passengerCount.toString(),
            response.currentSliceProgress.orEmpty(),
            response.isBusinessBooking,
            response.corporateAgreementInfo?.displayName.orEmpty()
        )

        // Holds the click callback itself, not a Boolean. The callback is passed on only when the
        // response has a travel policy and the shop type is Revenue, ignoring case; otherwise the
        // app bar receives null.
        val isViewPolicyButtonVisible =
            if (response.hasTravelPolicy && response.shopType.equals("Revenue", true)) {
                viewPolicyButtonClick
            } else {
                null
            }

        return SearchResultsAppBarType.Complete(searchResultModel, isViewPolicyButtonVisible)
    }

    fun brandSelectionActionOmnitureCall(
        isBrandSelectedByClick: Boolean,
        defaultSelectedBrandState: Boolean,
        selectedBrandName: String
    ) {
        // A click always sends the click tracking event. A swipe is tracked only when the brand is
        // not in its default selected state, so an automatic default selection sends nothing.
        if (isBrandSelectedByClick) {
            onBrandSelected(selectedBrandName)
        } else if (!defaultSelectedBrandState) {
            onBrandSelectedWithSwipe(selectedBrandName)
        }
    }

    fun onBrandSelectedWithSwipe(brandName: String) {
        _event.value = FlightSearchResultsEvent.TrackSelectedBrandWithSwipe(brandName)
    }

    fun onShopTypeSelection(link: Link) {
        _event.value = FlightSearchResultsEvent.TrackShopTypeSelected(link)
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
        // The last argument is the same native response object from the view model's response, now
        // carrying selectedBrandName; it may be null.
        _event.value = FlightSearchResultsEvent.NavigateToFlightDetails(
            trip,
            fare,
            seatMapLink,
            fareLink,
            searchResult,
            itineraryId,
            updateNativeSearchResultResponseWithSelectedBrand(
                response.nativeSearchResultsResponse,
                selectedBrandName
            )
        )
    }

    /**
     * apply changes the object it is given and returns that same instance, so the brand stays set
     * on response.nativeSearchResultsResponse for every later reader. A null response returns null
     * and changes nothing.
     */
    private fun updateNativeSearchResultResponseWithSelectedBrand(
        nativeSearchResultsResponse: NativeSearchResultsResponse?,
        selectedBrandName: String,
    ): NativeSearchResultsResponse? {
        return nativeSearchResultsResponse?.apply {
            selectedBrand = selectedBrandName
        }
    }

    fun onSeatsLinkClicked(seatMapLink: SeatMapLink) {
        _event.value = FlightSearchResultsEvent.NavigateToNonInteractiveSeatMap(seatMapLink)
    }

    fun onMerchTermsConditionLinkClick(flightFareMerchCardModel: FlightFareMerchCardModel?) {
        // A null card model sends no event.
        flightFareMerchCardModel?.let {
            _event.value = FlightSearchResultsEvent.NavigateToMerchTermsConditionModel(flightFareMerchCardModel)
        }
    }

    fun mapNativeFlightDetailsBuilder(
        itineraryId: Int,
        nativeSearchResultsResponse: NativeSearchResultsResponse?
    ): FlightDetails {
        // Details are built fresh on each call from the itinerary id and whichever native response
        // the caller passes; this view model keeps no state for them.
        return FlightChangeFlightDetailsBuilder(
            itineraryId,
            nativeSearchResultsResponse,
            0
        ).buildNative()
    }

    fun onProductExperienceLinkClicked(
        compareExperienceRequest: CompareExperiencesResource,
        selectedIndex: Int
    ) {
        _event.value = FlightSearchResultsEvent.ShopCompareExperiencesSelected(
            compareExperienceRequest,
            selectedIndex
        )
    }

    fun getBrandList(brandIndex: String, brandId: String, context: Context): List<FlightDisplayCardModel> {
        // Results are keyed by brand index in the RESHOP and SAME_DAY_TRAVEL flows and by brand id
        // in all other flows. A missing key gives an empty list, never null. The results map is
        // fetched from the response on every call.
        return if (response.bookingFlow == BookingFlow.RESHOP || response.bookingFlow == BookingFlow.SAME_DAY_TRAVEL) {
            response.getSearchResults(context)[brandIndex] ?: emptyList()
        } else {
            response.getSearchResults(context)[brandId] ?: emptyList()
        }
    }

    fun hasBrandResult(brandIndex: String, brandId: String, context: Context): Boolean {
        // True only when the results map is non-empty and the list chosen by getBrandList for
        // these keys has at least one entry.
        return response.getSearchResults(context).isNotEmpty() &&
            getBrandList(brandIndex, brandId, context).isNotEmpty()
    }

    fun shouldDisplayGoodBetterBestList(): Boolean {
        // Reads the "shop_merch_2" feature flag from the application's environments manager on
        // each call; getGoodBetterBestList checks it before building any cards.
        return DeltaApplication.getEnvironmentsManager().isFeatureEnabled("shop_merch_2")
    }

    @VisibleForTesting
    fun createFlightFareMerchCardModels(
        searchResult: FlightDisplayCardModel,
        context: Context
    ): List<FlightFareMerchCardModel> {
        // Makes one card for each secondary solution reference of the chosen primary upsell, in
        // reference order. The list stays empty when no primary upsell is found or the upsell has
        // no references.
        val flightFareMerchCardModel = mutableListOf<FlightFareMerchCardModel>()

        // Primary upsell of the selected solution; otherwise the first primary upsell for basic economy,
        // or the upsell of the refundable primary fare of the selected brand.
        val primaryUpsellResponse = searchResult.upsellResponse?.firstOrNull {
            it.solutionId == searchResult.solutionId && it.fareType.equals("primary", true)
        } ?: if (searchResult.upsellResponse?.firstOrNull { it.solutionId == searchResult.solutionId }
                ?.isBasicEconomy == true
        ) {
            searchResult.upsellResponse?.firstOrNull { it.fareType.equals("primary", true) }
        } else {
            // Looks for a primary, refundable fare where a leg's dlbrandId contains the result's
            // brandId. If no fare matches, refundableFare?.solutionId is null, and then only an
            // upsell whose solution id is null would be picked.
            val refundableFare = searchResult.fares?.firstOrNull { shoppingFare ->
                shoppingFare.brandByFlightLeg?.any { brandByFlightLeg ->
                    brandByFlightLeg.dlbrandId?.contains(searchResult.brandId ?: "") == true
                } == true && shoppingFare.fareType.equals("primary", true) && shoppingFare.isRefundable == true
            }
            searchResult.upsellResponse?.firstOrNull { it.solutionId == refundableFare?.solutionId }
        }

        // Collects every fare referenced by any secondary reference, for the all-sold-out and
        // all-offered flags on each card. It is null when there is no primary upsell. all() on an
        // empty list is true, so references matching no fares mark every card as all sold out and
        // all offered.
        val merchFareList = primaryUpsellResponse?.merchSecondarySolutionRefIds?.flatMap { secondarySolutionRef ->
            searchResult.fares?.filter { shoppingFare ->
                shoppingFare.solutionId == secondarySolutionRef.secondarySolutionRefStr
            }.orEmpty()
        }

        primaryUpsellResponse?.merchSecondarySolutionRefIds?.let { merchSecondarySolutionRefIds ->
            merchSecondarySolutionRefIds.forEach { secondarySolutionRef ->
                // Each card starts from these values, so a card with no matching fare takes none of
                // the previous card's. The default seat count shows no seats-left text.
                var seatsAvailableCount: Number? = ShopDefaults.DEFAULT_ZULU_SHOP_SEAT_COUNT
                var negotiatedFareInd: Boolean? = false
                var ancillaryMessage = listOf<FareAncillaryMessage>()
                var mainDifferenceValue = ""
                var unavailableFareReason = ""
                var isSoldOut = false
                var shouldDisableFare = false
                var isOffered: Boolean? = false
                var fareLink: Link? = null
                var alternativeDifferenceValue: String? = null
                var cobrandTotalValue: String? = null
                // The fare for this card is the first fare whose solution id equals the reference
                // string. If there is none, the defaults above stay in place.
                val shoppingFare = searchResult.fares?.firstOrNull {
                    it.solutionId == secondarySolutionRef.secondarySolutionRefStr
                }
                // A leg brand is matched by brandId first and by dlbrandId only when no brandId
                // matches.
                val brandByFlightLeg = shoppingFare?.brandByFlightLeg?.firstOrNull {
                    it.brandId == secondarySolutionRef.brandId
                } ?: shoppingFare?.brandByFlightLeg?.firstOrNull {
                    it.dlbrandId == secondarySolutionRef.dlbrandId
                }

                // Differences, link, sold-out and offered state, cobrand total, seat count,
                // negotiated flag, disable state, unavailable reason and ancillary messages all
                // come from the matched fare through the response's helpers. getFareLink is always
                // asked with true here.
                shoppingFare?.let {
                    mainDifferenceValue = response.getMainDifferenceValue(it, context).orEmpty()
                    alternativeDifferenceValue = response.getAlternativeDifferenceValue(it, context)
                        ?: ""
                    fareLink = response.getFareLink(it.links, true)
                    isSoldOut = it.isSoldOut
                    isOffered = it.isOffered
                    cobrandTotalValue =
                        response.getCobrandTotalValue(context, it, response.bookingFlow)
                    seatsAvailableCount = it.seatsAvailableCount
                    negotiatedFareInd = it.negotiatedFareInd
                    shouldDisableFare = response.getShouldDisableFare(it)
                    unavailableFareReason = response.getUnavailableFareReason(it, context)
                    ancillaryMessage = it.ancillaryMessages ?: listOf()
                }

                // The upsell for this reference supplies the brand name, the basic economy flag
                // and the comparison modal; its texts are null or empty when no upsell matches.
                val upsellResponse = searchResult.upsellResponse?.firstOrNull {
                    it.solutionId == secondarySolutionRef.secondarySolutionRefStr
                }
                val refundUpsellCompExpModal = upsellResponse?.productmodal?.refundUpsellCompExpModal

                // A count below the default seat count gives the count, two spaces and the modal's
                // leftAtPrice text, for example "3  " followed by that text. A count at or above
                // the default, or a null count, gives an empty string.
                val seatsLeft = seatsAvailableCount?.let {
                    if (it.toInt() < ShopDefaults.DEFAULT_ZULU_SHOP_SEAT_COUNT.toInt()) {
                        "$it  ${refundUpsellCompExpModal?.leftAtPrice ?: ""}"
                    } else {
                        ""
                    }
                } ?: ""

                // The brand id falls back from the leg's brandId to its dlbrandId and then to an
                // empty string. View-all-features shows when the modal has more properties than
                // displayList states. For example, 5 properties with displayList "3" gives true,
                // and 2 properties with an empty displayList gives true, since empty counts as 0.
                // The gradient colours always come from the primary upsell.
                flightFareMerchCardModel.add(
                    FlightFareMerchCardModel(
                        brandId = brandByFlightLeg?.brandId ?: brandByFlightLeg?.dlbrandId
                        ?: "",
                        brandName = upsellResponse?.brandPrimaryName?.text
                            ?: brandByFlightLeg?.brandPrimaryName ?: "",
                        shortBrandPrimaryName = upsellResponse?.brandPrimaryName?.text.orEmpty(),
                        brandDescription = refundUpsellCompExpModal?.dynamicTitle?.firstOrNull()?.text,
                        dynamicSubtitle = refundUpsellCompExpModal?.dynamicSubtitle?.firstOrNull()?.text,
                        dynamicSubtitleBgColor = refundUpsellCompExpModal?.dynamicSubtitle?.firstOrNull()?.bgColor,
                        termsFooterTitle = refundUpsellCompExpModal?.footerTitle.orEmpty(),
                        termsFooterLinkLabel = refundUpsellCompExpModal?.tncLabel.orEmpty(),
                        promoTextMore = refundUpsellCompExpModal?.promoTextMore.orEmpty(),
                        priceButtonCTALabel = refundUpsellCompExpModal?.ctaLabel,
                        promoTextLess = refundUpsellCompExpModal?.promoTextLess.orEmpty(),
                        displayList = refundUpsellCompExpModal?.displayList,
                        rawColorStrings = listOfNotNull(
                            primaryUpsellResponse.brandGradientColorStart,
                            primaryUpsellResponse.brandGradientColorEnd
                        ),
                        selectionLink = fareLink,
                        properties = refundUpsellCompExpModal?.properties,
                        showAcceptRestriction = upsellResponse?.isBasicEconomy == true,
                        showViewAllFeatures = (refundUpsellCompExpModal?.properties?.size
                            ?: 0) > (refundUpsellCompExpModal?.displayList?.takeUnless { it.isEmpty() }?.toInt()
                            ?: 0),
                        flagBadges = searchResult.badges,
                        isFareSoldOut = isSoldOut,
                        allFaresSoldOut = merchFareList?.all { fare ->
                            fare.isSoldOut
                        },
                        allFaresOffered = merchFareList?.all { fare ->
                            fare.isOffered == true || fare.notOffered == false
                        },
                        hasValidCoBrandsCard = response.hasValidCobrandsCard,
                        limitedAvailabilityContent = seatsLeft,
                        policyBadge = getFarePolicyBadge(searchResult, shoppingFare),
                        mainDifferenceValue = mainDifferenceValue,
                        alternativeDifferenceValue = alternativeDifferenceValue,
                        tripType = "${refundUpsellCompExpModal?.tripType ?: ""} ${refundUpsellCompExpModal?.priceStartLabel ?: ""}",
                        acceptRestrictionsDisclaimer = refundUpsellCompExpModal?.acceptRestrictionsDisclaimer,
                        negotiatedFare = getNegotiatedFareLabel(
                            negotiatedFareInd,
                            refundUpsellCompExpModal?.negotiatedFare
                        ),
                        ancillaryMessage = ancillaryMessage.firstOrNull()?.message.orEmpty(),
                        ancillaryIconUrl = ancillaryMessage.firstOrNull()?.leadingIcon?.path?.let { DeltaApplication.getEnvironmentsManager().getCdnUrl() + it },
                        startingAncillaryList = shoppingFare?.let {
                            // The starting ancillary list is built only when a fare matched and is
                            // empty otherwise. The discount shown instead comes from the search
                            // result's own list, whether or not a fare matched.
                            response.createStartingAncillaryList(
                                it,
                                context
                            )
                        }.orEmpty(),
                        cobrandMiles = cobrandTotalValue,
                        isOffered = isOffered,
                        shouldDisableFare = shouldDisableFare,
                        unavailableFareReason = unavailableFareReason,
                        merchTnCHeader = refundUpsellCompExpModal?.tncHeader,
                        merchTnCTitle = refundUpsellCompExpModal?.tncTitle,
                        discountApplied = searchResult.startingAncillaryList?.firstOrNull(),
                        shopType = response.shopType,
                        shouldTermsLinkVisible = refundUpsellCompExpModal?.properties?.any { it.footer.isNullOrEmpty().not() },
                        currencyCode = CurrencyFormatter.getUserLocaleCurrencySymbol(
                            shoppingFare?.currencyCode ?: "GBP"
                        )
                    )
                )
            }
        }
        // The cards are returned in the same order as the primary upsell's secondary references.
        return flightFareMerchCardModel
    }

    private fun getFarePolicyBadge(searchResult: FlightDisplayCardModel, filteredFare: ShoppingFare?): BadgeInfo? {
        // Matches a badge id to the fare's travel policy status; with a null fare it matches only
        // a badge whose id is null.
        return searchResult.policyBadges.firstOrNull { it.id == filteredFare?.travelPolicyStatus }
    }

    private fun getGoodBetterBestFareAvailable(searchResult: FlightDisplayCardModel): Boolean {
        return searchResult.negotiatedFareInd && !searchResult.negotiatedFareText.isNullOrEmpty()
    }

    private fun getNegotiatedFareLabel(negotiatedFareInd: Boolean?, negotiatedFareLabel: String?): String? {
        // A label is returned only when the indicator is true and the label is non-empty;
        // otherwise the result is null.
        return if (negotiatedFareInd == true && !negotiatedFareLabel.isNullOrEmpty()) negotiatedFareLabel else null
    }

    private fun showPolicyBadge(fareBadges: List<String>?): Boolean {
        // Compares only the first fare badge with the PolicyBadging constant names, with exact
        // case; a null or empty badge list gives false.
        return PolicyBadging.values().any { it.name == fareBadges?.firstOrNull() }
    }

    fun getPolicyBadges(searchResult: FlightDisplayCardModel): BadgeInfo? {
        // Returns the policy badge whose id equals the first fare badge, but only when that badge
        // name is a PolicyBadging constant; otherwise it returns null.
        return searchResult.policyBadges.firstOrNull {
            showPolicyBadge(searchResult.fareBadges) && it.id == searchResult.fareBadges?.firstOrNull()
        }
    }

    fun getMilesLabelForAwardCashPlusMiles(
        isExpanded: MutableState<Boolean>? = null,
        shopType: String?,
        mainDifference: String,
        gbbData: FlightFareMerchCardModel? = null,
    ): String {
        // An expanded card shows no miles label at all.
        if (isExpanded != null && isExpanded.value) {
            return ""
        }
        // "--" marks a missing difference, so the card's own main difference is used instead, or
        // empty when there is no card. The result gets a trailing space for Award and
        // CASH_PLUS_MILES shop types. For example, "12,000" with Award gives "12,000 ", and the
        // same value with Revenue stays "12,000".
        val difference = if (mainDifference == "--") {
            gbbData?.mainDifferenceValue.orEmpty()
        } else {
            mainDifference
        }
        return if (difference.isNotEmpty() &&
            (shopType.equals("Award", true) || shopType.equals("CASH_PLUS_MILES", true))
        ) {
            "$difference "
        } else {
            difference
        }
    }

    fun getTripType(upsellResponse: ArrayList<ShopUpsellResponse>?): String? {
        // Uses only the first upsell and joins its trip type and price start label with one space.
        // A null or empty list gives null, and missing texts leave just the space.
        return upsellResponse?.firstOrNull()?.let {
            StringBuilder()
                .append(it.productmodal?.refundUpsellCompExpModal?.tripType.orEmpty())
                .append(" ")
                .append(it.productmodal?.refundUpsellCompExpModal?.priceStartLabel.orEmpty())
                .toString()
        }
    }

    fun getFareLink(links: List<Link>?): Link? {
        // The second argument is true only in the SHOP flow, whereas the merch cards always pass
        // true.
        return response.getFareLink(links, response.bookingFlow == BookingFlow.SHOP)
    }

    fun shouldDisplaySortToggleFilter(): Boolean {
        // The sort toggle shows when either of the response's two shop type menu checks holds.
        return response.shouldShowShopTypeMenu() || response.shouldShowShopTypeMenuShopping()
    }

    fun getDepartureDate(): String {
        // Returns an empty string when the response has no departure date.
        return response.departureDateTime?.let { getFormattedDate(it) } ?: ""
    }

    @VisibleForTesting
    fun getFilteredFares(searchResult: FlightDisplayCardModel): ShoppingFare? {
        // Finds the fare for the result's own solution. If that fare is sold out, the next fare in
        // the list is used instead, or the same fare when it is last. For example, [A sold out, B]
        // gives B and [B, A sold out] gives A. The result is null when no fare matches.
        return searchResult.fares?.find { it.solutionId == searchResult.solutionId }
            ?.let {
                if (it.isSoldOut) {
                    searchResult.fares?.let { fares -> fares.getOrNull(fares.indexOf(it) + 1) } ?: it
                } else {
                    it
                }
            }
    }

    fun getFlightDetailsFare(searchResult: FlightDisplayCardModel): ShoppingFare? {
        // A sold-out fare is replaced by the first fare of primary type, which may be that same
        // fare or null.
        return searchResult.fares?.find { it.solutionId == searchResult.solutionId }
            ?.let {
                if (it.isSoldOut) {
                    searchResult.fares?.find { fare -> fare.fareType.equals("primary", true) }
                } else {
                    it
                }
            }
    }

    fun getGoodBetterBestList(
        context: Context,
        searchResult: FlightDisplayCardModel
    ): List<FlightFareMerchCardModel> {
        // Returns no cards while the feature flag is off, so no fare work is done in that case.
        return if (shouldDisplayGoodBetterBestList()) {
            createFlightFareMerchCardModels(searchResult, context)
        } else {
            emptyList()
        }
    }

    companion object {
        const val BRAND_SIZE_1 = 1
        const val BRAND_SIZE_2 = 2
    }
}

/** Position of the search results' bottom sheet. */
enum class SlideType { COLLAPSE, EXPAND }
