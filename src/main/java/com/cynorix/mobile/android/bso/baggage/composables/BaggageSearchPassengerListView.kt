/*
 * Shows a sectioned page listing passengers whose baggage can be tracked, with one row per entry
 * giving the full name and a track link, plus a search button below the card. Taps go out through
 * two callbacks: the track callback receives that row's tracking ids and last name, and the search
 * callback takes no arguments. The list is only read, never changed. A private preview draws the
 * view with four sample passengers and callbacks that do nothing.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.bso.baggage.R
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
private fun BaggagePassengerListPreview() {
    // Both callbacks are empty lambdas, so taps in the preview have no effect.
    BaggagePassengerListView(baggagePassengerListModel = previewPassengers(), {_,_->},{})
}

@Composable
fun BaggagePassengerListView(baggagePassengerListModel: ArrayList<BaggageTrackingDto>,
                             onNavigateToBaggageTrack: (List<String>, String) -> Unit,
                             onNavigateToBaggageSearch: () -> Unit,) {
    PageView {
        // The count is passed twice: once to choose the plural form and once as the format
        // argument, so four passengers gives the heading form for 4 with 4 filled in. An empty
        // list still draws the heading, the empty card and the search button.
        PageSectionView(pluralStringResource(R.plurals.passenger_count, baggagePassengerListModel.count(), baggagePassengerListModel.count())) {
            primaryCard{
                Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize), horizontalAlignment = Alignment.Start) {
                    baggagePassengerListModel.forEachIndexed{idx, it ->
                        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // As the only weighted child, the name takes whatever width the
                            // unweighted link leaves in the row.
                            Text(
                                text = stringResource(R.string.passenger_full_name, it.firstName, it.lastName),
                                modifier = Modifier.weight(0.7F),
                                style = AirlineDimens.fonts.body()
                            )
                            SizedNavigationLink(
                                stringResource(R.string.track_baggage),
                                NavigationLinkSize.REGULAR,
                            ) {
                                // The whole tracking-id list goes in one call with the last name,
                                // and the first name is not passed.
                                onNavigateToBaggageTrack(it.trackingIds, it.lastName)
                            }
                        }
                        // Dividers go only between rows. With four passengers, dividers follow
                        // indexes 0, 1 and 2, giving three in all and none after the last row.
                        if(idx != baggagePassengerListModel.count()-1){
                            PrimaryDivider()
                        }
                    }
                }
            }
            // The gap reuses the same dimension as the spacing between rows inside the card.
            Spacer(modifier = Modifier.height(height = AirlineDimens.smallIconSize))
            SecondaryButton(
                stringResource(R.string.search_baggage),
                onClick = {onNavigateToBaggageSearch()}
            )
        }
    }
}

/**
 * All four entries share one surname and one tracking id, and their last three fields are empty
 * strings and false.
 */
private fun previewPassengers() : ArrayList<BaggageTrackingDto> = arrayListOf(
    BaggageTrackingDto("Alex", "Sample", listOf("12345"), "", "", false),
    BaggageTrackingDto("Jamie", "Sample", listOf("12345"), "", "", false),
    BaggageTrackingDto("Sam", "Sample", listOf("12345"), "", "", false),
    BaggageTrackingDto("Riley", "Sample", listOf("12345"), "", "", false),

)
