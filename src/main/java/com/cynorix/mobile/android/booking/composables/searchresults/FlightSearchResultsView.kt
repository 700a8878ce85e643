/*
 * Builds the flight search results screen in Compose, from one result card up to the page and its
 * bottom sheet. FlightSearchResultsView reads the view model's response on every recomposition.
 * When the response yields an original trip, it wraps the shared result fields in a bottom-sheet
 * scaffold and mirrors the sheet's state back into the view model; otherwise it shows the fields
 * alone. SearchResultsView builds each result: a flight display card whose footer is an expandable
 * fare drawer, one price button or a plain button, chosen from the good/better/best list and the
 * fare's availability. One remembered isExpanded state is shared by the card, the drawer, the
 * header views and the miles label. The rest maps response data into banner, link, color,
 * accessibility and travel-policy models, or returns fixed sample values.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsContent
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.booking.viewmodel.SlideType
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.library.compose.composables.elements.BottomSheetConfig
import com.cynorix.mobile.library.compose.composables.elements.PageViewBottomSheetScaffold
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import dimens.DimensionIds
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.FlightDisplayCard
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.ExpandableHeaderView
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.brandPriceButtonHeaderView
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.isFareBadgesAvailable
import com.cynorix.mobile.android.booking.flightbooking.v6.composables.showPolicyBadge
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.BrandPriceButton
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import ff.ColorParser
import com.cynorix.mobile.android.basemodule.commons.globalmessagingmanager.models.TargetResponse
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContent
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BannerContentLink
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.ContentImageModel
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroup
import com.cynorix.mobile.library.compose.composables.elements.ToggleButtonGroupViewModel
import com.cynorix.mobile.library.compose.composables.elements.togglebuttongroup.ToggleButtonGroupType
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerLink
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBadge
import com.cynorix.mobile.android.booking.model.custom.createFlightNumber
import com.cynorix.mobile.android.booking.model.custom.getFormattedDuration
import android.content.Context
import androidx.compose.foundation.layout.size
import androidx.compose.ui.layout.ContentScale
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchOriginalTripPassenger
import com.cynorix.mobile.android.booking.model.custom.FlightSearchOriginalTripsInfo
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.v6.composables.getPolicyBadgeBackgroundColor
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.BadgeInfo
import com.cynorix.mobile.android.core.domain.travelpolicy.request.Airport
import com.cynorix.mobile.android.core.domain.travelpolicy.request.BusinessTrip
import com.cynorix.mobile.android.core.domain.travelpolicy.request.CorporateTravelPolicyModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import preferences.SharedPreferenceStore

private const val MAX_HEIGHT = 2

/**
 * Used by getBannerLink as a case-insensitive prefix test, so both "http" and "https" links (and
 * upper-case variants) count as absolute and pass through unchanged.
 */
private const val HTTP_PROTOCOL = "http"

private const val DEPARTURE = "6:10am"

private const val ARRIVAL = "10:38am"

private const val MAIN_DIFFERENCE_VALUE = "+10,000"

private const val PASSENGER_VALUE = "$204.20"

private const val UNAVAILABLE_FARE_REASON = "Sold Out"

private const val LIMITED_AVAILABILITY_CONTENT = "3 left at this price"

private const val BASIC_ECONOMY = "Basic"

private const val OPERATED_BY = "ZZ047 is operated by Northwind Regional. Additional fees may apply."

private const val SORT_OPTIONS_LIMIT = 3

private const val DEFAULT_INDEX = 0


const val ARRIVAL_DEPARTURE_DATE = "Tue, Oct 18"

// Shows the disclaimer text; tapped links are opened with the platform URI handler.
@Composable
internal fun BottomDisclaimerText(rawText: String) {
    val openLinkHandler = LocalUriHandler.current
    Column(modifier = Modifier
        .padding(horizontal = AirlineDimens.mediumPadding)
        .padding(top = AirlineDimens.mediumPadding, bottom = AirlineDimens.smallMargin),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // Only the font size is overridden on the body style; TopDisclaimerText overrides the line
        // height instead, so the two disclaimers differ in more than padding.
        val style = AirlineDimens.fonts.body.copy(fontSize = 16.sp)
        attributedText(text = rawText, onClick = { openLinkHandler.openUri(it) }, style = style)
    }
}

/**
 * Composes the search results page and feeds bottom sheet state back into the view model. The
 * caller's tripType and baggageDisclaimerURL only matter when the response has no original trip
 * and no disclaimer text of its own.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun FlightSearchResultsView(
    model: FlightSearchResultsViewModel = viewModel(),
    tripType: String?,
    brand: FlightSearchResultsBrand?,
    baggageDisclaimerURL: String = "",
    isSessionRefresh: Boolean = false,
    onPriceDifferenceValueChanged: (priceDifference: String) -> Unit = {},
    callCheckoutForShop: (url: Link?) -> Unit
, bookingFlow: BookingFlow ) {
    // Falls back to the view model's fare brand when the requested brand is not available
    val selectedBrandName = remember {
        // remember has no keys, so the brand is resolved once on first composition; a later change
        // to brand or to the response's brands does not re-run this block. takeIf keeps the list
        // only when some brand has the requested id, and find then returns the first such brand.
        // Example: a requested id absent from availableBrands leaves selectedBrand null, and the
        // state starts from model.selectedFareBrand.
        val brandId = brand?.id
        val selectedBrand =
            model.response.availableBrands.takeIf { it.any { availableBrand -> availableBrand.id == brandId } }
                ?.find { it.id == brandId }
        if (selectedBrand != null) mutableStateOf<FlightSearchResultsBrand?>(selectedBrand) else mutableStateOf(
            model.selectedFareBrand
        )
    }

    val context = LocalContext.current

    // Read on every recomposition; whether this is null decides the layout below, the scaffold
    // with a bottom sheet versus the plain fields.
    val originalTrip = model.response.getOriginalTrip(context)
    val availableBrands = model.response.availableBrands

    // Assigned during composition, so the view model always holds the isSessionRefresh value from
    // the latest call, not only the first.
    model.isRefreshSearchTriggered = isSessionRefresh
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(
            initialValue = BottomSheetValue.Collapsed
        )
    )

    // Keeps the view model in sync with the bottom sheet's collapsed or expanded state
    LaunchedEffect(key1 = Unit) {
        // snapshotFlow re-runs this block when the sheet's progress state changes and emits only
        // when the pair differs from the last one; the constant second element never changes, so
        // emissions follow progress alone. Keyed on Unit, the effect starts once and lives as long
        // as this composable stays in composition.
        snapshotFlow {
            Pair(bottomSheetScaffoldState.bottomSheetState.progress, false)
        }.collect {
            if (bottomSheetScaffoldState.bottomSheetState.isCollapsed) {
                model.onSlideTypeChange(SlideType.COLLAPSE)
            } else model.onSlideTypeChange(SlideType.EXPAND)
            // mapVisibleState is set to the same value as isCollapsed on each emission, so it is
            // true exactly while the sheet is collapsed.
            model.mapVisibleState.value = (bottomSheetScaffoldState.bottomSheetState.isCollapsed)
        }
    }

    // Starts false and is handed down as state, so whatever SearchResultCommonFields writes to it
    // survives recomposition of this function.
    val ifShowSpacedTiles = remember { mutableStateOf(false) }

    val content: FlightSearchResultsContent = model.response.getContent(context)

    // Starts at 0f and is passed down as mutable state so the child composable can read and write
    // one shared height value.
    val searchResultsAppBarHeight = remember { mutableStateOf(0f) }
    AirlineTheme {
        // With an original trip, the top disclaimer is the response's disclaimerText or an empty
        // string. Without one, a null disclaimerText falls back to getTopShopDisclaimerText built
        // from the caller's trip type and baggage URL.
        originalTrip?.let { tripsInfo ->
            PageViewBottomSheetScaffold(
                BottomSheetConfig(),
                {
                    SearchResultCommonFields(
                        model = model,
                        customPadding = AirlineDimens.noMargin,
                        selectedBrandName = selectedBrandName,
                        availableBrands = availableBrands,
                        showSpacedTiles = ifShowSpacedTiles,
                        content = content,
                        topDisclaimerText = model.response.disclaimerText.orEmpty(),
                        searchResultsAppBarHeight = searchResultsAppBarHeight,
                        onPriceDifferenceValueChanged = onPriceDifferenceValueChanged,
                        callCheckoutForShop = callCheckoutForShop,
                        bookingFlow = bookingFlow
                    )
                },
                {
                    // The sheet body gets the original trip info and the view model's selected
                    // price difference option, so changing that option can change both the sheet
                    // and the result prices.
                    BottomSheetContent(tripsInfo, model.selectedPriceDifferenceOption)
                },
                sheetPeekHeight = dimensionResource(DimensionIds.bottomSheetPeekHeight),
                bottomSheetScaffoldState = bottomSheetScaffoldState
            )
        } ?: SearchResultCommonFields(
            model = model,
            customPadding = AirlineDimens.noMargin,
            selectedBrandName = selectedBrandName,
            availableBrands = availableBrands,
            showSpacedTiles = ifShowSpacedTiles,
            content = content,
            topDisclaimerText = model.response.disclaimerText
                ?: getTopShopDisclaimerText(tripType, baggageDisclaimerURL),
            searchResultsAppBarHeight = searchResultsAppBarHeight,
            onPriceDifferenceValueChanged = onPriceDifferenceValueChanged,
            callCheckoutForShop = callCheckoutForShop,
            bookingFlow = bookingFlow
        )
    }
}

// Builds one search result: price difference text, trip type, the flight display
// card and the brand price buttons for its fares.
@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun SearchResultsView(
    model: FlightDisplayCardModel,
    brand: FlightSearchResultsBrand?,
    viewModel: FlightSearchResultsViewModel,
    itineraryId: Int,
    callCheckoutForShop: (Link) -> Unit,
    bookingFlow: BookingFlow
) {
    // One expanded flag per result. It is shared by ExpandableHeaderView, ExpandableView,
    // MerchExpandableContent, the miles label, the header view and FlightDisplayCard, so they all
    // open and close together.
    val isExpanded = remember { mutableStateOf(false) }
    // The expanded and the collapsed card each remember their own rounded-corners state.
    val roundedCorners = if (isExpanded.value) {
        // This runs in composition, so trackDrawerClick is called on every recomposition while the
        // drawer is expanded, not once per tap.
        viewModel.trackDrawerClick(model.selectedBrand.orEmpty())
        remember { mutableStateOf(false) }
    } else {
        remember { mutableStateOf(true) }
    }

    Column(
        modifier = Modifier.padding(
            horizontal = AirlineDimens.mediumPadding,
            vertical = AirlineDimens.xSmallMargin
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The first element of the selected price difference option is used as a key into
        // per-fare-type maps. Example: with key "X" and no "X" entry in mainDifferenceValues, the
        // single mainDifferenceValue is used; a null option or a null map gives the same fallback.
        val selectedFareType = viewModel.selectedPriceDifferenceOption.value?.first
        val mainDifferenceValue = selectedFareType?.let { fareType ->
            model.mainDifferenceValues?.get(fareType) ?: model.mainDifferenceValue
        } ?: model.mainDifferenceValue
        val alternativeDifferenceValue = selectedFareType?.let { fareType ->
            model.alternativeDifferenceValues?.get(fareType) ?: model.alternativeDifferenceValue
        } ?: model.alternativeDifferenceValue

        val context = LocalContext.current
        // Computed on every recomposition of this result, even when the view model does not
        // display the list; several branches below read it regardless.
        val goodBetterBestList = viewModel.getGoodBetterBestList(context, model)

        // Null unless the view model enables the list and it has at least one entry; only the
        // alternative price text below reads this filtered value.
        val goodBetterBestListForUI =
            if (viewModel.shouldDisplayGoodBetterBestList() && goodBetterBestList.isNotEmpty()) goodBetterBestList else null

        // Takes the alternative price of the first fare that is not sold out, if non-empty;
        // otherwise the model-level value, if non-empty; otherwise null. Example: entries [sold
        // out, available with ""] skip to the model value, because an empty string is rejected at
        // each step.
        val alternativeDifferenceValueForUI =
            goodBetterBestListForUI?.firstOrNull { it.isFareSoldOut == false }?.alternativeDifferenceValue?.takeIf { it.isNotEmpty() }
                ?: alternativeDifferenceValue?.takeIf { it.isNotEmpty() }

        // The view model's trip type from the upsell response wins. Otherwise the RESHOP and
        // SAME_DAY_TRAVEL flows use the model's brandSubText, which may be null, and every other
        // flow uses the fallback string resource.
        val tripType = viewModel.getTripType(model.upsellResponse) ?: if (bookingFlow == BookingFlow.RESHOP || bookingFlow == BookingFlow.SAME_DAY_TRAVEL) model.brandSubText else stringResource(
            ResourceIds3.tripTypeFallback
        )

        // The card-in-list mode applies only to the SHOP flow, even when the view model enables
        // the good/better/best list.
        val shouldDisplayFareCardInGBB =
            viewModel.shouldDisplayGoodBetterBestList() && bookingFlow == BookingFlow.SHOP
        val flightDetailsFare = viewModel.getFlightDetailsFare(model)

        // In list mode a fare counts as available when the first entry has fares offered and not
        // all sold out, or when the list is empty and the model has no unavailable reason and is
        // not disabled. A non-empty list whose first entry fails the check gives false even if the
        // model fields allow the fare. Outside list mode only the model's reason and disable flag
        // decide.
        val isFareAvailable =
            if (shouldDisplayFareCardInGBB) {
                if (goodBetterBestList.firstOrNull()?.allFaresSoldOut == false && goodBetterBestList.firstOrNull()?.allFaresOffered == true) true
                else
                    if (goodBetterBestList.isEmpty() && model.unavailableFareReason.isNullOrBlank() && !model.shouldDisableFare) true else false
            } else
                model.unavailableFareReason.isNullOrBlank() && !model.shouldDisableFare

        // isSelected carries the availability computed above. The details handler passes the
        // list-mode fare in list mode and model.fare otherwise. The seats handler does nothing
        // when the model has no seat map link.
        val flightDisplayCardModel = getChangeFlightModelFromSearchResult(
            model = model,
            isSelected = isFareAvailable,
            detailsButtonOnClick = {
                viewModel.onFlightDetailsLinkClicked(
                    model.trip,
                    if (shouldDisplayFareCardInGBB) flightDetailsFare else model.fare,
                    model.seatMapLink,
                    model.fareLink,
                    model,
                    itineraryId,
                    brand?.id.orEmpty()
                )
            },
            seatsButtonOnClick = { model.seatMapLink?.let { viewModel.onSeatsLinkClicked(it) } }
        )

        // The policy badge and header colors are computed once per recomposition and shared by
        // ExpandableHeaderView and both header views; the BrandPriceButton calls below compute the
        // colors again through a separate call.
        val policyBadge = viewModel.getPolicyBadges(model)
        val setBrandContent = setBrandPriceButtonHeaderColors(
            viewModel.shouldDisplayGoodBetterBestList(),
            goodBetterBestList,
            model,
            brand,
            policyBadge
        )
        // The footer takes exactly one of four branches in order. First, list mode with more than
        // one entry: an expandable drawer, or a button showing the unavailable reason. Second,
        // list mode with exactly one entry that has fares offered and not all sold out: a single
        // price button. Third, no unavailable reason or a disabled fare: a price button.
        // Otherwise, a disabled button with the reason.
        FlightDisplayCard(
            flightDisplayCardDataModel = flightDisplayCardModel,
            footerContent = {
                if (shouldDisplayFareCardInGBB && goodBetterBestList.size > 1) {
                    // Same availability test as isFareAvailable: the first entry must not be all
                    // sold out and must have all fares offered. Either flag being null fails it.
                    if (goodBetterBestList.firstOrNull()?.allFaresSoldOut == false && goodBetterBestList.firstOrNull()?.allFaresOffered == true) {
                        // The first policy badge whose id equals the model's first fare badge id,
                        // and only when showPolicyBadge(model) is true; showPolicyBadge is
                        // evaluated again for each badge tested.
                        val matchingPolicyBadge = model.policyBadges.firstOrNull { badge ->
                            showPolicyBadge(model) && badge.id == model.fareBadges?.firstOrNull()
                        }
                        val hasNegotiatedFare =
                            model.negotiatedFareInd && model.negotiatedFareText?.isNotEmpty() == true
                        Column {
                            ExpandableHeaderView(
                                model,
                                viewModel.response.hasValidCobrandsCard,
                                setBrandContent,
                                goodBetterBestList.size > 1,
                                matchingPolicyBadge,
                                hasNegotiatedFare,
                                isExpanded,
                                goodBetterBestList
                            )
                            // Brand hex strings are parsed in order; a null brand or null colors
                            // gives an empty list.
                            val brandColors = brand?.colors
                                ?.map { ColorParser.parseHex(it) } ?: emptyList()
                            val borderColor = AirlineDimens.colors.cardBorder
                            val backgroundColor = AirlineDimens.colors.cardBackground
                            // The header has extra content when a badge, a negotiated fare or an ancillary message is shown.
                            val hasHeaderContent = matchingPolicyBadge != null || hasNegotiatedFare ||
                                !model.ancillaryMessage.isNullOrEmpty()
                            // The body invokes the composable returned by MerchExpandableContent
                            // with the current scope, and a null selection link is dropped before
                            // it reaches callCheckoutForShop. onStateChanged builds a fresh
                            // DrawerVisibilityChanged handler on each change and calls it with the
                            // new state.
                            ExpandableView(
                                isExpanded = isExpanded,
                                bodyContent = {
                                    MerchExpandableContent(
                                        goodBetterBestList,
                                        isExpanded,
                                        flightDisplayCardModel,
                                        viewModel
                                    ) { link -> link?.let(callCheckoutForShop) }(this)
                                },
                                headerContent = {
                                    brand?.let {
                                        // BrandPriceButtonContent returns a composable that is
                                        // invoked at once; with a null brand the drawer header has
                                        // no price content.
                                        BrandPriceButtonContent(
                                            tripType,
                                            model,
                                            it,
                                            viewModel,
                                            goodBetterBestList,
                                            isExpanded,
                                            mainDifferenceValue.orEmpty(),
                                            alternativeDifferenceValueForUI.orEmpty()
                                        )()
                                    }
                                },
                                onStateChanged = { DrawerVisibilityChanged(goodBetterBestList, viewModel)(it) },
                                roundedHeaderCorners = roundedCorners,
                                noRoundedTopCorners = hasHeaderContent,
                                headerBackgroundGradientColors = brandColors,
                                bodyBackgroundColor = backgroundColor
                            )
                        }
                    } else {
                        // Uses the first entry's reason, or the fallback string when the list's
                        // first entry or its reason is null. The button's click handler is empty,
                        // so tapping it selects nothing.
                        val unavailableFareReason =
                            goodBetterBestList.firstOrNull()?.unavailableFareReason
                                ?: stringResource(ResourceIds3.fareUnavailable)
                        SecondaryButton(text = unavailableFareReason) { }
                    }
                } else if (shouldDisplayFareCardInGBB && goodBetterBestList.size == 1 && goodBetterBestList.firstOrNull()?.allFaresSoldOut == false && goodBetterBestList.firstOrNull()?.allFaresOffered == true) {
                    // Despite its name this holds the first fare entry itself. Its already-parsed
                    // brand colors win; otherwise the brand's hex colors are parsed; otherwise the
                    // list is empty.
                    val firstBrandColor = goodBetterBestList.firstOrNull()
                    val brandColors = firstBrandColor?.brandColors?.map { it }
                        ?: (brand?.colors
                            ?.map { ColorParser.parseHex(it) } ?: emptyList())
                    val selectedBrand = model.selectedBrand.orEmpty()
                    val tripTypeText =
                        firstBrandColor?.tripType ?: ""

                    val shopType = viewModel.response.shopType ?: ""
                    val mainDiffValue = firstBrandColor?.mainDifferenceValue ?: ""
                    // Unlike the third branch, this miles label also receives the expanded state
                    // and the first entry that is not sold out.
                    val miles = viewModel.getMilesLabelForAwardCashPlusMiles(
                        isExpanded = isExpanded,
                        shopType = shopType,
                        mainDifference = mainDiffValue,
                        gbbData = goodBetterBestList.firstOrNull { !it.isFareSoldOut }
                    )
                    val alternativeDiff =
                        firstBrandColor?.alternativeDifferenceValue?.takeIf { it.isNotEmpty() }
                    val unavailableDescription = firstBrandColor?.unavailableFareReason

                    // Both parts must hold: a blank or null reason, and shouldDisableFare exactly
                    // false. With a null entry the second comparison is false, so the button is
                    // disabled.
                    val isAddEnabled =
                        firstBrandColor?.unavailableFareReason.isNullOrBlank() && firstBrandColor?.shouldDisableFare == false

                    // clearAndSetSemantics replaces the button's child semantics with one
                    // description built from the entry, and the merging semantics block marks the
                    // whole node as a Button.
                    val lg = Modifier.clearAndSetSemantics { brandPriceSemantics(model, firstBrandColor) }.semantics(true) { brandPriceMergeSemantics() }

                    // The header view is built with the list flag off; showHeader follows whether
                    // a header view came back.
                    val headerView = brandPriceButtonHeaderView(
                        searchResult = model,
                        hasValidCoBrandsCard = viewModel.response.hasValidCobrandsCard,
                        headerContentBackgroundColors = setBrandContent,
                        shouldDisplayGoodBetterList = false,
                        isExpanded = isExpanded
                    )
                    // A tap checks out with the first entry's selection link, and does nothing
                    // when that link is null.
                    BrandPriceButton(
                        modifier = lg,
                        brandName = selectedBrand,
                        brandSubText = tripTypeText,
                        mainDifferenceValue = miles,
                        alternativeDifferenceValue = alternativeDiff,
                        gradientColors = brandColors,
                        unavailableFareReason = unavailableDescription,
                        enabled = isAddEnabled,
                        onClickAction = { firstBrandColor?.selectionLink?.let(callCheckoutForShop) },
                        headerContent = headerView,
                        showHeader = headerView != null,
                        policyBadgingColors = setBrandPriceButtonHeaderColors(
                            viewModel.shouldDisplayGoodBetterBestList(),
                            goodBetterBestList,
                            model,
                            brand,
                            viewModel.getPolicyBadges(model)
                        )
                    )
                } else if (model.unavailableFareReason.isNullOrBlank() || model.shouldDisableFare) {
                    // Reached when the fare has no unavailable reason or is disabled; a disabled
                    // fare with a reason still gets a price button, only disabled.
                    val brandColors = brand?.colors
                        ?.map { ColorParser.parseHex(it) } ?: emptyList()

                    val selectedBrand = model.selectedBrand.orEmpty()
                    val shopType = viewModel.response.shopType

                    // Here the miles label gets only the shop type and the main difference,
                    // resolved for the selected fare type.
                    val miles = viewModel.getMilesLabelForAwardCashPlusMiles(
                        shopType = shopType ?: "",
                        mainDifference = mainDifferenceValue
                    )
                    val alternativeDiff =
                        alternativeDifferenceValue?.takeIf { it.isNotEmpty() }
                    val unavailableReason = model.unavailableFareReason
                    // False whenever shouldDisableFare is true, so a disabled fare shows its price
                    // but cannot be tapped.
                    val isAddEnabled =
                        model.unavailableFareReason.isNullOrBlank() && !model.shouldDisableFare

                    // The description uses the fare-type-resolved main and alternative values and
                    // the model's own reason, not values from the list entries.
                    val lg = Modifier.clearAndSetSemantics { brandPriceSemantics(model, mainDifferenceValue, alternativeDifferenceValue) }.semantics(true) { brandPriceMergeSemantics() }

                    val headerView = brandPriceButtonHeaderView(
                        searchResult = model,
                        hasValidCoBrandsCard = viewModel.response.hasValidCobrandsCard,
                        headerContentBackgroundColors = setBrandContent,
                        shouldDisplayGoodBetterList = shouldDisplayFareCardInGBB && goodBetterBestList.size > 1,
                        isExpanded = isExpanded
                    )
                    BrandPriceButton(
                        modifier = lg,
                        brandName = selectedBrand,
                        brandSubText = tripType.orEmpty(),
                        mainDifferenceValue = miles,
                        alternativeDifferenceValue = alternativeDiff,
                        gradientColors = brandColors,
                        unavailableFareReason = unavailableReason,
                        enabled = isAddEnabled,
                        onClickAction = { onFareSelected(viewModel, model) },
                        headerContent = headerView,
                        showHeader = headerView != null,
                        policyBadgingColors = setBrandPriceButtonHeaderColors(
                            viewModel.shouldDisplayGoodBetterBestList(),
                            goodBetterBestList,
                            model,
                            brand,
                            viewModel.getPolicyBadges(model)
                        )
                    )
                } else {
                    // Only reached with a non-blank reason and a fare that is not disabled; the
                    // button is disabled and its click handler is empty.
                    SecondaryButton(text = model.unavailableFareReason, enabled = false) { }
                }
            },
            onClick = {
                if (!shouldDisplayFareCardInGBB) {
                    if (model.unavailableFareReason.isNullOrBlank() && !model.shouldDisableFare)
                        onFareSelected(viewModel, model)
                }
            },
            isExpanded = isExpanded,
            gbbList = goodBetterBestList,
            isMerchEnabled = viewModel.shouldDisplayGoodBetterBestList()
        )
    }
}

/** The price button is read as one item: the brand, the price and, when there is one, why it is unavailable. */
private fun SemanticsPropertyReceiver.brandPriceSemantics(model: FlightDisplayCardModel, fare: FlightFareMerchCardModel?) {
    // Nulls are removed first, then blank strings, and the rest are joined with commas. Example:
    // brand "Main", price "$120", no alternative, reason "" gives "Main, $120".
    contentDescription = listOfNotNull(model.selectedBrand, fare?.mainDifferenceValue, fare?.alternativeDifferenceValue, fare?.unavailableFareReason)
        .filter { it.isNotBlank() }
        .joinToString(", ")
}

/**
 * Variant for fares outside the list: the prices come from the caller and the reason comes from
 * the model.
 */
private fun SemanticsPropertyReceiver.brandPriceSemantics(
    model: FlightDisplayCardModel,
    mainDifferenceValue: String?,
    alternativeDifferenceValue: String?
) {
    contentDescription = listOfNotNull(model.selectedBrand, mainDifferenceValue, alternativeDifferenceValue, model.unavailableFareReason)
        .filter { it.isNotBlank() }
        .joinToString(", ")
}

/**
 * Applied with mergeDescendants, so screen readers treat the price button as one button-role item.
 */
private fun SemanticsPropertyReceiver.brandPriceMergeSemantics() {
    role = Role.Button
}

/**
 * Shows up to three shop-type options as a card toggle group, starting from the option that
 * matches the response's current shop type. Choosing a different option calls onShopTypeSelection;
 * choosing the current one does nothing.
 */
@Composable
internal fun SortToggleView(model: FlightSearchResultsViewModel) {
    // Container for the toggle button group
    Column(
        modifier = Modifier.padding(all = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val shopTypeOptions = model.response.shopTypeOptions
        // Index of the first option matching the current shop type, or -1 if none matches
        val initialSelectedIndex = run {
            // The loop breaks on the first match, so if several options share the current shop
            // type, the earliest index is chosen.
            var selectedIndex = -1

            for ((index, link) in shopTypeOptions.withIndex()) {
                if (model.response.shopType == link.linkRelation) {
                    selectedIndex = index
                    break
                }
            }

            selectedIndex
        }

        // Currently selected button option
        val selectedIndex = remember {
            mutableStateOf(initialSelectedIndex)
        }

        val buttonOptions = run {
            // A null description becomes an empty label. take keeps the original order, so a
            // button's index is also its index in shopTypeOptions, which the onClick lookup relies
            // on.
            val options =
                model.response.shopTypeOptions.map { shopTypeOption -> shopTypeOption.description ?: "" }
            // Take a max of 3 button options
            options.take(3)
        }

        // With no shop-type options the toggle group is skipped; the padded column is still
        // composed.
        if (buttonOptions.isNotEmpty()) {
            ToggleButtonGroup(
                ToggleButtonGroupViewModel(
                    buttonOptions = buttonOptions,
                    selectedIndex = selectedIndex,
                    toggleButtonGroupType = ToggleButtonGroupType.CARD,
                    onClick = { id ->
                        val link = model.response.shopTypeOptions[id]
                        if (model.response.shopType != link.linkRelation) {
                            // Compares the tapped option's relation with the current shop type, so
                            // re-tapping the active option starts no new selection.
                            model.onShopTypeSelection(link)
                        }
                    }
                ))
        }
    }
}

/**
 * Shows the top disclaimer with tappable links opened through the platform URI handler; unlike the
 * bottom disclaimer it pads only the sides and the bottom.
 */
@Composable
internal fun TopDisclaimerText(rawText: String) {
    val uriHandler = LocalUriHandler.current
    Column(
        modifier = Modifier
            .padding(horizontal = AirlineDimens.mediumPadding)
            .padding(bottom = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val style = AirlineDimens.fonts.body.copy(lineHeight = 16.sp)

        attributedText(
            text = rawText,
            style = style,
            onClick = { link ->
                uriHandler.openUri(link)
            }
        )
    }
}

/**
 * Two slim banners with index "0" and "1". Only the first is marked priority. Colors are
 * hex strings without a leading '#'.
 */
internal fun createBannerContents() =
    listOf(
        BannerContent(
            backgroundColorHex = "FFFCF6",
            bannerImage = ContentImageModel("/content/dam/skyway-content-api/sprites/mobile/Compare_Chart_MainCabin_icon@3x.png"),
            descriptionText = "The value of purchased seat upgrades for changed flights may be issued as an eCredit.",
            bannerImageText = "Upgrade Value Returned",
            bannerIndex = "0",
            bannerLink = BannerContentLink(
                url = "https://www.skyway.example",
                text = "Learn More"
            ),
            borderColorHex = "99763F",
            headerText = "Your Previous Seat Upgrade Value May Be Returned as an eCredit",
            isPriority = true,
            templateType = TargetResponse.TemplateType.TYPE_SLIM_BANNER
        ),
        BannerContent(
            backgroundColorHex = "FFFCF6",
            bannerImage = ContentImageModel("/content/dam/skyway-content-api/sprites/rsb_brandfeatures/change flight.svg"),
            descriptionText = "Credit from your original flights will be applied to the cost of your new flights",
            bannerImageText = "No change fee",
            bannerIndex = "1",
            bannerLink = BannerContentLink(
                url = "https://www.skyway.example",
                text = "Learn More"
            ),
            borderColorHex = "99763F",
            headerText = "There\u2019s No Fee To Change Your Flights",
            isPriority = false,
            templateType = TargetResponse.TemplateType.TYPE_SLIM_BANNER
        )
    )

/**
 * Three fixed strings passed by position; the third embeds links in square-bracket text followed
 * by a parenthesised URL.
 */
internal fun createContent(): FlightSearchResultsContent =
    FlightSearchResultsContent(
        "Outbound",
        "Price differences are per passenger",
        "Price difference includes taxes and fees. [Baggage](https://www.skyway.example) fees may apply. Services and amenities may [vary](https://www.skyway.example). \u201cBest Match\u201d may list Skyway-operated flights first."
    )

private fun getBannerLink(bannerContentLink: BannerContentLink): BannerLink? {
    val text = bannerContentLink.text?.takeIf { it.isNotBlank() } ?: return null
    val url = bannerContentLink.url?.takeIf { it.isNotBlank() }?.let {
        if (!it.startsWith(HTTP_PROTOCOL, ignoreCase = true)) {
            // Relative links are resolved against the environment's base URL
            DeltaApplication.environmentsManager?.getCdnUrl()?.let { baseUrl -> baseUrl + bannerContentLink.url } ?: ""
        }
        else it
    } ?: return null
    return BannerLink(text, url)
}

/**
 * Parses only the first hex string; an empty list or an empty first entry gives null. Example:
 * ["", "FF0000"] gives null, since the second entry is never looked at.
 */
internal fun getBrandColors(brandColor: List<String>): Color? {
    return brandColor.takeIf { it.isNotEmpty() && it.first().isNotEmpty() }
        ?.let { brandList ->
            ColorParser.parseHex(brandList.first())
        }
}

/**
 * Maps a search result into the display card's data model: null departure and arrival times become
 * empty strings, and the duration and flight number are formatted with the current context. The
 * button handlers are wrapped in new lambdas.
 */
@Composable
internal fun getChangeFlightModelFromSearchResult(
    model: FlightDisplayCardModel,
    isSelected: Boolean,
    detailsButtonOnClick: () -> Unit,
    seatsButtonOnClick: () -> Unit
): FlightDisplayCardDataModel  {
    val context = LocalContext.current
    return FlightDisplayCardDataModel(
        flightNumber = createFlightNumber(context, model.flightSegments),
        origin = model.origin,
        destination = model.destination,
        arrivalDate = model.arrivalDate,
        departureTime = model.departure ?: "",
        arrivalTime = model.arrival ?: "",
        layovers = model.layovers,
        isRedEye = model.isRedEye,
        isSelected = isSelected,
        totalDuration = getFormattedDuration(model.totalTime, context),
        flagBadges = model.badges,
        detailsButtonText = stringResource(ResourceIds.details_button_label),
        seatsButtonText = stringResource(ResourceIds.seats_button_label),
        startingAncillaryList = model.startingAncillaryList,
        isOriginalFlight = model.isOriginalFlight,
        isCurrentFlight = model.isCurrentFlight,
        isStandby = model.isStandby,
        detailsButtonOnClick = { detailsButtonOnClick() },
        operatedBy = model.operatedBy,
        operatedByWithTrain = model.operatedByWithTrain,
        trainConnection = model.trainConnection,
        seatsButtonOnClick = { seatsButtonOnClick() },
        limitedAvailabilityContent = model.limitedAvailabilityContent,
        productCategoryCode = model.productCategoryCode,
        layoverDetails = model.layoverDetails
    )
}

val ICON_SIZE = 12.dp


/**
 * Builds a banner model from response banner content. The image URL is the CDN base URL followed
 * by the image's android path, and stays null if the environments manager or its CDN URL is null;
 * an IconItem is still created whenever the content has an image. Unlike getBannerLink, relative
 * link URLs are not prefixed here, and the link is dropped when its text or URL is blank. A banner
 * tap turns the BannerLink back into a BannerContentLink, passing the URL first and the title
 * second.
 */
@Composable
internal fun mapBannerContentToBannerModel(
    content: BannerContent,
    onBannerClick: (BannerContentLink) -> Unit
): BannerModel {

    // The image URL is only built when the CDN base URL is known
    val bannerImageUrlString = content.bannerImage?.let { bannerImage ->
        DeltaApplication.environmentsManager?.cdnUrl?.let { "$it${bannerImage.android}" }
    }

    return BannerModel(
        title = content.headerText,
        body = content.descriptionText.orEmpty(),
        // A link needs a non-blank text and a non-blank url; otherwise the banner has none.
        link = content.bannerLink?.let { link ->
            link.text?.takeIf { it.isNotBlank() }?.let { title ->
                link.url?.takeIf { it.isNotBlank() }?.let { BannerLink(title = title, urlString = it) }
            }
        },
        image = content.bannerImage?.let {
            IconItem(
                url = bannerImageUrlString,
                contentDescription = "",
                contentScale = ContentScale.Fit
            )
        },
        imageModifier = Modifier.size(dimensionResource(DimensionIds.banner_icon_size)),
        overrideImageTint = true,
        type = content.templateType.bannerType,
        backgroundColorString = content.backgroundColorHex,
        borderColorString = content.borderColorHex,
        action = { bannerLink: BannerLink ->
            onBannerClick(BannerContentLink(bannerLink.urlString, bannerLink.title))
        }
    )
}


/**
 * Returns one fixed badge.
 */
internal fun getSearchResultBadgesList() : List<FlightSearchResultsBadge> {
    return listOf(
        FlightSearchResultsBadge(
            badgeText = "Lie Flat Seats",
        )
    )
}

/**
 * The fixed preview response, built by the response's own preview constructor.
 */
internal fun getFlightSearchResultsResponse(): FlightSearchResultsResponse {

    return FlightSearchResultsResponse()
}

/**
 * Copies each brand's brandId in list order; duplicates are kept and an empty input gives an empty
 * list.
 */
internal fun getCompareExperienceBrandList(availableBrands: List<FlightSearchResultsBrand>): ArrayList<String> {
    val brandList = ArrayList<String>()
    availableBrands.forEach { brandList.add(it.brandId) }
    return brandList
}

/**
 * Builds a travel-policy request with one BusinessTrip; the destination airport is passed first
 * and the origin second. Null codes, currency and trip type become empty strings, and the
 * agreement and account values come from shared preferences with an empty default.
 */
internal fun getCorporateTravelPolicyModel(
    response: FlightSearchResultsResponse,
    sharedPref: SharedPreferenceStore,
): CorporateTravelPolicyModel {
    val departureAirport = Airport(response.originAirportCode ?: "")
    val arrivalAirport = Airport(response.destinationAirportCode ?: "")
    val businessTrip = BusinessTrip(arrivalAirport, departureAirport)
    val businessTrips = ArrayList<BusinessTrip>()
    businessTrips.add(businessTrip)
    return CorporateTravelPolicyModel(
        agreementId = sharedPref.getString("AgreementIdForTravelPolicy", ""),
        agreementTypeCode = sharedPref.getString(
            "AgreementTypeCodeForTravelPolicy",
            ""
        ),
        currencyCode = response.currencyCode ?: "",
        originDestinationTripList = businessTrips,
        tripType = response.tripType ?: "",
        skymilesNumber = sharedPref.getString("AccountNumberForTravelPolicy", ""),
    )
}

/**
 * True when the link relation equals either the shop type or the sort option, ignoring case;
 * "PRICE" matches "price".
 */
internal fun isSameSortAction(
    shopType: String,
    sortOption: String,
    linkRelation: String
): Boolean {
    return linkRelation.equals(shopType, ignoreCase = true) ||
            linkRelation.equals(sortOption, ignoreCase = true)
}

/**
 * Does nothing when the result has no fare link; otherwise passes the result and its link to the
 * view model.
 */
internal fun onFareSelected(
    viewModel: FlightSearchResultsViewModel,
    searchResult: FlightDisplayCardModel
) {
    searchResult.fareLink?.let {
        viewModel.onFlightSelected(searchResult, it)
    }}

/**
 * Picks the two header colors for a price button, first match wins: a sold-out first fare in list
 * mode with no badge, then an ancillary message, then a policy badge, then the theme default.
 * Every branch returns two equal colors. The mixedCabinPresent argument receives the view model's
 * list flag at every call in this document.
 */
@Composable
internal fun setBrandPriceButtonHeaderColors(
    mixedCabinPresent: Boolean,
    fareOptions: List<FlightFareMerchCardModel>,
    searchResult: FlightDisplayCardModel,
    searchResultsBrand: FlightSearchResultsBrand?,
    badgeInfo: BadgeInfo?
): List<Color> {
    val firstFareOption = fareOptions.firstOrNull()
    // True only with list mode on, no badge info and a first fare option that is known to be sold
    // out; an empty list leaves it false.
    val showSoldOutMixedCabin = mixedCabinPresent &&
            badgeInfo == null &&
            firstFareOption?.isFareSoldOut == true

    return when {
        // Sold-out mixed cabin cards take the brand color of the first fare option that is not sold out
        showSoldOutMixedCabin -> {
            // Get the first available brand color
            val firstAvailableBrandColor = fareOptions.firstOrNull { !it.isFareSoldOut }
                ?.brandColors?.firstOrNull()

            firstAvailableBrandColor?.let { color ->
                listOf(color, color)
            } ?: run {
                // If no available brand color is found, fall back to the theme color
                val gray = AirlineDimens.getColors().fallbackColor()
                listOf(gray, gray)
            }
        }

        !searchResult.ancillaryMessage.isNullOrEmpty() -> {
            // Only the brand's first hex color is parsed; a null brand, null colors or an empty
            // list fall back to the theme's fallback color.
            searchResultsBrand?.colors?.firstOrNull()?.let { colorHex ->
                val color = ColorParser.parseHex(colorHex)
                listOf(color, color)
            } ?: run {
                val defaultColor = AirlineDimens.getColors().fallbackColor()
                listOf(defaultColor, defaultColor)
            }
        }

        badgeInfo != null -> {
            // A null badge indicator is passed as an empty string to
            // getPolicyBadgeBackgroundColor.
            val backgroundColor = getPolicyBadgeBackgroundColor(badgeInfo.badgeIndicator ?: "")
            listOf(backgroundColor, backgroundColor)
        }

        else -> {
            listOf(
                AirlineDimens.getColors().defaultColor(),
                AirlineDimens.getColors().defaultColor()
            )
        }
    }
}
