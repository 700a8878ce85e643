/*
 * Draws a flight's origin and destination airport codes on either side of a middle section that
 * describes the layovers, with every value taken from an OriginDestinationLayoversViewModel. The
 * public composable lays out the outer row and hands the middle to LayoverCountView. Both ask the
 * view model whether a field is in its changed set, and if it is they use changedFieldColor
 * instead of the normal text color. The middle shows the view model's layoverCountText when it is
 * present; otherwise it shows a pluralized count followed by the layover codes. Private sample
 * composables build view models with different layover lists and changed fields.
 */
package com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow

import elrerex.AirlineStringResources
import elrerex.PluralStringResources
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
fun OriginDestinationLayoversView(
    isExpanded: MutableState<Boolean>? = null,
    changedFieldColor: Color = AirlineDimens.getColors().changedFieldTextColor(),
    originDestinationLayoversViewModel: OriginDestinationLayoversViewModel,
) {
    // Reading isExpanded?.value treats a null state and false the same, so both get noMargin and
    // only an explicit true gets mediumPadding. Because the state is read during composition, the
    // padding updates when that value changes.
    val modifier =
        if (isExpanded?.value == true) {
            Modifier
                .padding(
                    horizontal = AirlineDimens.mediumPadding,
                ).fillMaxWidth()
        } else {
            Modifier
                .padding(
                    horizontal = AirlineDimens.noMargin,
                ).fillMaxWidth()
        }
    // The weights 1, 2 and 1 split the padded width among the three children, with no unweighted
    // child measured first. For example, 400 dp gives each airport code 100 dp and the layover
    // section 200 dp.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = originDestinationLayoversViewModel.originAirport,
            modifier = Modifier.weight(1f),
            style = AirlineDimens.getFonts().airportCodeTextStyle(),
            color =
                if (originDestinationLayoversViewModel.hasChangedField(ChangedFlightFields.FLIGHT_ORIGIN_AIRPORT)) changedFieldColor else AirlineDimens.getColors().airportTextColor(),
        )
        // The weight is built here in the RowScope and passed down, and LayoverCountView applies
        // it to its root, so the middle section claims two shares.
        LayoverCountView(
            modifier = Modifier.weight(2f),
            changedFieldColor = changedFieldColor,
            originDestinationLayoversViewModel = originDestinationLayoversViewModel,
        )
        // The start padding is applied inside this child's weighted quarter, which keeps the
        // destination code clear of the layover text. TextAlign.End holds the code against the
        // right edge.
        Text(
            text = originDestinationLayoversViewModel.destinationAirport,
            modifier = Modifier.padding(start = AirlineDimens.smallMargin).weight(1f),
            textAlign = TextAlign.End,
            style = AirlineDimens.getFonts().airportCodeTextStyle(),
            color =
                if (originDestinationLayoversViewModel.hasChangedField(ChangedFlightFields.FLIGHT_DESTINATION_AIRPORT)) changedFieldColor else AirlineDimens.getColors().airportTextColor(),
        )
    }
}

@Composable
private fun LayoverCountView(
    modifier: Modifier,
    changedFieldColor: Color,
    originDestinationLayoversViewModel: OriginDestinationLayoversViewModel,
) {
    // This single color is used for everything in the middle section, so marking FLIGHT_LAYOVERS
    // as changed recolors the label, the count and the list of codes together.
    val textColor =
        if (originDestinationLayoversViewModel.hasChangedField(ChangedFlightFields.FLIGHT_LAYOVERS)) {
            changedFieldColor
        } else {
            AirlineDimens.getColors().layoverTextColor()
        }
    val layovers = originDestinationLayoversViewModel.layovers
    val text = originDestinationLayoversViewModel.layoverCountText

    // A preset label replaces the layover count and the list of layover airports.
    if (text != null) {
        // The label stays on one line, and a label wider than the middle share ends in an ellipsis
        // instead of wrapping.
        Text(
            text = text,
            modifier = modifier,
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            style = AirlineDimens.getFonts().layoverCountTextStyle(),
        )
    } else {
        // An empty list uses the fixed noLayovers string. Otherwise layovers.size serves as both
        // the plural quantity and the format argument, so two layovers pick the quantity form for
        // 2 and fill its placeholder with 2.
        val layoversText =
            when {
                layovers.isEmpty() -> {
                    LocalContext.current.getString(AirlineStringResources.noLayovers)
                }

                else -> {
                    LocalContext.current.resources.getQuantityString(
                        PluralStringResources.layovers,
                        layovers.size,
                        layovers.size,
                    )
                }
            }
        // IntrinsicSize.Max limits the row to the tallest child's intrinsic height, so a child
        // sized to fill the height is no taller than the texts.
        Row(
            modifier = modifier.height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // spacedBy places a gap of smallIconSize between the count, the divider and the list.
            // Arrangement.Center on the outer row centers this group inside the weighted middle.
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = layoversText,
                    color = textColor,
                    textAlign = TextAlign.Center,
                    softWrap = false,
                    style = AirlineDimens.getFonts().layoverTextStyle(),
                )
                // The divider and the list appear only when at least one code exists, so the empty
                // case shows just the noLayovers text.
                if (layovers.isNotEmpty()) {
                    PrimaryDivider(isHorizontal = false)
                    // The codes are joined with a comma and a space, for example "SLC, ATL", and a
                    // list wider than the remaining space ends in an ellipsis.
                    Text(
                        text = layovers.joinToString(", "),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = false,
                        style = AirlineDimens.getFonts().layoverTextStyle(),
                    )
                }
            }
        }
    }
}

/**
 * This sample has one layover with only the destination in the changed set, so only the
 * destination code takes changedFieldColor.
 */
@Composable
private fun OriginDestinationLayoversViewWithSingleLayover() {
    OriginDestinationLayoversView(
        originDestinationLayoversViewModel =
            OriginDestinationLayoversViewModel(
                originAirport = "SEA",
                destinationAirport = "MIA",
                layovers = listOf("ATL"),
                changedFieldKeys =
                    listOf(
                        ChangedFlightFields.FLIGHT_DESTINATION_AIRPORT,
                    ),
            ),
    )
}

/**
 * This sample has two layovers with the origin and layovers marked changed, so the origin code and
 * the whole middle section take changedFieldColor while the destination keeps airportTextColor.
 */
@Composable
private fun OriginDestinationLayoversViewWithMultipleLayovers() {
    OriginDestinationLayoversView(
        originDestinationLayoversViewModel =
            OriginDestinationLayoversViewModel(
                originAirport = "LAX",
                destinationAirport = "LGA",
                layovers = listOf("SLC", "ATL"),
                changedFieldKeys =
                    listOf(
                        ChangedFlightFields.FLIGHT_ORIGIN_AIRPORT,
                        ChangedFlightFields.FLIGHT_LAYOVERS,
                    ),
            ),
    )
}

/**
 * Five codes make a long joined list, which tests how the middle section behaves when the codes
 * run past its width.
 */
@Composable
private fun OriginDestinationLayoversViewWithManyLayovers() {
    OriginDestinationLayoversView(
        originDestinationLayoversViewModel =
            OriginDestinationLayoversViewModel(
                originAirport = "LAX",
                destinationAirport = "LGA",
                layovers = listOf("SLC", "ATL", "FLL", "LAX", "HOU"),
                changedFieldKeys =
                    listOf(
                        ChangedFlightFields.FLIGHT_ORIGIN_AIRPORT,
                        ChangedFlightFields.FLIGHT_LAYOVERS,
                    ),
            ),
    )
}

/**
 * An empty layover list sends LayoverCountView down the noLayovers branch, which draws no divider
 * and no list of codes.
 */
@Composable
private fun BasicOriginDestinationLayoversView() {
    OriginDestinationLayoversView(
        originDestinationLayoversViewModel =
            OriginDestinationLayoversViewModel(
                originAirport = "ATL",
                destinationAirport = "JFK",
                layovers = listOf(),
            ),
    )
}

@Composable
private fun OriginDestinationMiddleLabelView() {
    OriginDestinationLayoversView(
        originDestinationLayoversViewModel =
            OriginDestinationLayoversViewModel(
                originAirport = "ATL",
                destinationAirport = "JFK",
                layovers = "5h 23m",
            ),
    )
}

@Composable
private fun PreviewOriginDestinationLayoversView() {
    PageView(TopAppBarConfig(darkEnabled = true)) {
    }
}
