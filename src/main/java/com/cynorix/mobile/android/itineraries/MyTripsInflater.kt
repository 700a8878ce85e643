package com.cynorix.mobile.android.itineraries

import androidx.compose.ui.platform.ComposeView
import com.cynorix.mobile.android.itineraries.mytrips.viewmodel.MyTripsListViewModel

/**
 * Puts the my trips list (version 6) into the compose view of the my trips layout. A tap on a
 * trip card hands the trip's confirmation number to [onClickTripsListItem].
 */
class MyTripsInflater {

    fun inflate(
        composeView: ComposeView,
        myTripsListViewModel: MyTripsListViewModel,
        onClickTripsListItem: (String) -> Unit
    ) {
        val content = MyTripsInflaterInflate1(myTripsListViewModel, onClickTripsListItem)
        composeView.setContent { content() }
    }
}
