package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel

/**
 * Lazy list item that hosts the sort toggle.
 *
 * @param viewModel Flight search results view model controlling the sort action.
 */
internal class SortToggleItem(private val viewModel: FlightSearchResultsViewModel) {
    /**
     * Emits the sort toggle row.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The view model is handed through unchanged, so sort actions act on the shared results
        // state.
        SortToggleView(viewModel)
    }
}
