/*
 * Pairs a destination card view model with an AirportModeResponse, so both travel together as one
 * value.
 */
package com.cynorix.mobile.android.mirivik.viewmodels

import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.DestinationCardViewModel
import com.cynorix.mobile.android.mirivik.models.AirportModeResponse

data class TripViewModelWithResponse(
    val tripViewModel: DestinationCardViewModel,
    val airportModeResponse: AirportModeResponse
)
