/*
 * States of a seat map load: Loading, then Success carrying the response, or Error whose network
 * error may be null.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.states

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatMapResponseModel

sealed class SeatMapViewState {
    data class Success(val response: SeatMapResponseModel) : SeatMapViewState()
    data class Error(val error: NetworkError? = null) : SeatMapViewState()
    object Loading : SeatMapViewState()
}
