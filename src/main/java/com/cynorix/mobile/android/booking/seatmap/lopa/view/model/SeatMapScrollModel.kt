package com.cynorix.mobile.android.booking.seatmap.lopa.view.model

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.seatmap.services.model.LopaImageSize
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatCabinsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel

/**
 * SeatMapScrollView's content with the modifier it is placed with and the state of its scroll.
 */
data class SeatMapScrollModel(
    val modifier: Modifier,
    val selectedSeat: MutableState<SeatColumnsModel?>,
    val seatCabins: List<SeatCabinsModel>,
    val baseSeatIconUrl: String,
    val planeImageUrl: String,
    val imageSizeMap: Map<String, LopaImageSize>,
    val passengerInitials: String,
    val backgroundPlaneImageSize: LopaImageSize,
    val scrollState: ScrollState,
    val onSeatClicked: ((SeatColumnsModel) -> Unit)?,
    val scaleFactor: Float
)
