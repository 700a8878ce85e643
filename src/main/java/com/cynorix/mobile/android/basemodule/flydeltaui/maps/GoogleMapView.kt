/*
 * Renders a flight's route on a Google Map above a row of altitude and flight-time details, all
 * read from a FlightPathViewModel. MapsView is the entry point: it sets the starting camera at the
 * view model's midpoint, may build camera-target bounds from origin, destination and both path
 * lists, and passes these to GoogleMapView. GoogleMapView draws either the planned and travelled
 * polylines or a single dashed origin-to-destination line, depending on whether a usable current
 * position is known. Every polyline cap icon comes from vectorToBitmapDescriptor, which rasterises
 * a drawable resource on each call.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.ButtCap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CustomCap
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.MapUiSettings
import com.google.maps.android.compose.Polyline
import com.google.maps.android.compose.rememberCameraPositionState
import resources.DrawableIds
import resources.StringIds
import flightpath.FlightPathViewModel

/**
 * Fixed height of the map area, used by MapsView and also returned by getMapHeight, so callers
 * laying out around the map see the same value.
 */
private val mapHeight = 350.dp

@Composable
private fun FlightPositionDetailView(label: String, value: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = label,
            style = AirlineDimens.fonts.detailLabel,
            color = AirlineDimens.colors.primaryText
        )
        Text(
            text = value,
            style = AirlineDimens.fonts.detailValue,
            color = AirlineDimens.colors.primaryText
        )
    }
}

@Composable
private fun FlightPositionDetailsView(mapsViewModel: FlightPathViewModel) {
    Row(
        modifier = Modifier
            .background(AirlineDimens.colors.surface)
            .padding(top = AirlineDimens.xSmallMargin, bottom = AirlineDimens.xSmallMargin)
            .height(IntrinsicSize.Max)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceEvenly
    ) {
        val context = LocalContext.current
        // The view model formats these texts with the composition's Context, so they are rebuilt
        // whenever this row recomposes.
        val altitudeText = mapsViewModel.getAltitudeText(context)
        val timeInFlightText = mapsViewModel.getTimeInFlightText(context)
        val timeRemainingText = mapsViewModel.getTimeRemainingText(context)

        FlightPositionDetailView(stringResource(StringIds.altitudeLabel), altitudeText)
        PrimaryDivider(AirlineDimens.colors.divider, false)
        FlightPositionDetailView(stringResource(StringIds.timeInFlightLabel), timeInFlightText)
        PrimaryDivider(AirlineDimens.colors.divider, false)
        FlightPositionDetailView(stringResource(StringIds.timeRemainingLabel), timeRemainingText)
    }
}

@Composable
private fun GoogleMapView(
    modifier: Modifier,
    cameraPositionState: CameraPositionState,
    origin: LatLng,
    destination: LatLng,
    current: LatLng?,
    travelledPath: List<LatLng>?,
    plannedPath: List<LatLng>?,
    latLngBoundsForCameraTarget: LatLngBounds?,
    zoomControlsEnabled: Boolean,
    onMapLoaded: () -> Unit,
    onMapClicked: (LatLng) -> Unit,
    onMapLongClick: (LatLng) -> Unit,
) {
    // Both remember calls have no keys, so the settings and properties are built from the
    // parameters of the first composition only; later values of zoomControlsEnabled or
    // latLngBoundsForCameraTarget are not applied here.
    val googleMapOptionsFactory = remember {
        mutableStateOf(MapUiSettings(zoomControlsEnabled = zoomControlsEnabled))
    }
    val mapProperties = remember {
        mutableStateOf(
            MapProperties(
                latLngBoundsForCameraTarget = latLngBoundsForCameraTarget,
                mapType = MapType.NORMAL
            )
        )
    }
    val googleMapOptions = googleMapOptionsFactory.value
    val properties = mapProperties.value

    GoogleMap(
        modifier = modifier,
        cameraPositionState = cameraPositionState,
        properties = properties,
        uiSettings = googleMapOptions,
        onMapLoaded = onMapLoaded,
        onMapClick = onMapClicked,
        onMapLongClick = onMapLongClick
    ) {
        // With a known current position draw the planned and travelled paths,
        // otherwise a dashed line from origin to destination.
        if (current != null && (current.latitude != 0.0 || current.longitude != 0.0)) {
            // Reached only when current is non-null and not exactly (0.0, 0.0): (0.0, 12.5) lands
            // here, while null or (0.0, 0.0) takes the dashed fallback; a null path list here
            // draws nothing for that path.
            PlannedPathView(plannedPath)
            TravelPathView(travelledPath)
        } else {
            // Fallback route: a two-point line using the same start cap, planned-path end cap and
            // 20 px dash / 20 px gap pattern as PlannedPathView, so it reads as a planned path.
            val context = LocalContext.current
            val startCapIcon = vectorToBitmapDescriptor(context, DrawableIds.pathStartCap)
            val endCapIcon = vectorToBitmapDescriptor(context, DrawableIds.plannedPathEndCap)
            val dashGap = AirlineDimens.colors.flightPath
            // A cap icon that fails to load becomes a plain ButtCap, so the line is still drawn.
            Polyline(
                points = listOf(origin, destination),
                color = dashGap,
                startCap = startCapIcon?.let { CustomCap(it) } ?: ButtCap(),
                endCap = endCapIcon?.let { CustomCap(it) } ?: ButtCap(),
                pattern = listOf(Dash(20f), Gap(20f))
            )
        }
    }
}

@Composable
fun MapsView(
    mapsViewModel: FlightPathViewModel,
    onMapLoaded: () -> Unit = {},
    onMapClicked: (LatLng) -> Unit = {},
    onMapLongClick: (LatLng) -> Unit = {}
) {
    // The initializer runs only when the state is first created, so the midpoint at zoom 5 sets
    // the starting view; later midpoint changes do not move the camera.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(mapsViewModel.midpoint, 5f)
    }

    // The builder always gets origin and destination, so build has at least one point. With no
    // path points, the bounds are just the rectangle spanning origin and destination. The Maps SDK
    // keeps the camera's target, not the whole visible area, inside these bounds.
    val latLngBounds = if (mapsViewModel.useLatLongBounds) {
        val builder = LatLngBounds.builder()
        builder.include(mapsViewModel.origin)
        builder.include(mapsViewModel.destination)

        mapsViewModel.travelledPath?.let {
            for (latLng in it) {
                builder.include(latLng)
            }
        }
        mapsViewModel.plannedPath?.let {
            for (latLng in it) {
                builder.include(latLng)
            }
        }
        builder.build()
    } else null

    Column(
        modifier = Modifier.background(AirlineDimens.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GoogleMapView(
            modifier = Modifier
                .fillMaxWidth()
                .height(mapHeight),
            cameraPositionState = cameraPositionState,
            origin = mapsViewModel.origin,
            destination = mapsViewModel.destination,
            current = mapsViewModel.current,
            travelledPath = mapsViewModel.travelledPath,
            plannedPath = mapsViewModel.plannedPath,
            latLngBoundsForCameraTarget = latLngBounds,
            zoomControlsEnabled = mapsViewModel.zoomControlsEnabled,
            onMapLoaded = onMapLoaded,
            onMapClicked = onMapClicked,
            onMapLongClick = onMapLongClick
        )

        // The details row sits directly under the fixed-height map on the same surface background.
        FlightPositionDetailsView(mapsViewModel)
    }
}

@Composable
fun PlannedPathView(
    plannedPath: List<LatLng>?,
) {
    // A null path draws nothing; an empty list is passed to Polyline as is.
    if (null == plannedPath) {
        return
    }

    val context = LocalContext.current
    // Cap icons are rasterised again on every composition of this view.
    val startCapIcon = vectorToBitmapDescriptor(context, DrawableIds.pathStartCap)
    val endCapIcon = vectorToBitmapDescriptor(context, DrawableIds.plannedPathEndCap)
    val dashGap = AirlineDimens.colors.flightPath
    Polyline(
        points = plannedPath,
        color = dashGap,
        startCap = startCapIcon?.let { CustomCap(it) } ?: ButtCap(),
        endCap = endCapIcon?.let { CustomCap(it) } ?: ButtCap(),
        pattern = listOf(Dash(20f), Gap(20f))
    )
}

@Composable
fun TravelPathView(
    travelledPath: List<LatLng>?,
) {
    if (null == travelledPath) {
        return
    }

    // Same as PlannedPathView except for the end cap, and no dash pattern, so the travelled route
    // is a solid line.
    val context = LocalContext.current
    val startCapIcon = vectorToBitmapDescriptor(context, DrawableIds.pathStartCap)
    val endCapIcon = vectorToBitmapDescriptor(context, DrawableIds.travelledPathEndCap)
    val dashGap = AirlineDimens.colors.flightPath
    Polyline(
        points = travelledPath,
        color = dashGap,
        startCap = startCapIcon?.let { CustomCap(it) } ?: ButtCap(),
        endCap = endCapIcon?.let { CustomCap(it) } ?: ButtCap()
    )
}

/**
 * Returns null only when the resource cannot be loaded, in which case callers fall back to
 * ButtCap. Otherwise each call allocates a new ARGB_8888 bitmap at the drawable's intrinsic size.
 */
private fun vectorToBitmapDescriptor(context: Context, vectorResId: Int): BitmapDescriptor? {
    val drawable = ContextCompat.getDrawable(context, vectorResId)
    if (null == drawable) {
        return null
    }

    // A drawable paints only inside its bounds, so without this step nothing would be drawn onto
    // the bitmap.
    drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

    // Create a bitmap and draw the drawable onto it
    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.draw(canvas)

    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Exposes the private map height for layouts outside this file.
 */
fun getMapHeight() = mapHeight
