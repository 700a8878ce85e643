/*
 * Renders one selectable card in the flight-change flow, and the view model's cardExpandedState
 * flag drives both its background colour and which body is shown. The header checkbox is bound to
 * that same flag, so toggling it switches between the expanded body (origin and destination
 * fields, a date picker and the passenger count) and the collapsed summary (the original flight's
 * date and times). While collapsed, the header also shows the airport pair. While expanded, trips
 * flagged with isTripAdded get a remove link instead.
 */
package com.cynorix.mobile.android.booking.flightchange.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.booking.flightchange.viewmodel.SelectFlightToChangeCardViewModel
import com.cynorix.mobile.library.compose.composables.elements.DatePickerTextField
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.util.AirportJoiner
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Header weights: when collapsed, the checkbox row takes 2 parts and the airport text 1 part, so
 * the label gets two-thirds of the width. For example, 300dp splits into 200dp and 100dp.
 */
private const val ROW_WEIGHT_2 = 2f
private const val ROW_WEIGHT_1 = 1f

@Composable
fun SelectFlightToChangeCard(selectFlightToChangeCardViewModel: SelectFlightToChangeCardViewModel) {
    // Reads the same flag as the body switch below, so the colour and layout always change
    // together.
    val backgroundColor = if (selectFlightToChangeCardViewModel.cardExpandedState.value) {
        AirlineDimens.getColors().selectedBackground
    } else {
        AirlineDimens.getColors().defaultBackground
    }
    primaryCard(backgroundColor = backgroundColor) {
        Column(verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)) {
            TopHeader(selectFlightToChangeCardViewModel)
            if (selectFlightToChangeCardViewModel.cardExpandedState.value) {
                FlightFields(selectFlightToChangeCardViewModel)
                NumberOfPassengers(selectFlightToChangeCardViewModel.numberOfPassengers)
            } else {
                CollapsedFields(selectFlightToChangeCardViewModel)
            }
        }
    }
}

@Composable
private fun TopHeader(selectFlightToChangeCardViewModel: SelectFlightToChangeCardViewModel) {
    return with(selectFlightToChangeCardViewModel) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier.weight(ROW_WEIGHT_2),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Passes the cardExpandedState holder itself rather than its current value, unlike
                // every other read in this file. The label picks the added-trip or plain trip
                // string from isTripAdded, and both are formatted with tripId.value.
                primaryCheckbox(
                    isChecked = cardExpandedState,
                    text = stringResource(
                        if (isTripAdded) R.string.select_flight_to_change_added_trip_label else R.string.select_flight_to_change_trip_label,
                        tripId.value
                    ),
                    controlState = controlState
                )

            }
            // There are three outcomes. An added trip that is expanded shows the remove link. Any
            // collapsed card shows the airport summary. A non-added trip that is expanded shows
            // nothing, so the weighted checkbox row is the only child.
            if (isTripAdded && cardExpandedState.value) {
                NavigationLink(
                    buttonText = stringResource(R.string.select_remove),
                    style = AirlineDimens.getFonts().bodyStyle
                ) {
                    removeAddedFlight()
                }
            } else if (!cardExpandedState.value) {
                Text(
                    text = AirportJoiner.formatAirports(
                        originalOriginAirport,
                        originalDestinationAirport
                    ),
                    modifier = Modifier.weight(ROW_WEIGHT_1),
                    style = AirlineDimens.getFonts().captionStyle,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

@Composable
private fun FlightFields(selectFlightToChangeCardViewModel: SelectFlightToChangeCardViewModel) {
    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Two equal-weight rows split the width in half. The inner end and start paddings leave a
        // gap of twice xSmallMargin between the origin and destination fields.
        Row(
            modifier = Modifier
                .weight(ROW_WEIGHT_1)
                .padding(end = AirlineDimens.xSmallMargin),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The text field view model is requested from the card view model with the current
            // Context on each composition of this row.
            primaryTextField(
                textFieldViewModel = selectFlightToChangeCardViewModel.getOriginTextFieldViewModel(
                    LocalContext.current
                )
            )
        }
        Row(
            modifier = Modifier
                .weight(ROW_WEIGHT_1)
                .padding(start = AirlineDimens.xSmallMargin),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            primaryTextField(
                textFieldViewModel = selectFlightToChangeCardViewModel.getDestinationTextFieldViewModel(
                    LocalContext.current
                )
            )
        }
    }
    // The date picker sits below the origin and destination row, and it still belongs to the
    // card's outer Column.
    DatePickerTextField(selectFlightToChangeCardViewModel.datePickerTextFieldModel)
}

@Composable
private fun NumberOfPassengers(numberOfPassengers: Int) {
    // getQuantityString uses the count both to choose the plural form and as the format argument.
    // For example, 1 selects the singular form and 3 selects the plural form filled with 3.
    val numberOfPassengersText = LocalContext.current.resources.getQuantityString(
        R.plurals.number_of_passengers,
        numberOfPassengers,
        numberOfPassengers
    )
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = numberOfPassengersText,
            modifier = Modifier.weight(ROW_WEIGHT_1),
            style = AirlineDimens.getFonts().captionStyle,
            textAlign = TextAlign.Start
        )
    }
}

@Composable
private fun CollapsedFields(selectFlightToChangeCardViewModel: SelectFlightToChangeCardViewModel) {
    with(selectFlightToChangeCardViewModel) {
        // Called every time the collapsed branch composes, before its row is built, so it runs
        // again on each recomposition while the card stays collapsed.
        resetFieldDefaults()
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // A new SimpleDateFormat is built on each composition from the view model's dateFormat
            // pattern and the device's default locale, so the output follows the locale in force
            // at that time.
            val formattedDateText =
                SimpleDateFormat(dateFormat, Locale.getDefault()).format(originalFlightDate)
            Text(
                text = formattedDateText,
                modifier = Modifier.weight(ROW_WEIGHT_1),
                style = AirlineDimens.getFonts().bodyStyle,
                textAlign = TextAlign.Start
            )
            // Departure and arrival times are combined through a single format resource and
            // right-aligned, opposite the left-aligned date, with each text taking half the row.
            Text(
                text = stringResource(
                    id = R.string.select_flight_to_change_time_label,
                    tripDepartureTime,
                    tripArrivalTime
                ),
                modifier = Modifier.weight(ROW_WEIGHT_1),
                style = AirlineDimens.getFonts().bodyStyle,
                textAlign = TextAlign.End
            )
        }
    }
}
