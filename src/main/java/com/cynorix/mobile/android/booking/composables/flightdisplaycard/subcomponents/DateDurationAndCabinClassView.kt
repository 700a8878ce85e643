/*
 * Shows one row with a flight's departure date, cabin class and duration, plus previews of that
 * row. The view model supplies all three values and decides, through hasDataToDisplay, whether the
 * row appears at all. Each of the three equal-width text cells asks hasChangedField about its own
 * ChangedFlightFields entry and uses changedFieldColor or the primary text color. An optional
 * expansion state only changes the row's horizontal padding. The previews stack three view models
 * that pass no changed-field list, one changed field and three changed fields.
 */
package com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.cynorix.mobile.android.booking.viewmodel.DateDurationAndCabinClassViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.StringIds

/**
 * All three preview view models share this cabin class text, so the previews differ only in date,
 * duration and changed fields.
 */
private const val CABIN_CLASS = "Comfort+"

@Preview
@Composable
private fun DateDurationAndCabinClassPreview() {
    // Wraps the three variants in a page with a top app bar so they render together in one
    // preview.
    PageView(
      TopAppBarConfig(showTopAppBar = true)
    ) {
        Column {
            BasicDateDurationAndCabinClassView()
            DateDurationAndCabinClassViewWithSingleChangedField()
            DateDurationAndCabinClassViewWithMultipleChangedField()
        }
    }
}

@Composable
private fun BasicDateDurationAndCabinClassView() {
    // Passes no changed-field list, so this case relies on the view model's default for that
    // argument.
    DateDurationAndCabinClassView(
        dateDurationAndCabinClassViewModel = DateDurationAndCabinClassViewModel(
            "Fri, Aug 4",
            "2h 21m",
            CABIN_CLASS
        )
    )
}

@Composable
private fun DateDurationAndCabinClassViewWithSingleChangedField() {
    // Lists only FLIGHT_CABIN_CLASS, which exercises the highlight branch of the middle cell
    // alone.
    DateDurationAndCabinClassView(
        dateDurationAndCabinClassViewModel = DateDurationAndCabinClassViewModel(
            "Sat, Aug 5",
            "4h 16m",
            CABIN_CLASS,
            listOf(ChangedFlightFields.FLIGHT_CABIN_CLASS)
        )
    )
}

@Composable
private fun DateDurationAndCabinClassViewWithMultipleChangedField() {
    // Lists all three fields the row checks, so every cell takes its highlight branch.
    DateDurationAndCabinClassView(
        dateDurationAndCabinClassViewModel = DateDurationAndCabinClassViewModel(
            "Sat, Aug 5",
            "4h 16m",
            CABIN_CLASS,
            listOf(
                ChangedFlightFields.FLIGHT_CABIN_CLASS,
                ChangedFlightFields.FLIGHT_DEPARTURE_DATE,
                ChangedFlightFields.FLIGHT_DURATION
            )
        )
    )
}

/**
 * A null isExpanded is treated the same as a collapsed state, and changedFieldColor defaults to
 * the theme's highlighted text color.
 */
@Composable
fun DateDurationAndCabinClassView(
    isExpanded: MutableState<Boolean>? = null,
    changedFieldColor: Color = AirlineDimens.colors.highlightedText(),
    dateDurationAndCabinClassViewModel: DateDurationAndCabinClassViewModel
) {
    // Medium padding applies only when the state exists and holds true; reading .value here
    // recomposes the row when that state changes, and both branches fill the width.
    val horizontalPadding =
        if (isExpanded != null && isExpanded.value)
            Modifier
                .padding(horizontal = AirlineDimens.mediumPadding)
                .fillMaxWidth()
        else
            Modifier
                .padding(horizontal = AirlineDimens.noMargin)
                .fillMaxWidth()

    // The description prefixes are resolved before the branch because stringResource must be
    // called from composition; they are joined to the values with no separator.
    val departureDateDesc = stringResource(id = StringIds.departureDateDescription)
    val durationDesc = stringResource(id = StringIds.durationDescription)

    // When there is nothing to show, nothing is emitted, so the row takes no space in the card.
    if(dateDurationAndCabinClassViewModel.hasDataToDisplay()) {
        Row(
            modifier = horizontalPadding,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each cell gets weight(1f), so the three cells split the row into equal thirds, and a
            // null date renders as empty text.
            Text(
                text = dateDurationAndCabinClassViewModel.departureDate ?: "",
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        // For a date of "Fri, Aug 4", the spoken text is the departure prefix
                        // followed directly by "Fri, Aug 4".
                        this.contentDescription =
                            "$departureDateDesc${dateDurationAndCabinClassViewModel.departureDate ?: ""}"
                    },
                color =
                    if (dateDurationAndCabinClassViewModel.hasChangedField(ChangedFlightFields.FLIGHT_DEPARTURE_DATE))
                        changedFieldColor
                    else AirlineDimens.colors.primaryText(),
                style = AirlineDimens.fonts.bodyTextStyle()
            )
            // The cabin class has no custom semantics, so accessibility reads its visible text,
            // centered in the middle third.
            Text(
                text = dateDurationAndCabinClassViewModel.cabinClass ?: "",
                modifier = Modifier.weight(1f),
                color =
                    if (dateDurationAndCabinClassViewModel.hasChangedField(ChangedFlightFields.FLIGHT_CABIN_CLASS))
                        changedFieldColor
                    else AirlineDimens.colors.primaryText(),
                textAlign = TextAlign.Center,
                style = AirlineDimens.fonts.bodyTextStyle()
            )
            // flightDuration is passed to Text with no fallback, so it must be a non-null string,
            // unlike the other two values; it is right-aligned in the last third.
            Text(
                text = dateDurationAndCabinClassViewModel.flightDuration,
                modifier = Modifier
                    .weight(1f)
                    .semantics {
                        this.contentDescription =
                            "$durationDesc${dateDurationAndCabinClassViewModel.flightDuration}"
                    },
                color =
                    if (dateDurationAndCabinClassViewModel.hasChangedField(ChangedFlightFields.FLIGHT_DURATION))
                        changedFieldColor
                    else AirlineDimens.colors.primaryText(),
                textAlign = TextAlign.End,
                style = AirlineDimens.fonts.bodyTextStyle()
            )
        }
    }
}
