package com.cynorix.mobile.android.booking.seatmap.lopa.view.model

import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.seatmap.services.model.LopaImageSize
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatCabinsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel

/**
 * What SeatMapContentView draws: the plane image with its size, and every seat of the cabins.
 */
data class SeatMapContentModel(
    val seatCabins: List<SeatCabinsModel>,
    val selectedSeat: MutableState<SeatColumnsModel?>,
    val baseSeatIconUrl: String,
    val planeImageUrl: String,
    val imageSizeMap: Map<String, LopaImageSize>,
    val passengerInitials: String,
    val backgroundPlaneImageSize: LopaImageSize,
    val onSeatClicked: ((SeatColumnsModel) -> Unit)?,
    val scaleFactor: Float
)
