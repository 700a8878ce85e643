package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState

import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles brand tile click events for the Flight Search Results.
 *
 * When a brand tile is clicked this handler:
 * 1. Launches a scroll of the pager to the page of the selected brand.
 * 2. Sets [isBrandSelectedByClick] to true.
 *
 * @param coroutineScope Scope used to launch the pager scroll.
 * @param pagerState Horizontal pager state controlling the fare page.
 * @param availableBrands Ordered list of available fare brands.
 * @param isBrandSelectedByClick Flag marking that the brand was chosen by a click.
 */
internal class BrandSelectedHandler(
    private val coroutineScope: CoroutineScope,
    private val pagerState: PagerState,
    private val availableBrands: List<FlightSearchResultsBrand>,
    private val isBrandSelectedByClick: MutableState<Boolean>
) : (FlightSearchResultsBrand) -> Unit {
    /**
     * Invoked when a brand tile is selected; scrolls the pager and flags the selection as user-driven.
     *
     * @param newBrand Brand chosen by the user.
     */
    override fun invoke(newBrand: FlightSearchResultsBrand) {
        // launch returns at once without waiting for the scroll, so the flag below is set before
        // the pager has moved.
        coroutineScope.launch {
            ScrollToBrandPage(pagerState, availableBrands, newBrand).scroll()
        }
        // Marks the next page change as coming from a tile click rather than a swipe on the pager.
        isBrandSelectedByClick.value = true
    }
}
