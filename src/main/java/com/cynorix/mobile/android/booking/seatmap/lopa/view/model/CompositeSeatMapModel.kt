package com.cynorix.mobile.android.booking.seatmap.lopa.view.model

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.seatmap.services.model.LopaImageSize
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatCabinsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel

/**
 * Everything CompositeSeatMapView hands on to its scroll view.
 */
data class CompositeSeatMapModel(
    val selectedSeat: MutableState<SeatColumnsModel?>,
    val seatCabins: List<SeatCabinsModel>,
    val baseSeatIconUrl: String,
    val planeImageUrl: String,
    val imageSizeMap: Map<String, LopaImageSize>,
    val passengerInitials: String,
    val backgroundPlaneImageSize: LopaImageSize,
    val scrollState: ScrollState,
    val scaleFactor: Float,
    val onSeatClicked: ((SeatColumnsModel) -> Unit)?
)
