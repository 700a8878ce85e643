/*
 * Sends a search result triggered by the timer straight to the host activity for display.
 */
package com.cynorix.mobile.android.booking.view

import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse

internal class SearchTimerResultHandler(
    private val fragment: FlightSearchResultsFragment,
) : (FlightSearchResultsResponse) -> Unit {
    /**
     * Nothing happens when the fragment is detached or hosted by another activity type.
     */
    override fun invoke(response: FlightSearchResultsResponse) {
        (fragment.activity as? ShopBookActivity)?.displaySearchResults(response)
    }
}
