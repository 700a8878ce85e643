package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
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
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.BrandPriceButton
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.cynorix.mobile.android.booking.v6.model.FlightFareMerchCardModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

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
    // One expanded flag drives the header, the expandable view, the price buttons and the card
    // itself.
    val isExpanded = remember { mutableStateOf(false) }
    // The expanded and the collapsed card each remember their own rounded-corners state.
    val roundedCorners = if (isExpanded.value) {
        viewModel.trackDrawerClick(model.selectedBrand.orEmpty())
        // Compose drops the state of the branch that leaves composition, so each expand starts
        // with square corners and each collapse with rounded ones.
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
        // The price-difference option the user picked selects which per-fare value is shown; with
        // no option picked, both values below are the model's single defaults.
        val selectedFareType = viewModel.selectedPriceDifferenceOption.value?.first
        // Falls back to the single value when the per-fare map is null or has no entry for the
        // picked fare type.
        val mainDifferenceValue = selectedFareType?.let { fareType ->
            model.mainDifferenceValues?.get(fareType) ?: model.mainDifferenceValue
        } ?: model.mainDifferenceValue
        val alternativeDifferenceValue = selectedFareType?.let { fareType ->
            model.alternativeDifferenceValues?.get(fareType) ?: model.alternativeDifferenceValue
        } ?: model.alternativeDifferenceValue

        val context = LocalContext.current
        val goodBetterBestList = viewModel.getGoodBetterBestList(context, model)

        // Null means callers fall back to the model's own fields; an empty list is treated like a
        // hidden one.
        val goodBetterBestListForUI =
            if (viewModel.shouldDisplayGoodBetterBestList() && goodBetterBestList.isNotEmpty()) goodBetterBestList else null

        // Takes the first item whose isFareSoldOut is false; an empty string there, or no such
        // item, falls back to the resolved alternative value, and an empty string that way gives
        // null.
        val alternativeDifferenceValueForUI =
            goodBetterBestListForUI?.firstOrNull { it.isFareSoldOut == false }?.alternativeDifferenceValue?.takeIf { it.isNotEmpty() }
                ?: alternativeDifferenceValue?.takeIf { it.isNotEmpty() }

        // The upsell response's trip type wins; without it, reshop and same-day travel show the
        // model's brand sub text and every other flow shows the fallback string.
        val tripType = viewModel.getTripType(model.upsellResponse) ?: if (bookingFlow == BookingFlow.RESHOP || bookingFlow == BookingFlow.SAME_DAY_TRAVEL) model.brandSubText else stringResource(
            ResourceIds3.tripTypeFallback
        )

        // The good-better-best fare card is used only in the shop flow, even when the list itself
        // is displayed.
        val shouldDisplayFareCardInGBB =
            viewModel.shouldDisplayGoodBetterBestList() && bookingFlow == BookingFlow.SHOP
        val flightDetailsFare = viewModel.getFlightDetailsFare(model)

        val isFareAvailable =
            if (shouldDisplayFareCardInGBB) {
                // With the fare card shown, the fare is available when the first list item is not
                // fully sold out and all its fares are offered, or when the list is empty and the
                // model itself has no unavailable reason and is not disabled. A non-empty list
                // whose first item fails the check is unavailable.
                if (goodBetterBestList.firstOrNull()?.allFaresSoldOut == false && goodBetterBestList.firstOrNull()?.allFaresOffered == true) true
                else
                    if (goodBetterBestList.isEmpty() && model.unavailableFareReason.isNullOrBlank() && !model.shouldDisableFare) true else false
            } else
                model.unavailableFareReason.isNullOrBlank() && !model.shouldDisableFare

        // Flight details get the fare from the good-better-best list in the shop card layout, and
        // the model's fare otherwise.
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

        val policyBadge = viewModel.getPolicyBadges(model)
        val setBrandContent = setBrandPriceButtonHeaderColors(
            viewModel.shouldDisplayGoodBetterBestList(),
            goodBetterBestList,
            model,
            brand,
            policyBadge
        )
        FlightDisplayCard(
            flightDisplayCardDataModel = flightDisplayCardModel,
            footerContent = {
                if (shouldDisplayFareCardInGBB && goodBetterBestList.size > 1) {
                    // Same check as in isFareAvailable, so this branch matches the card's
                    // available state.
                    if (goodBetterBestList.firstOrNull()?.allFaresSoldOut == false && goodBetterBestList.firstOrNull()?.allFaresOffered == true) {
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
                            // Brand colors are parsed from the brand's color strings; a null brand
                            // or null color list gives no colors.
                            val brandColors = brand?.colors
                                ?.map { ColorParser.parseHex(it) } ?: emptyList()
                            val borderColor = AirlineDimens.colors.cardBorder
                            val backgroundColor = AirlineDimens.colors.cardBackground
                            // The header has extra content when a badge, a negotiated fare or an ancillary message is shown.
                            val hasHeaderContent = matchingPolicyBadge != null || hasNegotiatedFare ||
                                !model.ancillaryMessage.isNullOrEmpty()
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
                        // Shows the first item's reason, or the generic unavailable text when it
                        // has none.
                        val unavailableFareReason =
                            goodBetterBestList.firstOrNull()?.unavailableFareReason
                                ?: stringResource(ResourceIds3.fareUnavailable)
                        SecondaryButton(text = unavailableFareReason) { }
                    }
                } else if (shouldDisplayFareCardInGBB && goodBetterBestList.size == 1 && goodBetterBestList.firstOrNull()?.allFaresSoldOut == false && goodBetterBestList.firstOrNull()?.allFaresOffered == true) {
                    // A single list item shows one price button instead of the expandable list;
                    // its own colors win over the brand's parsed colors.
                    val firstBrandColor = goodBetterBestList.firstOrNull()
                    val brandColors = firstBrandColor?.brandColors?.map { it }
                        ?: (brand?.colors
                            ?.map { ColorParser.parseHex(it) } ?: emptyList())
                    val selectedBrand = model.selectedBrand.orEmpty()
                    val tripTypeText =
                        firstBrandColor?.tripType ?: ""

                    val shopType = viewModel.response.shopType ?: ""
                    val mainDiffValue = firstBrandColor?.mainDifferenceValue ?: ""
                    // Miles are based on the first item that is not sold out, which may differ
                    // from the item whose values are shown.
                    val miles = viewModel.getMilesLabelForAwardCashPlusMiles(
                        isExpanded = isExpanded,
                        shopType = shopType,
                        mainDifference = mainDiffValue,
                        gbbData = goodBetterBestList.firstOrNull { !it.isFareSoldOut }
                    )
                    val alternativeDiff =
                        firstBrandColor?.alternativeDifferenceValue?.takeIf { it.isNotEmpty() }
                    val unavailableDescription = firstBrandColor?.unavailableFareReason

                    // A null first item makes this false, because shouldDisableFare is compared
                    // with false.
                    val isAddEnabled =
                        firstBrandColor?.unavailableFareReason.isNullOrBlank() && firstBrandColor?.shouldDisableFare == false

                    // Clearing child semantics makes the button read as one description built from
                    // the list item.
                    val lg = Modifier.clearAndSetSemantics { brandPriceSemantics(model, firstBrandColor) }.semantics(true) { brandPriceMergeSemantics() }

                    val headerView = brandPriceButtonHeaderView(
                        searchResult = model,
                        hasValidCoBrandsCard = viewModel.response.hasValidCobrandsCard,
                        headerContentBackgroundColors = setBrandContent,
                        shouldDisplayGoodBetterList = false,
                        isExpanded = isExpanded
                    )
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
                        showHeader = headerView != null && isFareBadgesAvailable(model),
                        policyBadgingColors = setBrandPriceButtonHeaderColors(
                            viewModel.shouldDisplayGoodBetterBestList(),
                            goodBetterBestList,
                            model,
                            brand,
                            viewModel.getPolicyBadges(model)
                        )
                    )
                } else if (model.unavailableFareReason.isNullOrBlank() || model.shouldDisableFare) {
                    // Reached when there is no unavailable reason or the fare is disabled; add is
                    // enabled only when there is no reason and the fare is not disabled, so a
                    // disabled fare still shows its price button with add turned off.
                    val brandColors = brand?.colors
                        ?.map { ColorParser.parseHex(it) } ?: emptyList()

                    val selectedBrand = model.selectedBrand.orEmpty()
                    val shopType = viewModel.response.shopType

                    // Unlike the single-item case, no expanded state or list item is passed here.
                    val miles = viewModel.getMilesLabelForAwardCashPlusMiles(
                        shopType = shopType ?: "",
                        mainDifference = mainDifferenceValue
                    )
                    val alternativeDiff =
                        alternativeDifferenceValue?.takeIf { it.isNotEmpty() }
                    val unavailableReason = model.unavailableFareReason
                    val isAddEnabled =
                        model.unavailableFareReason.isNullOrBlank() && !model.shouldDisableFare

                    // Spoken text uses the resolved values, not the alternative value picked from
                    // the list for the collapsed card.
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
                        showHeader = headerView != null && isFareBadgesAvailable(model),
                        policyBadgingColors = setBrandPriceButtonHeaderColors(
                            viewModel.shouldDisplayGoodBetterBestList(),
                            goodBetterBestList,
                            model,
                            brand,
                            viewModel.getPolicyBadges(model)
                        )
                    )
                } else {
                    // Only a non-blank reason on a fare that is not disabled gets here, so the
                    // text is never null.
                    SecondaryButton(text = model.unavailableFareReason, enabled = false) { }
                }
            },
            onClick = {
                if (!shouldDisplayFareCardInGBB) {
                    // Selecting the radio button does nothing in the shop card layout or for a
                    // fare that is unavailable or disabled.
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
    contentDescription = listOfNotNull(model.selectedBrand, fare?.mainDifferenceValue, fare?.alternativeDifferenceValue, fare?.unavailableFareReason)
        .filter { it.isNotBlank() }
        .joinToString(", ")
}

private fun SemanticsPropertyReceiver.brandPriceSemantics(
    model: FlightDisplayCardModel,
    mainDifferenceValue: String?,
    alternativeDifferenceValue: String?
) {
    contentDescription = listOfNotNull(model.selectedBrand, mainDifferenceValue, alternativeDifferenceValue, model.unavailableFareReason)
        .filter { it.isNotBlank() }
        .joinToString(", ")
}

private fun SemanticsPropertyReceiver.brandPriceMergeSemantics() {
    role = Role.Button
}
