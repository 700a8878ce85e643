package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.material.rememberBottomSheetState
import androidx.compose.runtime.Composable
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
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import dimens.DimensionIds

/**
 * Shows the results in a bottom-sheet scaffold with the original trip as sheet content when there
 * is one, and otherwise shows the results alone.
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
        // Remembered without keys, so a later change to brand does not reselect the brand after
        // the first composition.
        val brandId = brand?.id
        val selectedBrand =
            model.response.availableBrands.takeIf { it.any { availableBrand -> availableBrand.id == brandId } }
                ?.find { it.id == brandId }
        if (selectedBrand != null) mutableStateOf<FlightSearchResultsBrand?>(selectedBrand) else mutableStateOf(
            model.selectedFareBrand
        )
    }

    val context = LocalContext.current

    val originalTrip = model.response.getOriginalTrip(context)
    val availableBrands = model.response.availableBrands

    // Runs on every recomposition, not only once.
    model.isRefreshSearchTriggered = isSessionRefresh
    val bottomSheetScaffoldState = rememberBottomSheetScaffoldState(
        bottomSheetState = rememberBottomSheetState(
            initialValue = BottomSheetValue.Collapsed
        )
    )

    // Keeps the view model in sync with the bottom sheet's collapsed or expanded state
    LaunchedEffect(key1 = Unit) {
        // Reading the progress fraction makes the flow emit on each drag step; snapshotFlow drops
        // equal consecutive values, so it emits only when the fraction changes. The effect is
        // keyed on Unit, so it starts once and stays for the whole composition.
        snapshotFlow {
            Pair(bottomSheetScaffoldState.bottomSheetState.progress, false)
        }.collect {
            if (bottomSheetScaffoldState.bottomSheetState.isCollapsed) {
                model.onSlideTypeChange(SlideType.COLLAPSE)
            } else model.onSlideTypeChange(SlideType.EXPAND)
            // The map is visible only while the sheet is collapsed.
            model.mapVisibleState.value = (bottomSheetScaffoldState.bottomSheetState.isCollapsed)
        }
    }

    val ifShowSpacedTiles = remember { mutableStateOf(false) }

    val content: FlightSearchResultsContent = model.response.getContent(context)

    val searchResultsAppBarHeight = remember { mutableStateOf(0f) }
    AirlineTheme {
        // With no original trip there is no bottom sheet, and a missing disclaimer falls back to
        // getTopShopDisclaimerText instead of an empty string.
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
