package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.basemodule.flydeltaui.banners.BannerModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsContent
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import kotlinx.coroutines.launch
import preferences.SharedPreferenceStore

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
    // Both lists are rebuilt from bannerContents on every recomposition. Priority banners are kept
    // apart from the rest.
    val bannerListPriority: ArrayList<BannerModel> = ArrayList()
    val bannerList: ArrayList<BannerModel> = ArrayList()
    val sharedPref = SharedPreferenceStore.getInstance(context)
    val isMenuEnabled = sharedPref.getBoolean("CurrencyMiles", false)
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // Runs again whenever lastIndexItem changes, so the list scrolls back to that item after the
    // data is refreshed.
    LaunchedEffect(model.response.lastIndexItem) {
        scope.launch {
            scrollToLastIndex(model,listState)
        }
    }

    model.response.bannerContents.forEach { bannerContent ->
        val bannerModel = mapBannerContentToBannerModel(bannerContent) {
            model.onBannerLinkClicked(it)
        }
        if (bannerContent.isPriority) bannerListPriority.add(bannerModel) else bannerList.add(bannerModel)
    }

    var defaultSelectedBrandState by remember { mutableStateOf(true) }
    var isBrandSelectedByClick by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()
    // Start the pager on the selected brand, falling back to the first page
    val selectedBrandIndex = availableBrands.indexOfFirst { it.name == selectedBrandName.value?.name }.takeIf { it > 0 } ?: 0
    val pagerState = rememberPagerState(
        initialPage = selectedBrandIndex,
        initialPageOffsetFraction = 0f,
        pageCount = { availableBrands.size }
    )

    // Each time the pager settles on a new page, the matching brand is pushed to the model and
    // selection state. Keying on pagerState keeps one collector for the pager's lifetime.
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
        // The app bar is shown only once a departure date is known.
        if(model.departureDate.isNotEmpty()){
            FlightSearchResultsAppBar(model.getFlightSearchAppBarDetails{
                val response = model.response
                // A missing transactionId is passed as an empty string.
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
                SearchResultsHeaderItem(model, context, bannerList, bannerListPriority, content, onPriceDifferenceValueChanged)
            }

            if (topDisclaimerText != null) item { TopDisclaimerItem(topDisclaimerText) }

            // The sort toggle needs both the model's check and the "CurrencyMiles" preference,
            // which is off when it has never been stored.
            if(model.shouldDisplaySortToggleFilter() && isMenuEnabled) item{ SortToggleFilterItem(model) }

            // Keeps the brand tabs pinned while tiles and results scroll underneath. This is why
            // the function opts into ExperimentalFoundationApi.
            stickyHeader {
                StickyBrandHeader(showSpacedTiles, availableBrands, selectedBrandName, searchResultsAppBarHeight, coroutineScope, pagerState, isBrandSelectedByClick)
            }

            // The Basic Economy banner needs its own flag, and is hidden when "shop_merch_2" is on
            // and the flow is SHOP; in any other flow that flag does not matter.
            if (!(DeltaApplication.environmentsManager.isFeatureEnabled("shop_merch_2") && bookingFlow == BookingFlow.SHOP) &&
                DeltaApplication.environmentsManager.isFeatureEnabled("flight_search_basic_economy_banner")) {
                item { BasicEconomyBannerItem(selectedBrandName, model, availableBrands) }
            }

            item { BrandTilesItem(model, context, availableBrands, selectedBrandName, isMenuEnabled, defaultSelectedBrandState) }

            // With no brand selected, indexValue.toString() gives "null" and the id falls back to
            // "", so the lookup still runs with those keys.
            if (model.hasBrandResult(selectedBrandName.value?.indexValue.toString(),selectedBrandName.value?.id ?: "", context)) {
                val brandResults = mutableStateOf(model.getBrandList(selectedBrandName.value?.indexValue.toString() , selectedBrandName.value?.id ?: "", context))
                // Records on the response the brand whose results are listed below, so the model
                // sees the brand the user is viewing.
                model.response.selectedFareType = selectedBrandName.value
                item {
                    BrandResultsItem(model, bookingFlow, availableBrands, pagerState, brandResults, callCheckoutForShop, defaultSelectedBrandState, isBrandSelectedByClick)
                }
            }

            if (bottomDisclaimerText != null) item { BottomDisclaimerItem(bottomDisclaimerText) }

            model.response.seeMoreResults?.let{
                item{ SeeMoreResultsItem(it, model ) }
            }
        }
    }
}
