/*
 * Draws a bag's travel history on a hybrid Google Map inside the airline theme. BaggageMapsView
 * composes the map only when the model has positions. MapsView opens the camera on midPoint at
 * zoom 2 and keeps the camera target inside the bounds of all positions. AnimateToDestination then
 * flies the camera to startPoint. TravelPathView adds one marker per position, each with an info
 * window filled from bagHistory, and joins the positions with a polyline; the marker icons are
 * vector drawables drawn into bitmaps.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import baggage.path.BagHistoryPath
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.bso.baggage.DrawableResources
import com.cynorix.mobile.android.bso.baggage.model.BagStatus
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.MarkerInfoWindow
import kotlinx.coroutines.delay
import java.util.Locale
import resources.ColorIds
import resources.DimensionIds

@Composable
fun BaggageMapsView(
    baggageMapsModel: BagHistoryPath
) {
    AirlineTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            // With no positions the Box stays empty, so MapsView and its bounds builder never run
            // on an empty list.
            if(baggageMapsModel.positions.distinct().isNotEmpty()){
                MapsView(
                    baggageMapsModel = baggageMapsModel
                )
            }
        }
    }
}

@Composable
private fun MapsView(
    baggageMapsModel: BagHistoryPath
) {

    val startPoint = baggageMapsModel.startPoint
    val midPoint = baggageMapsModel.midPoint

    // The Saver keeps the camera position across configuration changes. The midPoint/zoom 2 start
    // is applied only when the state is first created, not on restore.
    val cameraPositionState = rememberSaveable(saver = CameraPositionState.Saver) {
        CameraPositionState().apply {
            position = CameraPosition.fromLatLngZoom(midPoint, 2f)
        }
    }

    // LatLngBounds.Builder.build() throws when nothing was included. The guard in BaggageMapsView
    // ensures at least one point.
    val bounds = LatLngBounds.builder().apply {
        baggageMapsModel.positions.forEach { include(it) }
    }.build()

    Column(
        modifier = Modifier.background(AirlineDimens.colors.backgroundColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GoogleMapView(baggageMapsModel, cameraPositionState, bounds)
    }

    AnimateToDestination(cameraPositionState, startPoint)
}

@Composable
private fun GoogleMapView(
    baggageMapsModel: BagHistoryPath,
    cameraPositionState: CameraPositionState,
    latLngBoundsForCameraTarget: LatLngBounds
) {

    // remember has no key, so the bounds captured on first composition stay in force even if a
    // later call passes different bounds.
    val mapProperties = remember {
        mutableStateOf(
            MapProperties(
                latLngBoundsForCameraTarget = latLngBoundsForCameraTarget,
                mapType = MapType.HYBRID
            )
        )
    }

    GoogleMap(
        modifier = Modifier,
        cameraPositionState = cameraPositionState,
        properties = mapProperties.value
    ) {
        TravelPathView(baggageMapsModel)
    }
}


// Zooms the camera in on the endpoint after a short delay.
@Composable
fun AnimateToDestination(
    cameraPositionState: CameraPositionState,
    endpoint: LatLng
) {
    // The Unit key runs this once per entry into composition. It waits 3 s, then animates over 5 s
    // to zoom 17 with tilt 0 and bearing 0. Leaving composition cancels the coroutine, including a
    // pending delay or animation.
    LaunchedEffect(Unit) {
        delay(3000)
        val cameraUpdate =
            CameraUpdateFactory.newCameraPosition(CameraPosition(endpoint, 17f, 0f, 0f))
        cameraPositionState.animate(cameraUpdate, 5000)
    }
}


@Composable
private fun TravelPathView(baggageMapsModel: BagHistoryPath) {
    val travelledPath = baggageMapsModel.positions
    if (travelledPath.isNotEmpty()) {

        val context = LocalContext.current
        // A single position gets the current-location icon. Otherwise every marker except the last
        // drawn one gets the destination icon.
        val currentMarker =
            vectorToBitmapDescriptor(
                context,
                if (travelledPath.size == 1) {
                    DrawableResources.CURRENT_LOCATION_ICON
                }
                else {
                    DrawableResources.DESTINATION_ICON
                }
            )
        val travelledMarker =
            vectorToBitmapDescriptor(context, DrawableResources.CURRENT_LOCATION_ICON)

        // Markers are walked in reverse, but index still counts from the start of the reversed
        // list and selects bagHistory[index]. So bagHistory needs at least as many entries as
        // positions. For positions [A, B, C]: C gets bagHistory[0] and currentMarker; A, the first
        // position, comes last at index 2 and gets bagHistory[2] and travelledMarker.
        travelledPath.reversed().forEachIndexed { index, coordinate ->
            MarkerInfoWindow(
                state = MarkerState(position = coordinate),
                icon = if (index == travelledPath.size - 1) {
                    travelledMarker
                }
                else {
                    currentMarker
                }
            ) {
                InfoWindow(baggageMapsModel.bagHistory[index])
            }
        }
        // The line follows positions in their original order, unlike the reversed marker loop.
        Polyline(
            points = travelledPath,
            color = AirlineDimens.colors.lineColor()
        )
    }
}

@Composable
private fun InfoWindow(bagStatus: BagStatus) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .height(75.dp)
            .width(175.dp)
            .background(
                Color(context.getColor(ColorIds.info_window_background)),
                shape = RoundedCornerShape(AirlineDimens.xSmallSpacing)
            ),
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.padding(AirlineDimens.xSmallMargin),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = bagStatus.statusDetails,
                textAlign = TextAlign.Center,
                style = AirlineDimens.fonts.primaryTextStyle().copy(fontSize = dimensionResource(DimensionIds.small_body_font_size).value.sp)
            )

            // statusDate must match the US-locale pattern, for example "Jan 05, 2024 03:07:09 PM".
            // It is then shown in the device's system time format.
            val bagStatusDate = DateFormatter.getSystemFormattedTime(
                DateFormatter.parseCalendar(
                    bagStatus.statusDate,
                    "MMM dd, yyyy hh:mm:ss aa",
                    Locale.US
                ).time
            )
            Text(
                text = bagStatusDate,
                textAlign = TextAlign.Center,
                style = AirlineDimens.fonts.secondaryTextStyle()
            )
        }
    }
}


// Renders a vector drawable into a bitmap usable as a marker icon.
private fun vectorToBitmapDescriptor(context: Context, vectorResId: Int): BitmapDescriptor? {
    // A missing drawable yields null instead of a descriptor.
    val vectorDrawable = ContextCompat.getDrawable(context, vectorResId)
        ?: return null

    // Without bounds the drawable would draw into an empty rectangle. A drawable with no intrinsic
    // size reports -1, and Bitmap.createBitmap throws for sizes of zero or less.
    vectorDrawable.setBounds(
        0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight
    )

    val bitmap = Bitmap.createBitmap(
        vectorDrawable.intrinsicWidth,
        vectorDrawable.intrinsicHeight,
        Bitmap.Config.ARGB_8888
    )

    val canvas = Canvas(bitmap)
    vectorDrawable.draw(canvas)
    // A new bitmap is rendered on every call. TravelPathView calls this twice on each composition.
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}
