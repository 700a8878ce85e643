/*
 * Renders a flight's departure and arrival times on one row, with a flight icon between them, and
 * an optional row above holding a status pill and a date. FlightTimeView picks its outer padding
 * from the expanded flag, then passes the same FlightTimeViewModel and highlight color to
 * PillAndDateContent and FlightTimeContent, in that order. The colors come from the model's flight
 * type and its list of changed fields, and getArrivalDepartureTimeColor settles which of the two
 * wins. The two time texts share one remembered font size, which each of them can shrink. The
 * private sample composables build fixed models, and PreviewFlightTimeView stacks them on one
 * page.
 */
package com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.FlightType
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.dayoftravel.PillView
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import elrerex.DrawableIds

/**
 * Sample with times and a date but no pill and no changed-field list passed, so every text uses
 * the normal color.
 */
@Composable
private fun BasicFlightTimeView() {
    FlightTimeView(
        flightTimeViewModel = FlightTimeViewModel(
            departureTime = "7:00am",
            arrivalTime = "9:53am",
            departureDate = "",
            arrivalDate = "",
            date = "Sat, Aug 5",
        )
    )
}

/**
 * Sample with a "Confirmed" pill and both times marked changed, using the default highlight color;
 * no date is passed.
 */
@Composable
private fun FlightTimeViewAsConfirmed() {
    FlightTimeView(
        flightTimeViewModel = FlightTimeViewModel(
            pillModel = PillViewModel(
                text = "Confirmed",
                backgroundColor = AirlineDimens.colors.pillBackgroundColor
            ),
            departureTime = "10:00am",
            arrivalTime = "12:38pm",
            departureDate = "",
            arrivalDate = "",
            changedFields = listOf(ChangedFlightFields.FLIGHT_DEPARTURE_TIME, ChangedFlightFields.FLIGHT_ARRIVAL_TIME)
        )
    )
}

/**
 * Same model as the confirmed sample, but passes the standby text color, so both changed times
 * take that color instead of the base color.
 */
@Composable
private fun FlightTimeViewAsStandby() {
    FlightTimeView(
        flightTimeViewModel = FlightTimeViewModel(
            pillModel = PillViewModel(
                text = "Standby",
                backgroundColor = AirlineDimens.colors.standbyPillBackgroundColor
            ),
            departureTime = "10:00am",
            arrivalTime = "12:38pm",
            departureDate = "",
            arrivalDate = "",
            changedFields = listOf(ChangedFlightFields.FLIGHT_DEPARTURE_TIME, ChangedFlightFields.FLIGHT_ARRIVAL_TIME)
        ),
        changedFieldColor = AirlineDimens.colors.standbyTextColor
    )
}

/**
 * Sample with a date and both times marked changed, without a pill, so the top row holds only the
 * date at the trailing edge.
 */
@Composable
private fun FlightTimeViewWithMultipleChangedFields() {
    FlightTimeView(
        flightTimeViewModel = FlightTimeViewModel(
            departureTime = "10:00am",
            arrivalTime = "3:26pm",
            departureDate = "",
            arrivalDate = "",
            date = "Sat, Aug 5",
            changedFields = listOf(ChangedFlightFields.FLIGHT_DEPARTURE_TIME, ChangedFlightFields.FLIGHT_ARRIVAL_TIME)
        )
    )
}

/**
 * Only the arrival time is in changedFields, so the departure keeps the normal color and the
 * arrival gets the highlight color.
 */
@Composable
private fun FlightTimeViewWithSingleChangedField() {
    FlightTimeView(
        flightTimeViewModel = FlightTimeViewModel(
            departureTime = "5:00am",
            arrivalTime = "8:14am",
            departureDate = "",
            arrivalDate = "",
            changedFields = listOf(ChangedFlightFields.FLIGHT_ARRIVAL_TIME)
        )
    )
}

/**
 * Sample for checking width; the shared font-size shrinking in FlightTimeContent is what keeps
 * both times on one line.
 */
@Composable
private fun FlightTimeViewWithWideTextValues() {

    FlightTimeView(
        flightTimeViewModel = FlightTimeViewModel(
            departureTime = "10:00am",
            arrivalTime = "12:38pm",
            departureDate = "",
            arrivalDate = "",
            date = "Sat, Aug 5",
            changedFields = listOf(ChangedFlightFields.FLIGHT_DEPARTURE_TIME, ChangedFlightFields.FLIGHT_ARRIVAL_TIME)
        )
    )
}

/**
 * Public entry point. isExpanded is only read and never written here, and a null state behaves
 * like false.
 */
@Composable
fun FlightTimeView(
    isExpanded: MutableState<Boolean>? = null,
    changedFieldColor: Color = AirlineDimens.colors.baseTextColor,
    flightTimeViewModel: FlightTimeViewModel,

    ) {
    // Reading isExpanded.value during composition makes a change to that state recompose this
    // view. Medium horizontal padding is used only for true; null or false gives noMargin.
    val paddingModifier = if (isExpanded?.value == true) {
        Modifier.padding(horizontal = AirlineDimens.mediumPadding, vertical = 0.dp)
    } else {
        Modifier.padding(horizontal = AirlineDimens.noMargin, vertical = 0.dp)
    }

    // The gap between the pill/date row and the times row reuses the small icon size as its
    // spacing.
    Column(
        modifier = paddingModifier,
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        PillAndDateContent(changedFieldColor, flightTimeViewModel)
        FlightTimeContent(changedFieldColor, flightTimeViewModel)
    }
}

@Composable
private fun PillAndDateContent(
    changedFieldColor: Color = AirlineDimens.colors.baseTextColor,
    flightTimeViewModel: FlightTimeViewModel
) {
    // The top row is skipped only when both pill and date are null; either one alone still draws
    // the row.
    if (flightTimeViewModel.pillModel != null || flightTimeViewModel.date != null) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            flightTimeViewModel.pillModel?.let {
                PillView(model = it)
            }
            // The weighted Spacer takes all the free width, so the date sits at the trailing edge
            // even when there is no pill before it.
            Spacer(modifier = Modifier.weight(1f))
            flightTimeViewModel.date?.let {
                // The date is highlighted only when FLIGHT_ARRIVAL_DATE is in the changed fields;
                // a changed departure date leaves it in the normal color.
                Text(
                    text = it,
                    color = if (flightTimeViewModel.hasChangedField(ChangedFlightFields.FLIGHT_ARRIVAL_DATE)) changedFieldColor else AirlineDimens.colors.normalTextColor,
                    style = AirlineDimens.fonts.smallTextStyle,
                )
            }
        }
    }
}

@Composable
private fun FlightTimeContent(
    changedFieldColor: Color = AirlineDimens.colors.baseTextColor,
    flightTimeViewModel: FlightTimeViewModel
) {
    // Weights 3:1:3 split the width into sevenths: each time gets 3/7 and the icon gets 1/7.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val fontSize = AirlineDimens.fonts.bodyTextStyle.fontSize
        // Both times share one font size, shrunk by 10% whenever either of them overflows
        val multiplier = remember { mutableStateOf(fontSize) }
        // Each layout pass that overflows multiplies the shared size by 0.9, and the state change
        // recomposes both texts. With a 16sp body size, that gives 14.4sp, then 12.96sp, and so on
        // until both fit. remember has no keys and nothing here multiplies the size back up, so
        // the size never grows again while this composable stays in the composition.
        Text(
            text = flightTimeViewModel.departureTime,
            modifier = Modifier
                .weight(3f)
                .semantics(mergeDescendants = false) {
                    // The spoken label is the date followed by the time. With an empty
                    // departureDate, as in the samples, it is just a leading space and the time.
                    contentDescription =
                        "${flightTimeViewModel.departureDate} ${flightTimeViewModel.departureTime}"
                },
            color = getArrivalDepartureTimeColor(flightTimeViewModel, ChangedFlightFields.FLIGHT_DEPARTURE_TIME, changedFieldColor),
            maxLines = 1,
            style = AirlineDimens.fonts.bodyTextStyle.copy(fontSize = multiplier.value),
            onTextLayout = { if (it.hasVisualOverflow) multiplier.value *= .9f }
        )

        // An INVALID flight type swaps the icon drawable, and the next check changes its tint to
        // match.
        val iconItem = IconItem(
            drawableRes = if (flightTimeViewModel.flightType == FlightType.INVALID) DrawableIds.invalidFlightIcon else DrawableIds.flightIcon,
            contentDescription = "Flight Icon"
        )
        val iconColor = if (flightTimeViewModel.flightType == FlightType.INVALID) {
            AirlineDimens.colors.invalidTextColor
        } else {
            AirlineDimens.colors.validTextColor
        }
        // clearAndSetSemantics with an empty block drops the icon from accessibility, so a screen
        // reader announces only the two labelled times.
        PrimaryIcon(
            iconItem = iconItem,
            tint = iconColor,
            modifier = Modifier
                .weight(1f)
                .clearAndSetSemantics { }
        )
        // TextAlign.End keeps the arrival time against the trailing edge of its 3/7 share,
        // mirroring the departure time on the start side.
        Text(
            text = flightTimeViewModel.arrivalTime,
            modifier = Modifier
                .weight(3f)
                .semantics(mergeDescendants = false) {
                    contentDescription =
                        "${flightTimeViewModel.arrivalDate} ${flightTimeViewModel.arrivalTime}"
                },
            textAlign = TextAlign.End,
            color = getArrivalDepartureTimeColor(flightTimeViewModel, ChangedFlightFields.FLIGHT_ARRIVAL_TIME, changedFieldColor),
            maxLines = 1,
            style = AirlineDimens.fonts.bodyTextStyle.copy(fontSize = multiplier.value),
            onTextLayout = { if (it.hasVisualOverflow) multiplier.value *= .9f }
        )
    }
}

/**
 * The branches are checked in order, so INVALID wins: an invalid flight whose departure time is
 * also marked changed still shows the invalid color rather than the highlight color.
 */
@Composable
private fun getArrivalDepartureTimeColor(
    flightTimeViewModel: FlightTimeViewModel,
    changedFlightField: ChangedFlightFields,
    changedFieldsColor: Color
) =
    when {
        flightTimeViewModel.flightType == FlightType.INVALID -> AirlineDimens.colors.invalidTextColor
        flightTimeViewModel.hasChangedField(changedFlightField) -> changedFieldsColor
        else -> AirlineDimens.colors.normalTextColor
    }

/**
 * Lays all six samples out in one PageView, with the top bar config set to dark, so the variants
 * can be compared side by side.
 */
@Composable
private fun PreviewFlightTimeView() {
    PageView(
        model = TopAppBarConfig(
            darkEnabled = true
        ),
        content = {
            BasicFlightTimeView()
            FlightTimeViewAsConfirmed()
            FlightTimeViewAsStandby()
            FlightTimeViewWithMultipleChangedFields()
            FlightTimeViewWithSingleChangedField()
            FlightTimeViewWithWideTextValues()
        }
    )
}
