/*
 * Wraps the my-trips list view in a class whose invoke is composable, keeping the view model and
 * click callback it passes on.
 */
package com.cynorix.mobile.android.itineraries

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.itineraries.mytrips.composables.MyTripsListView
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.MyTripsListViewModel

internal class MyTripsInflaterInflate1(
    private val myTripsListViewModel: MyTripsListViewModel,
    private val onClickTripsListItem: (String) -> Unit
) {
    @Composable
    operator fun invoke() {
        // tripsList is always given empty here; clicks go straight to the stored callback with
        // their String.
        MyTripsListView(
            mytripsListViewModel = myTripsListViewModel,
            tripsList = emptyList(),
            onClick = onClickTripsListItem)
    }
}
