/*
 * Renders the seat map screen as a themed box that draws the composite seat map with the flight
 * selector layered over it. It also tracks which cabin brand matches the current scroll position.
 * The scroll state is created here and handed to both the composite view and the brand lookup,
 * which pairs cabin boundaries with brand entries by index. A preview builds the model from mock
 * data at scale 1.0.
 */
package com.cynorix.mobile.android.booking.seatmap.lopa.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Density
import com.cynorix.mobile.android.booking.seatmap.lopa.processCabinCoordinates
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.CompositeSeatMapModel
import com.cynorix.mobile.android.booking.seatmap.lopa.view.model.LOPASeatMapModel
import com.cynorix.mobile.android.booking.seatmap.services.model.BrandDetailsModel
import com.cynorix.mobile.android.booking.seatmap.services.model.SeatColumnsModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
 fun LOPASeatMapView(model: LOPASeatMapModel) {
    val density = LocalDensity.current
    val scrollState = rememberScrollState()
    // Computed once on first composition; the remembered state keeps the brand across
    // recompositions.
    val cabinBrandInfo = remember { mutableStateOf(model
        .brandDetailsMap
        .getCurrentCabinBrandFromScrollPosition(model.cabinClassCoordinateBoundaries, scrollState, density)) }
    // Recomputed only on recompositions that happen while a scroll is in progress.
    if (scrollState.isScrollInProgress) {
        cabinBrandInfo.value = model
            .brandDetailsMap
            .getCurrentCabinBrandFromScrollPosition(model.cabinClassCoordinateBoundaries, scrollState, density)
    }

    AirlineTheme {
        Box(
            modifier = Modifier.background(color = AirlineDimens.colors.backgroundColor),
            contentAlignment = Alignment.TopStart
        ) {
            with(model) {
                // Reuses the scrollState created above, tying the brand lookup to the offset the
                // composite view is given.
                CompositeSeatMapView(CompositeSeatMapModel(selectedSeat,
                    seatCabins,
                    baseSeatIconUrl,
                    planeImageUrl,
                    imageSizeMap,
                    passengerInitials,
                    backgroundPlaneImageSize,
                    scrollState,
                    scaleFactor,
                    onSeatClicked))
            }
            // Declared after the seat map inside the Box, so it is drawn on top of it at the
            // top-start corner.
            FlightSelectorView()
        }
    }
}

// Picks the brand of the first cabin whose boundary lies at or below the current scroll position.
private
fun Map<String, BrandDetailsModel>.getCurrentCabinBrandFromScrollPosition(
    cabinClassCoordinateBoundaries: List<Float>,
    scrollState: ScrollState,
    screenDensity: Density
): BrandDetailsModel? {
    // Divides the pixel offset by the density factor before comparing with the boundaries; for
    // example, 600 px at density 3.0 gives 200.
    val visibleScroll = scrollState.value / screenDensity.density
    this.values.toList().apply {
        // Brands pair with boundaries by index in the map's iteration order, so the map needs at
        // least as many entries as there are boundaries. With boundaries [0, 150, 400] and offset
        // 200, the first two fail and the third brand is returned. The return exits the whole
        // function because apply and forEachIndexed are inline.
        cabinClassCoordinateBoundaries.forEachIndexed { index, topPosition ->
            if (visibleScroll <= topPosition) return this[index]
        }
    }

    // Reached when the boundaries are empty or the offset lies past the last one.
    return null
}

@Preview
@Composable
private
fun SeatMapPreview() {
    val context = LocalContext.current
    val mockData = PreviewData.getSeatMapMockResponse(context)
    val seatCabins = mockData.seatMapDetailsModel.mainDeckModel.seatCabinsList
    val imagesSizeMap = mockData.seatMapDetailsModel.seatImageSizeMap
    // Uses scale 1.0 to match the image size adjustment and the model's scaleFactor below.
    val cabinClassBoundaries =
        processCabinCoordinates(imagesSizeMap, seatCabins, 1.0f)
    // No seat is selected at first, and the click handler passed below does nothing.
    val selectedSeatId = remember { mutableStateOf<SeatColumnsModel?>(null) }
    val planeImageUrl = "https://qat1.airline.example/" + mockData.seatMapDetailsModel.mainDeckModel.lopaMobileImage
    val backgroundPlaneImageSize = mockData
        .seatMapDetailsModel
        .mainDeckModel
        .lopaMobileImageSize.adjusted(1.0f)
    val brandDetails = mockData.brandDetailsHashMap
    LOPASeatMapView(LOPASeatMapModel(cabinClassCoordinateBoundaries =
    cabinClassBoundaries,
        brandDetailsMap = brandDetails,
        selectedSeat = selectedSeatId,
        seatCabins = seatCabins,
        baseSeatIconUrl = "https://qat1.airline.example/content/dam/lopa/mobile-icons/lopapoc/",
        imageSizeMap = imagesSizeMap,
        passengerInitials = "MS",
        planeImageUrl = planeImageUrl,
        backgroundPlaneImageSize = backgroundPlaneImageSize,
        onSeatClicked = { },
        scaleFactor = 1.0f))
}
