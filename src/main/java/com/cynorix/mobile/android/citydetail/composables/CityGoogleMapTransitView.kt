/*
 * Shows a city detail section: a satellite map centred on coordinates from a successful
 * ResultState, followed by rows of transit details taken from an ArrivalCityDetailModel.
 * CityGoogleMapTransitView chooses between the map and the error callback by state, then renders
 * PopulateTransitDetails whatever the state. Each non-null model field becomes a TransitDetailItem
 * made of a divider, a title and a link-styled value. Map taps hand a geo URI back to the caller,
 * while row taps go through openLink to an ACTION_VIEW intent.
 */
package com.cynorix.mobile.android.citydetail.composables

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.cynorix.mobile.android.DrawableIds
import com.cynorix.mobile.android.StringIds
import com.cynorix.mobile.android.citydetail.viewmodel.ResultState
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.MapProperties
import com.google.maps.android.compose.MapType
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.rememberCameraPositionState
import city.models.ArrivalCityDetailModel

/**
 * Only the height is fixed; the map fills the parent's width.
 */
private val MapHeight = 200.dp

@Composable
fun CityGoogleMapTransitView(
    cityTransitDetails: ArrivalCityDetailModel?,
    uiState: ResultState,
    onErrorHandler: () -> Unit,
    onMapClick:(String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = AirlineDimens.mediumPadding, end = AirlineDimens.mediumPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Loading or any other state shows no map, but the transit rows below still render.
        // onErrorHandler runs during composition, so it runs again on each recomposition while the
        // state stays ResultError.
        when (uiState) {
            is ResultState.ResultSuccess -> {
                MapScreen(uiState.data.latitude, uiState.data.longitude, onMapClick)
            }
            is ResultState.ResultError -> {
                onErrorHandler()
            }
            else -> {}
        }
        PopulateTransitDetails(cityTransitDetails)
    }
}

@Preview
@Composable
fun DefaultPreview() {
    PageView {
        // Preview with fixed coordinates and a no-op click handler.
        MapScreen(34.7449,10.7598){}
    }
}

@Composable
fun MapScreen(latitude: Double, longitude: Double, onMapClick:(String) -> Unit) {
    val context = LocalContext.current
    val location = LatLng(latitude, longitude)

    //Default properties settings
    val properties by remember { mutableStateOf(MapProperties( mapType = MapType.SATELLITE)) }

    // The marker image is decoded on every recomposition of MapScreen because it is not
    // remembered.
    val originalBitmap = BitmapFactory.decodeResource(
        context.resources,
        DrawableIds.mapMarker
    )
    val width = originalBitmap.width
    val height = originalBitmap.height
    val matrix = Matrix()
    // An identity Matrix is used, so dstBmp has the same size and pixels as the decoded resource.
    val dstBmp = Bitmap.createBitmap(originalBitmap, 0, 0, width, height, matrix, true)

    // This only sets the initial camera; the remembered state keeps its position, so later
    // coordinate changes move the marker but not the camera.
    val cameraPositionState = rememberCameraPositionState {
        position = CameraPosition.fromLatLngZoom(location, 13f)
    }
    GoogleMap(
        modifier = Modifier
            .fillMaxWidth()
            .height(MapHeight),
        cameraPositionState = cameraPositionState,
        properties = properties,
        onMapClick = remember(latitude, longitude, onMapClick) {
            { _: LatLng ->
                onMapClick("geo:" + latitude + "," + longitude + "?z=" + 13)
            }
        }
    ) {
        // Anchor (0.5, 0.5) centres the icon on the point instead of placing its bottom edge
        // there.
        Marker(
            state = MarkerState(position = LatLng(latitude, longitude)),
            icon = BitmapDescriptorFactory.fromBitmap(dstBmp),
            anchor = Offset(0.5f, 0.5f)
        )
    }
}


@Composable
fun PopulateTransitDetails(
    transitDetails: ArrivalCityDetailModel?
) {
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(top = AirlineDimens.xSmallMargin)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        // This row appears only when both the model and the distance are non-null. It is passed
        // enabled false and an empty click handler.
        transitDetails?.cityCenterDistance?.let { distance ->
            TransitDetailItem(
                stringResource(StringIds.cityCenterDistanceTitle),
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = AirlineDimens.colors.primaryTextColor
                        )
                    ) {
                        append(distance)
                    }
                }, false
            )
            {}
        }

        transitDetails?.groundTransportationOptions?.let { transportPair ->
            val (options, url) = transportPair
            // Split the options into the first item and the remaining items
            val transportItems = options.split(",").map { it.trim() }
            // split always returns at least one element, so an empty options string gives
            // firstItem "" rather than using the fallback.
            val firstItem = transportItems.getOrNull(0) ?: ""
            val restItems = transportItems.drop(1).joinToString(", ")
            TransitDetailItem(
                stringResource(StringIds.groundTransportationTitle),
                buildAnnotatedString {
                    // First part: URL-bound text with linkTextColor if url exists, else default
                    withStyle(
                        SpanStyle(
                            color = if (url.isNotEmpty()) AirlineDimens.colors.linkTextColor else AirlineDimens.colors.primaryTextColor
                        )
                    ) {
                        append(firstItem)
                        // The annotation range 0..firstItem.length covers exactly the first item
                        // only because it is the first text appended to this builder.
                        if (url.isNotEmpty()) {
                            // Associate the URL with the first item's text span
                            addStringAnnotation(
                                tag = "URL",
                                annotation = url,
                                start = 0,
                                end = firstItem.length
                            )
                        }
                    }
                    // Remaining items in the default text color
                    if (restItems.isNotEmpty()) {
                        // The separator sits outside both styled spans, so it takes whatever
                        // default style NavigationLink applies.
                        append(", ")
                        withStyle(
                            SpanStyle(
                                color = AirlineDimens.colors.primaryTextColor
                            )
                        ) {
                            append(restItems)
                        }
                    }
                },
                url.isNotEmpty(),
                onClick = { openLink(context, url) }
            )
        }

        // The airport name is always drawn in the link colour. When airportUrl is empty the row is
        // still shown, but it is disabled.
        transitDetails?.airportName?.let { airportName ->
            TransitDetailItem(
                stringResource(StringIds.airportTitle),
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = AirlineDimens.colors.linkTextColor
                        )
                    ) {
                        append(airportName)
                    }
                },
                transitDetails.airportUrl.isNotEmpty(),
                onClick = { openLink(context, transitDetails.airportUrl) }
            )
        }
    }
}

/**
 * cityOptions is the section title and label is the styled value. Each item starts with a divider,
 * so consecutive rows are separated by lines.
 */
@Composable
fun TransitDetailItem(
    cityOptions: String,
    label: AnnotatedString,
    enabled: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = AirlineDimens.xSmallMargin),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        PrimaryDivider()
        Text(
            text = cityOptions,
            modifier = Modifier.padding(top = AirlineDimens.xSmallMargin),
            style = AirlineDimens.fonts.sectionTitleStyle
        )
        NavigationLink(
            annotatedString = label,
            style = AirlineDimens.fonts.linkValueStyle,
            enabled = enabled,
            onClick = onClick
        )
    }
}

/**
 * This is the public entry point used by the transit rows; it only forwards to the private
 * launcher.
 */
fun openLink(context: Context, url: String?) {
    launchViewIntent(context,url)
}

private fun launchViewIntent(context: Context, url: String?) {
    if (url != null) {
        // A null URL does nothing. Otherwise the string is parsed into a Uri and viewed with
        // ACTION_VIEW, with no options bundle.
        ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, url.toUri()), null)
    }
}
