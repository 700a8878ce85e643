/*
 * Renders a confirmation-page section that lists seat assignments, one row per entry of the view
 * model's seatsListItem, inside a single card under the view model's header. For each row,
 * SeatsView builds three localized strings from resource formats, and the flight-number string is
 * nested inside the segment string. EndOfSectionView supplies a padded divider between rows, but
 * none after the last row. A preview composable drives SeatsView with fixed sample data from
 * getSeatsViewModel.
 */
package com.cynorix.mobile.android.booking.composables.confirmation.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.viewmodel.ConfirmationSeatsViewModel
import com.cynorix.mobile.android.booking.viewmodel.SeatsListItemViewModel
import com.cynorix.mobile.library.compose.composables.elements.pageSectionView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.icons.IconView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ff.ColorParser

/**
 * Pads only above and below, each by mediumMargin, so every divider sits with an equal gap between
 * the rows it separates.
 */
@Composable
internal fun EndOfSectionView() {
    Column(
        modifier =
            Modifier
                .padding(
                    start = 0.dp,
                    top = AirlineDimens.mediumMargin,
                    end = 0.dp,
                    bottom = AirlineDimens.mediumMargin,
                ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PrimaryDivider()
    }
}

@Composable
fun SeatsView(seatsViewModel: ConfirmationSeatsViewModel) {
    pageSectionView(seatsViewModel.header) {
        // Read during composition because getString needs an Android Context, and composition
        // locals can only be read inside a composable scope.
        val context = LocalContext.current
        primaryCard {
            // The index is used only to spot the last row. An empty list gives a card with no rows
            // and no dividers.
            seatsViewModel.seatsListItem.forEachIndexed { index, it ->
                val flightNumber =
                    context.getString(
                        ResourceIds3.flightNumberFormat,
                        it.marketingCarrier,
                        it.marketingFlightNumber,
                    )
                // The segment embeds the already-formatted flightNumber as its first argument, so
                // carrier and number pass through two format levels: first flightNumberFormat,
                // then segmentFormat together with the origin and destination codes.
                val segment =
                    context.getString(
                        ResourceIds3.segmentFormat,
                        flightNumber,
                        it.originAirportCode,
                        it.destinationAirportCode,
                    )
                val passengerInfo =
                    context.getString(
                        ResourceIds3.passengerNameFormat,
                        it.firstName,
                        it.lastName,
                    )

                Row(
                    modifier = Modifier,
                    horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                    verticalAlignment = Alignment.Top,
                ) {
                    // The seat number goes in the leading icon slot with its own gradient colours.
                    // The Row's spacedBy(mediumMargin) keeps the icon apart from the text column.
                    IconView(icon = it.seatNumber, iconGradients = it.gradientColors, iconContentColor = AirlineDimens.colors.iconTextColor())
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The name uses the primary colour and style and the segment uses the
                        // secondary ones, so the passenger reads as the heading of each row.
                        Text(
                            text = passengerInfo,
                            color = AirlineDimens.colors.primaryTextColor(),
                            style = AirlineDimens.fonts.primaryTextStyle(),
                        )
                        Text(
                            text = segment,
                            color = AirlineDimens.colors.secondaryTextColor(),
                            style = AirlineDimens.fonts.secondaryTextStyle(),
                        )
                    }
                }
                // Adds a divider after every row except the last. For example, with four items,
                // indices 0, 1 and 2 each get one and index 3 (size - 1) does not, giving three
                // dividers.
                if (index != seatsViewModel.seatsListItem.size - 1) {
                    EndOfSectionView()
                }
            }
        }
    }
}

/**
 * Renders only in IDE preview tooling, using the hard-coded sample model rather than live booking
 * data.
 */
@Preview
@Composable
fun SeatsViewPreview() {
    SeatsView(getSeatsViewModel())
}

/**
 * Builds four sample entries: two passengers with two seats each, all sharing one gradient pair.
 * The arguments are positional, so their order must match the SeatsListItemViewModel constructor.
 */
fun getSeatsViewModel(): ConfirmationSeatsViewModel {
    return ConfirmationSeatsViewModel(
        header = "Seats",
        seatsListItem =
            listOf(
                SeatsListItemViewModel(
                    "14A",
                    listOf(ColorParser.parseHex("154783"), ColorParser.parseHex("0879CF")),
                    "",
                    "409",
                    "ATL",
                    "JFK",
                    "Jordan",
                    "Parker",
                ),
                SeatsListItemViewModel(
                    "14B",
                    listOf(ColorParser.parseHex("154783"), ColorParser.parseHex("0879CF")),
                    "",
                    "2121",
                    "JFL",
                    "ATL",
                    "Jordan",
                    "Parker",
                ),
                SeatsListItemViewModel(
                    "14C",
                    listOf(ColorParser.parseHex("154783"), ColorParser.parseHex("0879CF")),
                    "",
                    "409",
                    "ATL",
                    "JFK",
                    "Lauren",
                    "Kim",
                ),
                SeatsListItemViewModel(
                    "14D",
                    listOf(ColorParser.parseHex("154783"), ColorParser.parseHex("0879CF")),
                    "",
                    "2121",
                    "JFL",
                    "ATL",
                    "Lauren",
                    "Kim",
                ),
            ),
    )
}
