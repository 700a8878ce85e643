/*
 * Draws a seat map by stacking a background plane image and then each seat that has a known icon
 * size in one Box, so the seats draw over the image. The Box fills the parent's height and takes
 * the widest child's intrinsic width. Each seat's icon size comes from a size map keyed by the
 * seat's icon key. Passenger initials, the selected seat, the click callback and the scale factor
 * are passed unchanged to every SeatView. A preview builds the model from mock response data.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.SeatMapContentModel
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.SeatModel
import com.cynorix.mobile.android.booking.seatmap.services.model.LopaImageSize
import com.cynorix.mobile.library.compose.composables.elements.PrimaryImage
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

@Composable
fun SeatMapContentView(model: SeatMapContentModel) {
    // IntrinsicSize.Max sizes the Box to its widest child's maximum intrinsic width instead of
    // stretching it to the parent's width.
    Box(
        modifier = Modifier
            .fillMaxHeight()
            .width(IntrinsicSize.Max)
    ) {
        SeatMapBackgroundPlaneImageView(
            imageUrl = model.planeImageUrl,
            imageSizing = model.backgroundPlaneImageSize
        )
        // Seats are visited cabin by cabin, then row by row, in list order, and later seats draw
        // over earlier ones where they overlap. The labelled return@forEach leaves only the
        // innermost lambda, so a missing size skips that one seat while the rest of the row still
        // draws.
        model.seatCabins.forEach { cabin ->
            cabin.seatRowsModelList.forEach { row ->
                row.seatColumnsList.forEach { seat ->
                    // Seats without a known icon size are not drawn
                    val seatIconSize = model.imageSizeMap[seat.seatIconKey] ?: return@forEach
                    // A new SeatModel is built for each seat on every recomposition, and the same
                    // selectedSeat object reaches every seat.
                    SeatView(
                        model = SeatModel(
                            seat = seat,
                            baseIconUrl = model.baseSeatIconUrl,
                            iconSize = seatIconSize,
                            passengerInitials = model.passengerInitials,
                            selectedSeat = model.selectedSeat,
                            onSeatClicked = model.onSeatClicked,
                            scaleFactor = model.scaleFactor
                        )
                    )
                }
            }
        }
    }
}

@Composable
private fun SeatMapBackgroundPlaneImageView(imageUrl: String, imageSizing: LopaImageSize) {
    // The Column fills the Box and keeps the plane image at the top, centred horizontally.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The box size in dp is taken directly from LopaImageSize; for example, width 360 and
        // height 1200 give a 360 by 1200 dp box. FillWidth scales the image to that width while
        // keeping its aspect ratio, so the drawn height can differ from the box height.
        PrimaryImage(
            model = IconItem(
                url = imageUrl,
                contentDescription = stringResource(id = ResourceIds3.plane_image_description)
            ),
            modifier = Modifier.size(width = imageSizing.width.dp, height = imageSizing.height.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}

/**
 * Loads mock seat map data through the current context and renders the view inside AirlineTheme.
 */
@Composable
private fun SeatMapContentViewPreview() {
    val context = LocalContext.current
    val seatMapResponseModel = PreviewData.getSeatMapMockResponse(context)
    val seatCabins =
        seatMapResponseModel.seatMapDetailsModel.mainDeckModel.seatCabinsList
    val imageSizeMap = seatMapResponseModel.seatMapDetailsModel.seatImageSizeMap
    AirlineTheme {
        // selectedSeat starts as remembered null state, so no seat is selected and the value
        // survives recomposition.
        SeatMapContentView(
            model = SeatMapContentModel(
                seatCabins = seatCabins,
                selectedSeat = remember { mutableStateOf(null) },
                baseSeatIconUrl = "https://test.airline.example/content/dam/lopa/mobile-icons/lopapoc/",
                planeImageUrl = "https://test.airline.example/" + seatMapResponseModel.seatMapDetailsModel.mainDeckModel.lopaMobileImage,
                imageSizeMap = imageSizeMap,
                passengerInitials = "MS",
                backgroundPlaneImageSize = seatMapResponseModel.seatMapDetailsModel.mainDeckModel.lopaMobileImageSize.adjusted(
                    1f
                ),
                scaleFactor = 1f,
                onSeatClicked = {}
            )
        )
    }
}
