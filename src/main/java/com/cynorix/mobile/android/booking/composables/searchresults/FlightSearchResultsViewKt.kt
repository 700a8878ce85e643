/*
 * Shows flight search results as one scrolling Compose list built from a
 * FlightSearchResultsViewModel, with a brand pager for switching fare brands.
 * SearchResultCommonFields splits the response's banners into priority and regular lists, then
 * stacks the app bar above a lazy list of header, optional disclaimers and sort toggle, a pinned
 * brand selector, the results for the selected brand and a show-more item. The selected brand is
 * one MutableState shared by the brand selector, the pager and brandPageChanged; swiping the pager
 * writes it through a snapshotFlow on the current page. Two flags, default selection and selection
 * by tap, travel with it so each brand change is reported once with how it happened.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerListView
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.booking.composables.searchresults.subcomponents.MixedPassengerTripCostView
import com.cynorix.mobile.android.booking.model.custom.FlightSearchOriginalTripsInfo
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsContent
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.booking.viewmodel.MixedPassengerTripCostModel
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import kotlinx.coroutines.launch
import preferences.SharedPreferenceStore
import androidx.compose.foundation.lazy.LazyListState

// Builds the disclaimer for the given trip type; unknown or missing trip types give an empty text.
@Composable
internal fun getTopShopDisclaimerText(tripType: String?, destinationName: String): String {
        // When a trip type is known, it fills the shared disclaimerFormat with its own lead text
        // and the destination name; for example, "ROUND_TRIP" pairs roundTripDisclaimer with
        // destinationName.
        return tripType?.let {
            when (it) {
                "MULTICITY" -> stringResource(
                    ResourceIds3.disclaimerFormat,
                    stringResource(ResourceIds3.multiCityDisclaimer),
                    destinationName
                )
                "ROUND_TRIP" -> stringResource(
                    ResourceIds3.disclaimerFormat,
                    stringResource(ResourceIds3.roundTripDisclaimer),
                    destinationName
                )
                "ONE_WAY" -> stringResource(
                    ResourceIds3.disclaimerFormat,
                    stringResource(ResourceIds3.oneWayDisclaimer),
                    destinationName
                )
                else -> ""
            }
        } ?: ""
    }

@Composable
private fun FlightSearchResultsViewPreview() {
    // The preview uses a one-way sample with no brand and a no-op checkout callback.
    FlightSearchResultsView(
        model = FlightSearchResultsViewModel(getFlightSearchResultsResponse()),
        tripType = "ONE_WAY",
        brand = null,
        callCheckoutForShop = {},
        bookingFlow = BookingFlow.SHOP
    )
}

/**
 * Lays out the banners and a subheading, with a passenger cost selector in between when there is a
 * choice to make; originalTripsInfo only decides whether a subheading shows at all, while the text
 * itself comes from content.
 */
@Composable
private fun HeaderView(
    originalTripsInfo: FlightSearchOriginalTripsInfo?,
    bannerModels: List<BannerModel>,
    priorityBanners: List<BannerModel>,
    mixedPassengerTripCostOptions: Map<String, String>,
    content: FlightSearchResultsContent,
    selectedPriceDifferenceOption: MutableState<Pair<String, String>?>,
    onPriceDifferenceValueChanged: (String) -> Unit
) {
    // Links tapped inside the attributed subheading are opened through the platform URI handler.
    val urlHandler = LocalUriHandler.current
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .padding(AirlineDimens.mediumPadding)
    ) {
        BannerListView(priorityBanners, bannerModels)
        // A selector only makes sense with at least two options: a map of two entries shows the
        // cost view, while one or zero entries fall to the plain subheading below.
        if (mixedPassengerTripCostOptions.size > 1) {

            // Built on the same MutableState the view model holds, so the choice made in the view
            // is what isSelectedOptionTypeAllPassenger reads a few lines down.
            val mixedPassengerTripCostModel = MixedPassengerTripCostModel(
                passengers = mixedPassengerTripCostOptions,
                selectedPriceDifferenceOption = selectedPriceDifferenceOption
            )
            MixedPassengerTripCostView(
                model = mixedPassengerTripCostModel,
                onPriceDifferenceValueChanged = onPriceDifferenceValueChanged
            )

            originalTripsInfo?.run {
                // With the all-passenger option selected the heading switches to the
                // total-for-all-passengers text; any other option keeps the regular subheading.
                val subHeading =
                    if (mixedPassengerTripCostModel.isSelectedOptionTypeAllPassenger()) {
                        content.totalForAllPassengersSubHeading
                    } else {
                        content.subHeading
                    }
                attributedText(
                    text = subHeading, onClick = urlHandler::openUri, style = AirlineDimens.fonts.body
                )
            }
        } else {
            originalTripsInfo?.run {
                attributedText(
                    text = content.subHeading, onClick = urlHandler::openUri, style = AirlineDimens.fonts.body
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun SearchResultCommonFields(
    model: FlightSearchResultsViewModel,
    customPadding: Dp,
    selectedBrandName: MutableState<FlightSearchResultsBrand?>,
    availableBrands: List<FlightSearchResultsBrand>,
    showSpacedTiles: MutableState<Boolean>,
    content: FlightSearchResultsContent,
    topDisclaimerText: String? = null,
    bottomDisclaimerText: String? = null,
    searchResultsAppBarHeight: MutableState<Float>,
    onPriceDifferenceValueChanged: (String) -> Unit = {},
    callCheckoutForShop: (Link?) -> Unit,
    bookingFlow: BookingFlow){

    val context = LocalContext.current
    // Both lists are rebuilt on every recomposition and filled from the response's banner contents
    // below.
    val bannerListPriority: ArrayList<BannerModel> = ArrayList()
    val bannerList: ArrayList<BannerModel> = ArrayList()
    val sharedPref = SharedPreferenceStore.getInstance(context)
    // The sort toggle further down needs this stored flag, which defaults to false when it was
    // never saved.
    val isMenuEnabled = sharedPref.getBoolean("CurrencyMiles", false)
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Runs on first composition and again whenever lastIndexItem changes; the scroll is launched
    // into the remembered composition scope rather than the effect's own.
    LaunchedEffect(model.response.lastIndexItem) {
        scope.launch {
            scrollToLastIndex(model, listState)
        }
    }

    // Each banner's link clicks are routed to the view model, and isPriority decides which of the
    // two lists it joins.
    model.response.bannerContents.forEach { bannerContent ->
        val bannerModel = mapBannerContentToBannerModel(bannerContent) {
            model.onBannerLinkClicked(it)
        }
        if (bannerContent.isPriority) bannerListPriority.add(bannerModel) else bannerList.add(bannerModel)
    }

    // Starts true so the first page the pager reports is treated as the default selection, not a
    // user choice; the selector item sets the click flag when a brand is tapped.
    val defaultSelectedBrandState = remember { mutableStateOf(true) }
    val isBrandSelectedByClick = remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Start the pager on the selected brand, falling back to the first page
    val selectedBrandIndex = availableBrands.indexOfFirst { it.name == selectedBrandName.value?.name }.takeIf { it > 0 } ?: 0
    val pagerState = rememberPagerState(
        initialPage = selectedBrandIndex,
        initialPageOffsetFraction = 0f,
        pageCount = { availableBrands.size }
    )

    // Keyed on pagerState, so a single collector lives as long as the pager state; snapshotFlow
    // emits the initial page right away and then each new page, and every emission updates the
    // selected brand.
    LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect { page ->
                brandPageChanged(page,
                    model,
                    selectedBrandName,
                    availableBrands,
                    defaultSelectedBrandState,
                    isBrandSelectedByClick )
        }
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ){
        // The app bar is skipped when there is no departure date; its policy link passes a
        // corporate travel policy model and the transaction id, or an empty string when that id is
        // null.
        if(model.getDepartureDate().isNotEmpty()){
            FlightSearchResultsAppBar(model.getFlightSearchAppBarDetails{
                val response = model.response
                model.onViewPolicyDetailsClicked(getCorporateTravelPolicyModel(response, sharedPref),
                    model.response.transactionId ?: "")
            }, searchResultsAppBarHeight)
        }

        LazyColumn(
            modifier = Modifier
                .background(AirlineDimens.colors.backgroundColor)
                .padding(bottom = customPadding),
            state = listState
        ) {
            item {
                HeaderView(
                    model.response.getOriginalTrip(context),
                    bannerList,
                    bannerListPriority,
                    model.response.mixedPassengerTripCostOptions,
                    content,
                    model.selectedPriceDifferenceOption,
                    onPriceDifferenceValueChanged
                )
            }

            // Each optional section is added only when its text was supplied.
            if (topDisclaimerText != null) item { with(TopDisclaimerItem(topDisclaimerText)) { Content() } }

            // The sort toggle needs both the view model's own check and the stored preference.
            if(model.shouldDisplaySortToggleFilter() && isMenuEnabled) item { with(SortToggleItem(model)) { Content() } }

            // Pinned while scrolling so brands can be switched from anywhere in the list.
            stickyHeader {
                with(BrandSelectorItem(showSpacedTiles, availableBrands, selectedBrandName, searchResultsAppBarHeight, coroutineScope, pagerState, isBrandSelectedByClick)) { Content() }
            }

            // The brand label shows when the basic economy banner flag is on, unless the SHOP flow
            // also has shop_merch_2 on; for example, both flags on in the SHOP flow hide it, while
            // the same flags in another flow show it.
            if (!(DeltaApplication.environmentsManager.isFeatureEnabled("shop_merch_2") && bookingFlow == BookingFlow.SHOP) &&
                DeltaApplication.environmentsManager.isFeatureEnabled("flight_search_basic_economy_banner")) {
                item { with(BrandLabelItem(selectedBrandName, model, availableBrands)) { Content() } }
            }

            item { with(SearchResultCommonFieldsItemContent(model, context, availableBrands, selectedBrandName, isMenuEnabled, defaultSelectedBrandState)) { invoke() } }

            // With no brand selected, the nullable index becomes the string "null" and the id is
            // empty, so the lookup runs with those values.
            if (model.hasBrandResult(selectedBrandName.value?.indexValue.toString(),selectedBrandName.value?.id ?: "", context)) {
                // A fresh state holder is created each recomposition, holding the result list for
                // the current brand.
                val brandResults = mutableStateOf(model.getBrandList(selectedBrandName.value?.indexValue.toString() , selectedBrandName.value?.id ?: "", context))
                // Records the selected brand on the response during composition, so other readers
                // of the response see the fare type currently on screen.
                model.response.selectedFareType = selectedBrandName.value
                item {
                    SearchResultPagerItem(model, bookingFlow, availableBrands, pagerState, brandResults, callCheckoutForShop, defaultSelectedBrandState, isBrandSelectedByClick)(this)
                }
            }

            if (bottomDisclaimerText != null) item { BottomDisclaimerItem(bottomDisclaimerText)(this) }

            // Added only when the response offers more results.
            model.response.seeMoreResults?.let{
                item { ShowMoreResultsItem(it, model)(this) }
            }
        }
    }
}

/** Brings the result the list was showing before the data was refreshed back into view. */
private suspend fun scrollToLastIndex(model: FlightSearchResultsViewModel, listState: LazyListState) {
    // Jumps straight to the stored index without animation.
    listState.scrollToItem(model.response.lastIndexItem)
}

/**
 * The pager settled on page: that page's brand becomes the selected one, and the selection is
 * tracked as a tap or a swipe (the first, default selection sends nothing). The next page change
 * counts as a swipe again.
 */
private fun brandPageChanged(
    page: Int,
    model: FlightSearchResultsViewModel,
    selectedBrandName: MutableState<FlightSearchResultsBrand?>,
    availableBrands: List<FlightSearchResultsBrand>,
    defaultSelectedBrandState: MutableState<Boolean>,
    isBrandSelectedByClick: MutableState<Boolean>
) {
    // A page with no matching brand leaves the selection and both flags untouched.
    val brand = availableBrands.getOrNull(page) ?: return
    selectedBrandName.value = brand
    // The flags are read before being cleared below, so the report carries the values set for this
    // change.
    model.brandSelectionActionOmnitureCall(isBrandSelectedByClick.value, defaultSelectedBrandState.value, brand.name)
    isBrandSelectedByClick.value = false
    defaultSelectedBrandState.value = false
}
