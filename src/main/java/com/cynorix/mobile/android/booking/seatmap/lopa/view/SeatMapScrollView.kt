/*
 * Shows the seat map inside a full-size box that scrolls vertically, handing the scroll model's
 * cabin, selection, image and callback data on to the content view as a content model. A preview
 * builds one such scroll model from mock seat map data.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.SeatMapContentModel
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.SeatMapScrollModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 *  This view contains the scrollable content of the Seat Map.
 */
@Composable
fun SeatMapScrollView(
    model: SeatMapScrollModel
) {
    // The caller's modifier starts the chain, so its settings apply before the size, background
    // and scroll. The background comes before verticalScroll, so it fills the visible area and
    // stays put while the content scrolls. The scroll state comes from the model, so the caller
    // owns the offset.
    Box(
        modifier = model.modifier
            .fillMaxSize()
            .background(color = AirlineDimens.colors.background)
            .verticalScroll(
                state = model.scrollState
            ),
        contentAlignment = Alignment.TopCenter
    ) {
        // Arguments are passed by position, so their order must match the content model's
        // constructor; swapping two fields of the same type there would still compile.
        SeatMapContentView(
            SeatMapContentModel(
                model.seatCabins,
                model.selectedSeat,
                model.baseSeatIconUrl,
                model.planeImageUrl,
                model.imageSizeMap,
                model.passengerInitials,
                model.backgroundPlaneImageSize,
                model.onSeatClicked,
                model.scaleFactor
            )
        )
    }
}

@Preview
@Composable
private fun SeatMapScrollViewPreview() {
    // The mock response is read through the current context.
    val response = PreviewData.getSeatMapMockResponse(LocalContext.current)
    val seats = response.seatMapDetailsModel.mainDeckModel.seatCabinsList
    val sizeMap = response.seatMapDetailsModel.seatImageSizeMap

    AirlineTheme {
        // remember keeps the selection across recompositions; null means no seat is selected yet.
        val selectedSeat = remember { mutableStateOf<SeatColumnsModel?>(null) }
        val planeImage =
            "https://test.airline.example/${response.seatMapDetailsModel.mainDeckModel.lopaMobileImage}"
        val planeImageSize =
            response.seatMapDetailsModel.mainDeckModel.lopaMobileImageSize.adjusted(1.0f)
        val scrollState = ScrollState(0)

        // The click callback does nothing, so tapping a seat in the preview changes nothing.
        SeatMapScrollView(
            SeatMapScrollModel(
                Modifier,
                selectedSeat,
                seats,
                "https://test.airline.example/content/dam/lopa/mobile-icons/lopapoc/",
                planeImage,
                sizeMap,
                "MS",
                planeImageSize,
                scrollState,
                onSeatClicked = {},
                1.0f
            )
        )
    }
}
