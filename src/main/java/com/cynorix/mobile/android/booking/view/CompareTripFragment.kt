package com.cynorix.mobile.android.booking.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.activityViewModels
import com.cynorix.mobile.android.booking.composables.checkout.CompareTripView
import com.cynorix.mobile.android.booking.viewmodel.CompareTripViewModel
import com.cynorix.mobile.android.booking.viewmodel.ShopBookActivitySharedViewModel
import com.cynorix.mobile.android.core.commons.view.BaseComposeFragment

/**
 * The compare-trip modal of the flight-change checkout (ShopBookActivity.displayCompareTripModal):
 * the new itinerary's flight cards from the checkout answer beside the original trip's cards from
 * the search results, in trip order.
 */
class CompareTripFragment : BaseComposeFragment() {

    private val sharedViewModel: ShopBookActivitySharedViewModel by activityViewModels()

    @Composable
    override fun RootViewComposable() {
        val context = LocalContext.current
        val viewModel = remember {
            val changedCards = sharedViewModel.checkoutResponse.getItineraries(context)
            val originalCards = sharedViewModel.searchResultsResponse.getOriginalTrip(context)?.itineraries.orEmpty()
            CompareTripViewModel(
                changedCardModelData = changedCards,
                originalCardModelData = originalCards,
                // The dropdown holds the cards after the first; on a round trip that is the
                // return, named so when the return keeps its original flight.
                isUnchangedFlightAReturn = changedCards.size == 2 &&
                    NO_CHANGES_BADGE in changedCards[1].tripBadgeIdList
            )
        }
        CompareTripView(viewModel)
    }

    private companion object {
        const val NO_CHANGES_BADGE = "NO_CHANGES"
    }
}
