package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsUpdateTripViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink

/** The "modify flight" link of the trip details screen; hidden when the trip can't be changed. */
@Composable
fun TripDetailsUpdateTripView(viewModel: TripDetailsUpdateTripViewModel) {
    if (!viewModel.isVisible()) return
    val context = LocalContext.current
    NavigationLink(
        buttonText = stringResource(R.string.modify_flight),
        onClick = { viewModel.onChangeOrAddFlightClick(context) }
    )
}
