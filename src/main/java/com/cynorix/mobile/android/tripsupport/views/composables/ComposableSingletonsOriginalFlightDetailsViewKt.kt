/*
 * Holds a composable lambda that renders OriginalFlightDetailsView with a default-constructed
 * FlightDetailsSectionUiState, passed by the flightDetailsSectionUiState parameter name.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.android.tripsupport.views.states.FlightDetailsSectionUiState

object ComposableSingletonsOriginalFlightDetailsViewKt {
    val originalFlightDetailsPreview: @Composable () -> Unit = {
        OriginalFlightDetailsView(
            flightDetailsSectionUiState = FlightDetailsSectionUiState()
        )
    }
}
