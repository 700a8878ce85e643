/*
 * Renders a seat map by copying each field of a CompositeSeatMapModel into a SeatMapScrollModel
 * and handing it to SeatMapScrollView inside a full-height ConstraintLayout. The wrapper adds only
 * layout: a constraint modifier pins the scroll view to the top and both side edges of its parent.
 * A preview builds the model from mock response data loaded through the current context, inside
 * the app theme, with a no-op click handler and a scale factor of 1.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.CompositeSeatMapModel
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.SeatMapScrollModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * Selected-seat state, scroll state and the click callback are handed on as given, so the caller
 * keeps ownership of them.
 */
@Composable
fun CompositeSeatMapView(model: CompositeSeatMapModel) {
    ConstraintLayout(Modifier.fillMaxHeight()) {
        // Only one reference is taken from createRefs; a second child would need another name here
        // and its own constraints.
        val (primaryMap) = createRefs()
        SeatMapScrollView(
            SeatMapScrollModel(
                modifier = Modifier.constrainAs(primaryMap) {
                    // No bottom link is set, so the map is anchored at the top rather than
                    // stretched to the full-height parent.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
                selectedSeat = model.selectedSeat,
                seatCabins = model.seatCabins,
                baseSeatIconUrl = model.baseSeatIconUrl,
                planeImageUrl = model.planeImageUrl,
                imageSizeMap = model.imageSizeMap,
                passengerInitials = model.passengerInitials,
                backgroundPlaneImageSize = model.backgroundPlaneImageSize,
                scrollState = model.scrollState,
                onSeatClicked = model.onSeatClicked,
                scaleFactor = model.scaleFactor
            )
        )
    }
}

@Preview(showBackground = true)
@Composable
fun CompositeSeatMapViewPreview() {
    val context = LocalContext.current
    // The cabins and image size map below both come from this single mock response.
    val seatMapResponseModel = PreviewData.getSeatMapMockResponse(context)
    val seatCabins = seatMapResponseModel.seatMapDetailsModel.mainDeckModel.seatCabinsList
    val imageSizeMap = seatMapResponseModel.seatMapDetailsModel.seatImageSizeMap

    AirlineTheme {
        Box(modifier = Modifier.background(AirlineDimens.colors.background), contentAlignment = Alignment.TopStart) {
            val scrollState = ScrollState(0)
            // Starts with no selection; the empty click handler below never sets one.
            val selectedSeat = remember { mutableStateOf<SeatColumnsModel?>(null) }
            val baseSeatIconUrl =
                "https://qat1.airline.example/content/dam/lopa/mobile-icons/lopapoc/"
            val planeImageUrl =
                "https://qat1.airline.example/" + seatMapResponseModel.seatMapDetailsModel.mainDeckModel.lopaMobileImage
            val backgroundPlaneImageSize =
                seatMapResponseModel.seatMapDetailsModel.mainDeckModel.lopaMobileImageSize.adjusted(1f)
            val onSeatClicked: (SeatColumnsModel) -> Unit = {}
            val scaleFactor = 1f
            // Arguments are positional, so their order must match the model's constructor;
            // same-typed neighbours such as the two URL strings would swap silently without a
            // compile error.
            CompositeSeatMapView(
                CompositeSeatMapModel(
                    selectedSeat,
                    seatCabins,
                    baseSeatIconUrl,
                    planeImageUrl,
                    imageSizeMap,
                    "MS",
                    backgroundPlaneImageSize,
                    scrollState,
                    scaleFactor,
                    onSeatClicked
                )
            )
        }
    }
}
