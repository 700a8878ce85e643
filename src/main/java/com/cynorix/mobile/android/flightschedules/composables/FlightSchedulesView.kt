package com.cynorix.mobile.android.flightschedules.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.flightschedules.model.FlightScheduleTrip
import com.cynorix.mobile.android.flightschedules.model.Segment
import com.cynorix.mobile.android.flightschedules.viewmodel.FlightScheduleState
import com.cynorix.mobile.android.flightschedules.viewmodel.FlightSchedulesViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.TertiaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The flight schedules results for a city pair and day: the route and day, buttons to move a day
 * back or forward and to swap the airports, and one card per trip whose flights open their flight
 * status. Loading and errors are handed to the hosting fragment ([showLoading], [onError]); a
 * search that brings results is recorded through [onSearch].
 */
@Composable
fun FlightSchedulesView(
    showLoading: (Boolean) -> Unit,
    onError: (FlightScheduleState.Error) -> Unit,
    onSearch: () -> Unit,
    viewModel: FlightSchedulesViewModel,
    onSwapAirport: () -> Unit,
    onClickPreviousDate: () -> Unit,
    onClickNextDate: () -> Unit,
    onSelectFlightSegment: (Segment, FlightScheduleTrip?) -> Unit
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    var success by remember { mutableStateOf(viewModel.uiState.value as? FlightScheduleState.Success) }
    DisposableEffect(viewModel, lifecycleOwner) {
        val held = viewModel.uiState.value
        val observer = Observer<FlightScheduleState> { state ->
            val replayed = state === held
            when (state) {
                is FlightScheduleState.Loading -> showLoading(state.isLoading)
                is FlightScheduleState.Error -> if (!replayed) onError(state)
                is FlightScheduleState.Success -> {
                    success = state
                    if (!replayed) onSearch()
                }
            }
        }
        viewModel.uiState.observe(lifecycleOwner, observer)
        onDispose { viewModel.uiState.removeObserver(observer) }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(AirlineDimens.mediumMargin),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
    ) {
        val results = success
        results?.response?.firstOrNull()?.statusHeader?.let {
            Text(text = it, style = AirlineDimens.fonts.title, color = AirlineDimens.colors.textPrimary)
        }
        results?.formattedDate?.let {
            Text(
                text = SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.US).format(it.time),
                style = AirlineDimens.fonts.body,
                color = AirlineDimens.colors.textPrimary
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.weight(1f)) { TertiaryButton(buttonText = stringResource(R.string.flight_schedules_previous_day), onClick = onClickPreviousDate) }
            Box(Modifier.weight(1f)) { TertiaryButton(buttonText = stringResource(R.string.swapAirportsDescription), onClick = onSwapAirport) }
            Box(Modifier.weight(1f)) { TertiaryButton(buttonText = stringResource(R.string.flight_schedules_next_day), onClick = onClickNextDate) }
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            items(results?.response.orEmpty()) { trip ->
                FlightScheduleTripCard(trip, onSelectFlightSegment)
            }
        }
    }
}

@Composable
private fun FlightScheduleTripCard(
    trip: FlightScheduleTrip,
    onSelectFlightSegment: (Segment, FlightScheduleTrip?) -> Unit
) {
    primaryCard {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            Text(
                text = "${trip.originDate} - ${trip.destinationDtae}",
                style = AirlineDimens.fonts.bodyBold,
                color = AirlineDimens.colors.textPrimary
            )
            Text(
                text = if (trip.numberOfStops == 0) {
                    stringResource(R.string.nonstop)
                } else {
                    stringResource(R.string.stops_count_text, trip.numberOfStops.toString())
                },
                style = AirlineDimens.fonts.body,
                color = AirlineDimens.colors.textPrimary
            )
            trip.segments.orEmpty().forEach { segment ->
                Text(
                    text = "${segment.flightNumber}  ${segment.route}  ${segment.departureDate}",
                    style = AirlineDimens.fonts.body,
                    color = AirlineDimens.colors.link,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onSelectFlightSegment(segment, trip) }
                )
            }
        }
    }
}

private const val DISPLAY_DATE_PATTERN = "EEE, MMM d, yyyy"
