package com.cynorix.mobile.android.booking.seatmap.lopa.view.model

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.seatmap.services.model.LopaImageSize
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel

/**
 * What SeatView draws for one seat: the column, where its icon is fetched from and how big it is,
 * the selection it compares with, and the click handler (null leaves the seat inert).
 */
data class SeatModel(
    val seat: SeatColumnsModel,
    val baseIconUrl: String,
    val iconSize: LopaImageSize,
    val passengerInitials: String,
    val selectedSeat: MutableState<SeatColumnsModel?>,
    val onSeatClicked: ((SeatColumnsModel) -> Unit)?,
    val scaleFactor: Float
)
