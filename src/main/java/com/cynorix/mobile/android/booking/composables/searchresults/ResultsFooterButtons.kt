/*
 * Renders the footer actions below the search results. Each button appears only when its own
 * condition holds, and each passes its tap to the view model. The see-more button needs a payload
 * on the link and hands that same link back on click. The modify-search button depends on a flag
 * in the view model's response.
 */
package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton

internal class ResultsFooterButtons(
    private val showMoreResults: Link,
    private val viewModel: FlightSearchResultsViewModel,
) {

    @Composable
    operator fun invoke() {
        showMoreResults.payload?.let {
            PrimaryButton(
                text = stringResource(id = ResourceIds3.see_more_results),
                onClick = { viewModel.onSeeMoreResultsClicked(showMoreResults) },
            )
        }
        // The two checks are independent, so both buttons, either one alone, or neither may
        // appear.
        if (viewModel.response.showModifySearch)
            SecondaryButton(
                text = stringResource(id = ResourceIds3.modify_search),
                onClick = { viewModel.onModifySearchClicked() },
            )
    }
}
