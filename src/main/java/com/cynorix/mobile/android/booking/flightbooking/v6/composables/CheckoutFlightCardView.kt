/*
 * Renders a clickable checkout card for one flight from a FlightDisplayCardDataModel. The card
 * stacks a header, then a tighter block with the times (plus an optional product pill) and the
 * origin, destination and layovers row, then a row for date, duration and cabin. Inside a with
 * block, each subview gets its own view model built from the data model, and all of them share
 * changedFieldColor. Private helpers swap fixed English tokens for localized strings and map a
 * product category code to a pill. A preview shows two sample models in a lazy list.
 */
package com.cynorix.mobile.android.booking.flightbooking.v6.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents.DateDurationAndCabinClassView
import com.cynorix.mobile.android.booking.composables.flightdisplaycard.subcomponents.FlightInfoHeaderView
import com.cynorix.mobile.android.booking.model.custom.FlightDisplayCardDataModel
import com.cynorix.mobile.android.booking.viewmodel.DateDurationAndCabinClassViewModel
import com.cynorix.mobile.android.booking.viewmodel.FlightInfoHeaderModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.FlightTimeView
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.FlightTimeViewModel
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.OriginDestinationLayoversView
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.OriginDestinationLayoversViewModel
import com.cynorix.mobile.library.compose.dayoftravel.PillViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import ColorResources.StringIds

/**
 * Applied to the card's modifier so UI tests can find the card by this tag.
 */
const val CKO_FLIGHT_CARD_TEST_TAG = "CKO Flight Display Card"

/**
 * Both border and background default to the theme's cardColor, so the border blends in unless a
 * caller passes a different color. The card is always clickable with a localized click label, even
 * when onClick keeps its no-op default.
 */
@Composable
fun CheckoutFlightCard(
    flightDisplayCardDataModel: FlightDisplayCardDataModel,
    changedFieldColor: Color = AirlineDimens.getColors().changedFieldColor(),
    borderColor: Color = AirlineDimens.getColors().cardColor(),
    backgroundColor: Color = AirlineDimens.getColors().cardColor(),
    onClick: () -> Unit = {},
) {
    primaryCard(
        modifier = Modifier
            .clickable(onClickLabel = stringResource(ResourceIds3.flightCardClickLabel), onClick = onClick)
            .testTag(CKO_FLIGHT_CARD_TEST_TAG),
        backgroundColor = backgroundColor,
        borderColor = borderColor
    ) {
        // Puts a medium margin between the header, the time and route block, and the date row.
        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.getMediumMargin()),
            horizontalAlignment = Alignment.Start
        ) {
            // with lets the model's properties be read unqualified, but the localizing helpers
            // still take the whole model as an explicit argument.
            with(flightDisplayCardDataModel) {
                // The first ten constructor arguments are positional, so their order must match
                // FlightInfoHeaderModel's parameter order. Reordering them would pass flags or
                // strings into the wrong slots.
                FlightInfoHeaderView(
                    changedFieldColor = changedFieldColor,
                    flightInfoHeaderModel = FlightInfoHeaderModel(
                        flightNumber,
                        isRedEye,
                        trainConnection,
                        isStandby,
                        isOriginalFlight,
                        isUnchangedFlight,
                        isFlownTrip,
                        isCurrentFlight,
                        totalDuration,
                        getLocalizedFlightTripType(flightDisplayCardDataModel),
                        getLocalizedOperatedByString(flightDisplayCardDataModel),
                        changedFields = changedFieldsList,
                        originalTripComparable = originalTripComparable,
                        isModifiedFlight = isModifiedFlight,
                    )
                )
                // Groups the time row and the route row more tightly, using the small icon size as
                // the gap between them.
                Column(
                    verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.getSmallIconSize()),
                    horizontalAlignment = Alignment.Start
                ) {
                    // A null arrivalDate becomes an empty string through orEmpty. The pill is null
                    // for any product code that getPillViewModel does not recognize.
                    FlightTimeView(
                        changedFieldColor = changedFieldColor,
                        flightTimeViewModel = FlightTimeViewModel(
                            pillModel = getPillViewModel(productCategoryCode),
                            departureTime = departureTime,
                            arrivalTime = arrivalTime,
                            arrivalDate = arrivalDate.orEmpty(),
                            changedFields = getChangedFields(flightDisplayCardDataModel)
                        )
                    )
                    // If layoverDetails is null or empty, the plain layovers list is used and
                    // changedFieldsList is passed for highlighting. Otherwise layoverDetails is
                    // used and changedFieldKeys is left to the view model's default. For example,
                    // the first sample model has layovers ["DTW"] and no layoverDetails, so it
                    // takes the first branch.
                    OriginDestinationLayoversView(
                        changedFieldColor = changedFieldColor,
                        originDestinationLayoversViewModel = if (layoverDetails.isNullOrEmpty()) {
                            OriginDestinationLayoversViewModel(
                                originAirport = origin,
                                destinationAirport = destination,
                                layovers = layovers,
                                changedFieldKeys = changedFieldsList
                            )
                        } else {
                            OriginDestinationLayoversViewModel(
                                originAirport = origin,
                                destinationAirport = destination,
                                layovers = layoverDetails
                            )
                        }
                    )
                }
                // Uses the same totalDuration that the header receives, so both show the same
                // value.
                DateDurationAndCabinClassView(
                    changedFieldColor = changedFieldColor,
                    dateDurationAndCabinClassViewModel = DateDurationAndCabinClassViewModel(
                        departureDate = departureDate,
                        flightDuration = totalDuration,
                        cabinClass = cabinName,
                        changedFieldsList = changedFieldsList
                    )
                )
            }
        }
    }
}

@Preview
@Composable
fun CheckoutFlightCardPreview() {
    PageView {
        // Lays the sample cards out in a lazy list, padded by the default margin and spaced by it,
        // with extra bottom content padding.
        LazyColumn(
            modifier = Modifier.padding(AirlineDimens.getDefaultMargin()),
            contentPadding = PaddingValues(bottom = AirlineDimens.getDefaultMargin()),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.getDefaultMargin())
        ) {
            // The index from itemsIndexed is ignored. Each item is drawn with every color and
            // click default.
            itemsIndexed(getFlightDisplayCardModels()) { _, flightDisplayCardModel ->
                CheckoutFlightCard(
                    flightDisplayCardDataModel = flightDisplayCardModel
                )
            }
        }
    }
}

/**
 * Returns two fixed sample models, used only by the preview. The second has no layovers, so its
 * route row falls back to whatever default layovers the model holds.
 */
internal fun getFlightDisplayCardModels(): List<FlightDisplayCardDataModel> {
    return listOf(
        FlightDisplayCardDataModel(
            flightNumber = "DL047",
            origin = "ATL",
            destination = "JFK",
            departureDate = "Tue, Mar 29",
            departureTime = "7:15am",
            arrivalTime = "9:07am",
            layovers = listOf("DTW"),
            totalDuration = "1h 52m",
            flightTripType = "OutBound",
        ),
        FlightDisplayCardDataModel(
            flightNumber = "DL002",
            origin = "JFK",
            destination = "ATL",
            departureDate = "Tue, Mar 31",
            departureTime = "9:07am",
            arrivalTime = "1:07am",
            totalDuration = "4h 52m",
            flightTripType = "Return"
        )
    )
}

@Composable
private fun getLocalizedFlightTripType(flightDisplayCardDataModel: FlightDisplayCardDataModel): String? {
    // Returns null when flightTripType is null. Otherwise it replaces OUTBOUND, RETURN and FLIGHT
    // in turn with localized labels. replace is case-sensitive here, so "OUTBOUND FLIGHT" is
    // localized in both words, while the sample value "OutBound" matches no token and passes
    // through unchanged. The flight label is formatted with an empty string as its argument.
    return flightDisplayCardDataModel.flightTripType?.replace(
        "OUTBOUND",
        stringResource(ResourceIds3.outboundLabel)
    )?.replace(
        "RETURN",
        stringResource(ResourceIds3.returnLabel)
    )?.replace(
        "FLIGHT",
        stringResource(ResourceIds3.flightLabel, "")
    )
}

@Composable
private fun getLocalizedOperatedByString(flightDisplayCardDataModel: FlightDisplayCardDataModel): String? {
    // Only the exact text "Operated by" is replaced with the localized label, and the rest of the
    // string (such as the carrier name) is kept. A null operatedBy returns null.
    return flightDisplayCardDataModel.operatedBy?.replace(
        "Operated by",
        stringResource(ResourceIds3.operatedByLabel)
    )
}

@Composable
private fun getPillViewModel(productCategoryCode: String?): PillViewModel? {
    // Exactly two codes map to a pill, each with its own label and theme color. Any other value,
    // including null, gives null, so no pill is shown.
    return when (productCategoryCode) {
        "SDSB" -> {
            PillViewModel(
                text = stringResource(ResourceIds3.sdsbPillLabel),
                backgroundColor = AirlineDimens.getColors().sdsbPillColor()
            )
        }

        "SDC" -> {
            PillViewModel(
                text = stringResource(ResourceIds3.sdcPillLabel),
                backgroundColor = AirlineDimens.getColors().sdcPillColor()
            )
        }

        else -> null
    }
}
