package com.cynorix.mobile.android.booking.seatmap.lopa.view.model

import com.cynorix.mobile.android.booking.seatmap.services.model.BrandDetailsModel
import androidx.compose.runtime.MutableState
import com.cynorix.mobile.android.booking.seatmap.services.model.LopaImageSize
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatCabinsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel

/**
 * The LOPA seat map screen's content: the bottom of each cabin (in scaled dp, cabin order) with
 * the brands keyed by brand id, to name the cabin in view, and the seat map itself.
 */
data class LOPASeatMapModel(
    val cabinClassCoordinateBoundaries: List<Float>,
    val brandDetailsMap: Map<String, BrandDetailsModel>,
    val selectedSeat: MutableState<SeatColumnsModel?>,
    val seatCabins: List<SeatCabinsModel>,
    val baseSeatIconUrl: String,
    val planeImageUrl: String,
    val imageSizeMap: Map<String, LopaImageSize>,
    val passengerInitials: String,
    val backgroundPlaneImageSize: LopaImageSize,
    val onSeatClicked: ((SeatColumnsModel) -> Unit)?,
    val scaleFactor: Float
)
