package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.cynorix.mobile.android.booking.composables.brandselector.BrandSelectorView
import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

import kotlinx.coroutines.CoroutineScope

/**
 * Lazy list item that renders the fare brand selector.
 *
 * @param showSpacedTiles Whether the selector is laid out with spaced tiles.
 * @param availableBrands Brands rendered in the selector.
 * @param selectedBrandName State holding the currently selected brand.
 * @param searchResultsAppBarHeight State holding the search results app bar height.
 * @param coroutineScope Coroutine scope used to scroll the pager to the selected brand.
 * @param pagerState Pager state scrolled to the selected brand.
 * @param isBrandSelectedByClick Flag marking that the brand was chosen by a tile click.
 */
internal class BrandSelectorItem(
    private val showSpacedTiles: MutableState<Boolean>,
    private val availableBrands: List<FlightSearchResultsBrand>,
    private val selectedBrandName: MutableState<FlightSearchResultsBrand?>,
    private val searchResultsAppBarHeight: MutableState<Float>,
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val isBrandSelectedByClick: MutableState<Boolean>
) {
    /**
     * Emits the brand selector layout.
     */
    @Composable
    fun LazyItemScope.Content() {
        Row(
            modifier = Modifier
                .padding(
                    horizontal = when(showSpacedTiles.value) {
                        true -> AirlineDimens.mediumPadding
                        false -> AirlineDimens.noMargin
                    }
                ),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            // Each composition builds a new handler, but they all share the same pagerState, brand
            // list and click flag, so a tile tap moves the one fare pager.
            BrandSelectorView(
                brands = availableBrands,
                selectedBrand = selectedBrandName,
                showSpacedTiles = showSpacedTiles,
                onClick = BrandSelectedHandler(
                    coroutineScope = coroutineScope,
                    pagerState = pagerState,
                    availableBrands = availableBrands,
                    isBrandSelectedByClick = isBrandSelectedByClick
                ),
                searchResultsAppBarHeight = searchResultsAppBarHeight
            )
        }
    }
}
