package com.cynorix.mobile.android.tripsupport.views.states

import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse

/**
 * What the trip support screen shows: nothing yet, a load in progress, the trip (its cached PNR),
 * no trip stored for the confirmation number, or a failed load.
 */
sealed class TripSupportLandingUiState {
    object Initial : TripSupportLandingUiState()
    object Loading : TripSupportLandingUiState()
    object NoTrip : TripSupportLandingUiState()
    object Error : TripSupportLandingUiState()
    data class Success(val pnrResponse: GetPNRResponse) : TripSupportLandingUiState()
}
