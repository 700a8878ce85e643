package com.cynorix.mobile.android.flightstatus.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.android.flightschedules.model.Segment
import com.cynorix.mobile.android.flightstatus.model.CustomFlightStatusResponse
import model.FlightDetails2
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusUiEvent
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import feed.tracking.FeedToggle
import android.content.Context

private val cardSpacing = 12.dp
private val noSpacing = 0.dp

// Shows the flight details beside the watch-flight button and, when another segment follows
// the selected one, a button that moves on to it.
@Composable
private fun FlightsListWithWatchFlight(flightStatusViewModel: FlightStatusViewModel, customFlightStatusResponse: CustomFlightStatusResponse,
                               fragmentManager: FragmentManager, callback: FeedToggle, context: Context?,
                               showFlightNotification: Boolean, notificationButtonClick: (FlightDetails2) -> Unit,
                               flightList: ArrayList<Segment>?, nextButtonClick: () -> Unit, selectedItemPosition: Int = 0) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both columns take weight 1F, so each gets half of the row left after the margin.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null state counts as active here, so the flight number is shown only once active
            // is explicitly false.
            if (flightStatusViewModel.active.value == false) {
                Text(
                    text = StringUtils2.convertToTitleCase(stringResource(ResourceIds3.flt_status_flt_num)),
                    style = AirlineDimens.fonts.titleStyle
                )
                Text(
                    text = customFlightStatusResponse.flightNumber,
                    style = AirlineDimens.fonts.bodyStyle
                )
            } else {
                // The emptiness check keeps first() from throwing when the response carries no
                // segments.
                if (showFlightNotification && customFlightStatusResponse.segments.isNotEmpty()) {
                    flightStatusNotificationSection(
                        customFlightStatusResponse.segments.first(),
                        notificationButtonClick
                    )
                }
            }
        }
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            callback.toggle()
            val watchFlightText = stringResource(ResourceIds3.watch_flight)
            val dismissWatchText = stringResource(ResourceIds3.watch_flight_dismiss)
            SecondaryButton(
                text = when (flightStatusViewModel.watchState.observeAsState().value) {
                    is FlightStatusUiEvent.Dismiss -> {
                        dismissWatchText
                    }

                    is FlightStatusUiEvent.Reset -> {
                        watchFlightText
                    }

                    else -> {
                        watchFlightText
                    }
                },
                onClick = {
                    context?.run {
                        customFlightStatusResponse?.let {
                            launchCustomFlightStatus(flightStatusViewModel, it, fragmentManager, callback, context)
                        }
                    }
                }
            )
        }
    }
    // Compared with true so that a null state shows no next-segment button, unlike the branch
    // above.
    if (flightStatusViewModel.active.value == true) {
        // The next button appears only when a segment follows the selected one; a null list counts
        // as size 0. With three segments and position 2, 3 < 3 fails, so the last segment gets no
        // button.
        if (selectedItemPosition + 1 < flightList.orEmpty().size) {
            flightList?.get(selectedItemPosition + 1)?.let { nextSegment ->
                Spacer(modifier = Modifier.height(cardSpacing))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(1F),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // With no context the button is skipped.
                        context?.getString(ResourceIds3.next_segment_route, nextSegment.route)?.let {
                            SecondaryButton(
                                text = it,
                                onClick = nextButtonClick
                            )
                        }
                    }
                }
            }
        }

    }
}
