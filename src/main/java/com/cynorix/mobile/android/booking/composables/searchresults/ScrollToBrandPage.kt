/*
 * Scrolls a pager to the page at the brand's index in the ordered brand list, matching brands by
 * id.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.pager.PagerState

import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsBrand

internal class ScrollToBrandPage(
    private val pagerState: PagerState,
    private val availableBrands: List<FlightSearchResultsBrand>,
    private val newBrand: FlightSearchResultsBrand
) {
    /**
     * Scroll pager to newly selected brand.
     */
    suspend fun scroll() {
        // indexOfFirst returns -1 when no id matches.
        val index = availableBrands.indexOfFirst { it.id == newBrand.id }
        pagerState.scrollToPage(index)
    }
}
