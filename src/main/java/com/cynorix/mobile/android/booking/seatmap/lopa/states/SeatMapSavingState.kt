/*
 * Models the stages of a seat save: Saving while it runs, then Success carrying whichever response
 * applies or Error with a possibly null network error.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.states

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapFlightChangeResponseModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SaveSeatMapResponseModel

sealed class SeatMapSavingState {
    /**
     * Both responses default to null, so a Success may hold either one or neither.
     */
    data class Success(
        val response: SaveSeatMapResponseModel? = null,
        val responseForFlightChange: SaveSeatMapFlightChangeResponseModel? = null
    ) : SeatMapSavingState()
    data class Error(val error: NetworkError?) : SeatMapSavingState()
    object Saving : SeatMapSavingState()
}
