/*
 * Takes a further page of flight search results, passes it to the router with the view model's
 * current response, then has the host activity redraw the results.
 */
package com.cynorix.mobile.android.booking.view

import com.cynorix.mobile.android.booking.model.custom.FlightSearchResultsResponse
import com.cynorix.mobile.android.booking.navigationrouter.BookingNavigationRouter

internal class MoreSearchResultsHandler(
    private val router: BookingNavigationRouter,
    private val fragment: FlightSearchResultsFragment,
) : (FlightSearchResultsResponse) -> Unit {
    override fun invoke(moreResultResponse: FlightSearchResultsResponse) {
        // The router call comes before the redraw, so the activity shows the view model's response
        // after the new page has been handled. The redraw is skipped when the fragment is detached
        // or its host is not a ShopBookActivity.
        router.searchResults.showMoreSearchResults(
            moreResultResponse,
            fragment.flightSearchResultsViewModel.response,
        )
        (fragment.activity as? ShopBookActivity)?.displaySearchResults(
            fragment.flightSearchResultsViewModel.response,
        )
    }
}
