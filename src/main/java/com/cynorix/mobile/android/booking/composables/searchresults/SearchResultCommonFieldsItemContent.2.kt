package com.cynorix.mobile.android.booking.composables.searchresults

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.booking.viewmodel.FlightSearchResultsViewModel
import com.cynorix.mobile.android.core.domain.booking.flightchange.response.Link
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * This class is responsible for containing the lazy list item of the flight search results
 * which shows the button section for more results
 */
internal class ShowMoreResultsItem(
    private val showMoreResults: Link,
    private val viewModel: FlightSearchResultsViewModel
) {
    /**
     * Renders one lazy-list row holding only the show-more-results button, padded to match the
     * result cards. The link and view model are handed unchanged to ResultsFooterButtons.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val columnModifier = with(scope) {
            Modifier.padding(
                horizontal = AirlineDimens.mediumPadding,
                vertical = AirlineDimens.xSmallMargin
            )
        }

        Column(
            modifier = columnModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // buttonSection wraps the button so it takes that section's layout inside the
            // top-start aligned column.
            buttonSection {
                ResultsFooterButtons(showMoreResults, viewModel)()
            }
        }
    }
}
