/*
 * Lays out search results as horizontal pages, one page for each available brand, and each page
 * lists every flight card priced under that page's brand. The caller owns the pager state, the
 * result list and the two selection flags, so this item reads and writes state the caller also
 * sees. Each card sends checkout through the supplied callback. While a page composes, it writes
 * false to the default-selection flag, and a drag on the pager clears the click-selection flag.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardModel
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.android.booking.navigationrouter.BookingFlow
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

internal class SearchResultPagerItem(
    private val viewModel: FlightSearchResultsViewModel,
    private val bookingFlow: BookingFlow,
    private val availableBrands: List<FlightSearchResultsBrand>,
    private val pagerState: PagerState,
    private val searchResult: MutableState<List<FlightDisplayCardModel>>,
    private val callCheckoutForShop: (Link) -> Unit,
    private val defaultSelectedBrandState: MutableState<Boolean>,
    private val isBrandSelectedByClick: MutableState<Boolean>,
) {

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The pager state counts availableBrands, so an empty brand list shows no pages. Swiping is off
        // only when the good-better-best list is shown in the SHOP flow.
        HorizontalPager(
            state = pagerState,
            userScrollEnabled = !viewModel.shouldDisplayGoodBetterBestList() || bookingFlow != BookingFlow.SHOP,
        ) { pageIndex ->
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start,
            ) {
                searchResult.value.forEachIndexed { index, flightDisplayCardModel ->
                    defaultSelectedBrandState.value = false
                    // The brand depends on the page, not the card: with three brands, page 1
                    // renders every card with availableBrands[1].
                    val flightSearchResultsBrand = availableBrands[pageIndex]
                    // itineraryId is the card's position in the result list, so the third card
                    // gets 2 on every page.
                    SearchResultsView(
                        model = flightDisplayCardModel,
                        brand = flightSearchResultsBrand,
                        viewModel = viewModel,
                        itineraryId = index,
                        callCheckoutForShop,
                        bookingFlow = bookingFlow,
                    )
                }
            }
            // A swipe clears the click-driven brand selection
            if (pagerState.interactionSource.collectIsDraggedAsState().value) {
                // This item only ever clears the flag; nothing here sets it back to true.
                isBrandSelectedByClick.value = false
            }
        }
    }
}
