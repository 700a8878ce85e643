package com.cynorix.mobile.android.itineraries.mytrips.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.MyTripsListViewModel
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.UpcomingTripCardItem
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The my trips list: the trip count, then one card per upcoming trip. [tripsList] when given,
 * else the view model's trip cards. A tap on a card hands its confirmation number to [onClick].
 */
@Composable
fun MyTripsListView(
    mytripsListViewModel: MyTripsListViewModel,
    tripsList: List<UpcomingTripCardItem>,
    onClick: (String) -> Unit
) {
    val tripCards by mytripsListViewModel.tripCards.observeAsState(emptyList())
    val countLabel by mytripsListViewModel.countLabel.observeAsState("")
    val cards = tripsList.ifEmpty { tripCards.orEmpty() }
    LazyColumn(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumPadding)) {
        item {
            Text(text = countLabel.orEmpty(), style = AirlineDimens.getFonts().body())
        }
        items(cards) { card ->
            primaryCard(modifier = Modifier.clickable { onClick(card.recordLocator) }) {
                myTripsCardBodyView(card)
            }
        }
    }
}
