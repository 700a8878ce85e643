package com.cynorix.mobile.android.flightstatus.composables

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics.AnalyticsFacade
import app.trips.cache.DatabaseHelper
import themes.BaseModuleThemeIds
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.basemodule.flydeltaui.maps.mapsView
import com.cynorix.mobile.android.feeds.FlightWatchDialog
import com.cynorix.mobile.android.feeds.models.FlightLegItem
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.android.mirivik.composables.isValidCoordinate
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ExpandableViewType
import com.google.android.gms.maps.model.LatLng
import feed.tracking.FeedToggle
import flightpath.FlightPathViewModel
import com.cynorix.mobile.android.flightstatus.model.CustomFlightLeg
import com.cynorix.mobile.android.flightstatus.model.CustomFlightStatusResponse
import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent

private val cardSpacing = 12.dp
private val noSpacing = 0.dp

// With several legs the user picks the legs to watch in a dialog; a single leg is saved directly.
private fun handleFlightStatusResponse(
    flightStatusViewModel: FlightStatusViewModel,
    fragmentManager: FragmentManager?,
    customFlightStatusResponse: CustomFlightStatusResponse,
    callback: FeedToggle,
    context: Context
) {
    // More than one leg opens the picker dialog. Otherwise the list is expected to hold exactly
    // one leg, because an empty list reaches first() and throws NoSuchElementException.
    if (customFlightStatusResponse.flightLegs.size > 1) {
        val legs = toFlightLegItems(customFlightStatusResponse.flightLegs)
        val args = Bundle().also {
            // The cast needs the list to be an ArrayList at runtime, or it throws
            // ClassCastException before the dialog is built.
            it.putParcelableArrayList(
                "allFlightLegItems",
                legs as ArrayList<out Parcelable>
            )
        }
        val flightWatchDialog = FlightWatchDialog().also { dialog ->
            dialog.setStyle(
                DialogFragment.STYLE_NORMAL,
                BaseModuleThemeIds.DialogTheme
            )
            dialog.set(callback)
            dialog.arguments = args
        }
        // Without a FragmentManager the dialog is never shown, so nothing is saved and the watch
        // status stays unchanged.
        fragmentManager?.let { fm -> flightWatchDialog.show(fm, "FlightStatusResult") }
    } else {
        // The watch is tracked here only for a single leg.
        AnalyticsFacade(context).trackWatchFlight()
        val flightStatus = customFlightStatusResponse.flightLegs.first()
        flightStatus.run {
            FlightLegItem(
                airlineCode,
                flightNumber,
                departureDate,
                originCode,
                destinationCode,
                arrivalDate
            )
        }.run { save(DatabaseHelper(context)) }
        // The view model is marked as watched only after the leg has been saved.
        flightStatusViewModel.updateWatchStatus(true)
    }
}

@ExperimentalAnimationApi
@Composable
private fun FlightStatusViewMoreSection(
    model: FlightStatusViewModel,
    inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
    infoButtonClick: () -> Unit = {},
    amenitiesClick: () -> Unit = {},
    flightStatus: CustomFlightLeg
) {
    // remember keeps the same state object across recompositions, so ExpandableView toggles the
    // model's own viewMoreState.
    val expandedViewState = remember {
        model.viewMoreState
    }

    ExpandableView(
        collapsedLabel = if (expandedViewState.value) {
            // Computing the label also pushes the current expanded flag back to the model on every
            // recomposition.
            model.setViewMoreExpanded(true)
            StringUtils2.toUpperCase(stringResource(ResourceIds3.flight_status_view_less))
        } else {
            model.setViewMoreExpanded(false)
            StringUtils2.toUpperCase(stringResource(ResourceIds3.flight_status_view_more))
        },
        expandableViewType = ExpandableViewType.CARD,
        expanded = expandedViewState
    ) {
        FlightStatusViewMoreDetails(
            model = model,
            inBoundFlightClick = inBoundFlightClick,
            infoButtonClick = infoButtonClick,
            amenitiesClick = amenitiesClick,
            flightStatus = flightStatus
        )
    }
}

@Composable
fun FlightTrackerView(
    customFlightStatus: CustomFlightLeg,
    flightStatusViewModel: FlightStatusViewModel,
    allStopsPositions: List<LatLng>
) {
    // The start of the first planned route wins, and the station coordinate is used only when that
    // gives null.
    val origin =
        flightStatusViewModel.getFirstPlannedCoordinate(customFlightStatus.plannedFlightPositions.firstOrNull())
            ?: customFlightStatus.origin.station.coordinate
    // The end point also comes from the first planned route, not the last one.
    val destination =
        flightStatusViewModel.getLastPlannedCoordinate(customFlightStatus.plannedFlightPositions.firstOrNull())
            ?: customFlightStatus.destination.station.coordinate

    val originLatlng = LatLng(origin.latitude.toDouble(), origin.longitude.toDouble())
    val destinationLatLng =
        LatLng(destination.latitude.toDouble(), destination.longitude.toDouble())

    val actualFlightPath =
        flightStatusViewModel.getActualFlightPath(customFlightStatus.actualFlightPositions)
    // With no planned route, the stop positions stand in as the route.
    val plannedFlightPath =
        flightStatusViewModel.toLatLngs(customFlightStatus.plannedFlightPositions.firstOrNull()?.geographicCoordinates)
            ?: allStopsPositions

    val currentLatLng =
        flightStatusViewModel.getCurrentLatLng(customFlightStatus.actualFlightPositions.lastOrNull())

    mapsView(
        flightPathViewModel = FlightPathViewModel(
            origin = originLatlng,
            destination = destinationLatLng,
            currentLatLng = currentLatLng,
            plannedPaths = actualFlightPath.filter { it.isValidCoordinate() },
            futurePaths = plannedFlightPath.filter { it.isValidCoordinate() },
            allStopPositions = customFlightStatus.actualFlightPositions,
            originByName = customFlightStatus.originName,
            destinationByName = customFlightStatus.destinationName
        )
    )
}
