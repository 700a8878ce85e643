/*
 * Renders the flight-details section of trip support from a FlightDetailsSectionUiState: a title
 * with subsection text, a card listing each flight, and up to three action buttons. Every piece
 * reads the state's holders through .value during composition, so a change to any of them
 * recomposes only the parts that read it. FlightCardView turns one FlightDisplayCardModel into a
 * header, times, original times, a route line with duration and a layover or divider. Whether a
 * flight is cancelled drives its text colour, flight type and which route fields are marked as
 * changed. Button clicks are not handled here; each one calls back into a lambda held by the
 * state.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.tripsupport.TripSupportActionType
import com.cynorix.mobile.android.tripsupport.views.states.FlightDetailsSectionUiState
import com.cynorix.mobile.library.compose.composables.elements.AttributedText
import com.cynorix.mobile.library.compose.composables.elements.BadgeView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.GradientButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.ChangedFlightFields
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.FlightType
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.FlightTimeView
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.FlightTimeViewModel
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.OriginDestinationLayoversView
import com.cynorix.mobile.library.compose.composables.flightdisplaycard.subcomponents.OriginDestinationLayoversViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import elrerex.DrawableIds
import commonresources.DimensionIds
import commonresources.StringIds
import flight.card.FlightDisplayCardModel
import flightdata.FlightDataUtils

/**
 * Entry point for the section. The title is always drawn, and the flight card only when
 * flightCards is non-null. An empty list still draws the card, holding just the buttons. The
 * original-flight view needs both showOriginalFlight to be true and originalFlightCards to be
 * non-null.
 */
@Composable
fun FlightItineraryDetailsView(flightDetailsSectionUiState: FlightDetailsSectionUiState) {
    Title(flightDetailsSectionUiState)
    flightDetailsSectionUiState.flightCards.value?.let {
        FlightDetailsView(
            flightDetailsSectionUiState
        )
    }
    if (flightDetailsSectionUiState.showOriginalFlight.value) {
        flightDetailsSectionUiState.originalFlightCards.value?.let {
            OriginalFlightDetailsView(
                flightDetailsSectionUiState
            )
        }
    }
}

/**
 * Builds the subsection message. subSectionRes is a format string that takes the "call your travel
 * agent" text as its argument. When the phone is shown, that result is wrapped with a phone
 * message by detail_message_to_c; otherwise the bare result is used.
 */
@Composable
private fun SubSectionText(
    state: FlightDetailsSectionUiState
) {
    val textRes = stringResource(
        state.subSectionRes.value,
        stringResource(id = R.string.call_your_travel_agent)
    )
    // phoneNumber is not shown directly here. It is only the value handed to onPhoneClick when the
    // phone link is tapped.
    val phoneNumber = if (state.showPhoneNumber.value) {
        stringResource(id = StringIds.phone_number)
    } else {
        stringResource(id = R.string.unavailable_enable_review_phone)
    }
    // The alternate-phone message is chosen only when the phone is shown and an alternate exists.
    // In every other case the standard phone message is used.
    val phoneNumberText = if (state.showPhoneNumber.value && state.hasAlternatePhone.value) {
        stringResource(id = StringIds.alternate_phone_number_message)
    } else {
        stringResource(id = StringIds.phone_number_message)
    }
    // A composition local can only be read during composition, so the handler is captured here for
    // use inside the click lambda below.
    val uriHandler = LocalUriHandler.current

    val subSectionText = if (state.showPhoneNumber.value) {
        stringResource(
            R.string.detail_message_to_c,
            textRes,
            phoneNumberText.trim()
        )
    } else {
        textRes
    }
    AttributedText(
        rawText = subSectionText,
        // The phone link goes to the state's phone handler, any other link is opened as a URI
        onClick = { linkId ->
            if (linkId == "phone_number_link_id") {
                state.onPhoneClick(phoneNumber)
            } else {
                uriHandler.openUri(linkId)
            }
        },
        fontStyle = AirlineDimens.fonts.body
    )
}

/**
 * Headline from titleRes, a small gap, then the subsection text, stacked top-start. The test tag
 * is taken from a string resource so tests can find the block.
 */
@Composable
private fun Title(
    state: FlightDetailsSectionUiState
) {
    Column(
        modifier = Modifier.testTag(stringResource(id = R.string.tag_tripsupport_flight_detailsform_title)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(text = stringResource(state.titleRes.value), style = AirlineDimens.fonts.headline)
        Spacer(modifier = Modifier.padding(top = AirlineDimens.smallMargin))
        SubSectionText(state)
    }
}

@Composable
private fun FlightDetailsView(
    state: FlightDetailsSectionUiState
) {
    // One FlightCardView per entry, spaced by mediumMargin, followed by the button section inside
    // the same card. The null check here repeats the caller's, because the state is read again at
    // this point.
    primaryCard(
        modifier = Modifier.testTag(stringResource(id = R.string.tag_tripsupport_flight_detailsform_content)),
        content = {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                state.flightCards.value?.forEach {
                    FlightCardView(it)
                }
                FlightDetailsViewButtonSection(state)
            }
        }
    )
}

@Composable
private fun FlightDetailsViewButtonSection(
    state: FlightDetailsSectionUiState
) {
    // The slots are added in a fixed order: first, second, then alternative. Each slot emits
    // nothing when its action is null or not handled by that slot.
    buttonSection {
        AddFirstButton(
            state
        )
        AddSecondButton(
            state
        )
        AddAlternativeButton(state)
    }
}

@Composable
private fun AddFirstButton(state: FlightDetailsSectionUiState) {
    // Only the first slot gets primary-style buttons, plus the gradient boarding-pass button and
    // the countdown.
    state.firstAction.value?.let {
        when (it) {
            // The label depends on isBoardingPassAvailable: get_boarding_pass when it is true,
            // view_boarding_pass otherwise. Colours and the click handler come straight from the
            // state.
            TripSupportActionType.VIEW_BOARDING_PASS -> GetBoardingPassButton(
                if (state.isBoardingPassAvailable.value) R.string.get_boarding_pass else StringIds.view_boarding_pass,
                state.boardingPassGradientColors.value,
                state.onBoardingPassClick
            )

            TripSupportActionType.MESSAGE_US -> PrimaryButton(
                text = stringResource(id = R.string.message_us),
                onClick = state.onMessageUs
            )

            TripSupportActionType.FIND_ALTERNATIVE_FLIGHTS -> PrimaryButton(
                text = stringResource(id = StringIds.find_alternative_flights),
                onClick = state.onFindAlternativeFlights
            )

            TripSupportActionType.ACCEPT_NEW_FLIGHT -> PrimaryButton(
                text = stringResource(id = StringIds.accept_new_flight),
                onClick = state.onAcceptNewFlight
            )

            // The countdown text comes from the formatter shared on FlightDetailsSectionUiState's
            // companion. It needs Resources, which is read from LocalContext during composition.
            // If the formatter returns null, no button is drawn. Otherwise the button gets false
            // as its second argument and a click that does nothing.
            TripSupportActionType.CHECK_IN_COUNT_DOWN -> {
                val countDownText =
                    FlightDetailsSectionUiState.countDownTextFormatter.format(
                        LocalContext.current.resources,
                        state
                    )
                countDownText?.let {
                    PrimaryButton(
                        countDownText,
                        false,
                        onClick = {}
                    )
                }
            }

            else -> {
                // No button to add
            }
        }
    }
}

@Composable
private fun AddSecondButton(state: FlightDetailsSectionUiState) {
    // Uses secondary styling. Only MESSAGE_US, FIND_ALTERNATIVE_FLIGHTS and KEEP_ORIGINAL_FLIGHT
    // produce a button; any other action type in this slot is ignored.
    state.secondAction.value?.let {
        when (it) {
            TripSupportActionType.MESSAGE_US -> SecondaryButton(
                text = stringResource(id = R.string.message_us),
                onClick = state.onMessageUs
            )

            TripSupportActionType.FIND_ALTERNATIVE_FLIGHTS -> SecondaryButton(
                text = stringResource(id = StringIds.find_alternative_flights),
                onClick = state.onFindAlternativeFlights
            )

            TripSupportActionType.KEEP_ORIGINAL_FLIGHT -> SecondaryButton(
                text = stringResource(id = StringIds.keep_original_flight),
                onClick = state.onKeepOriginalFlight
            )

            else -> {
                // No second button to add
            }
        }
    }
}

@Composable
private fun AddAlternativeButton(state: FlightDetailsSectionUiState) {
    // FIND_ALTERNATIVE_FLIGHTS is the only action type this slot renders; every other value leaves
    // it empty.
    state.alternativeAction.value?.let {
        when (it) {
            TripSupportActionType.FIND_ALTERNATIVE_FLIGHTS -> SecondaryButton(
                text = stringResource(id = StringIds.find_alternative_flights),
                onClick = state.onFindAlternativeFlights
            )

            else -> {
                // No alternative button to add
            }
        }
    }
}

@Composable
private fun FlightDetailsViewPreview() {
    PageView(content = {
    })
}

/**
 * The row holds an optional leg badge, then the carrier code and flight number, then an optional
 * status badge. The leg badge appears only for multi-leg trips, for example "2" and "3" when
 * legNumber is 2 and totalLegCount is 3.
 */
@Composable
private fun FlightCardHeaderView(flightDisplayCard: FlightDisplayCardModel) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize, Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (flightDisplayCard.totalLegCount > 1) {
            BadgeView(color = AirlineDimens.colors.badgeBackground) {
                Text(
                    text = stringResource(
                        R.string.leg_count,
                        flightDisplayCard.legNumber,
                        flightDisplayCard.totalLegCount
                    ), style = AirlineDimens.fonts.label
                )
            }
        }

        // A cancelled flight shows its flight number in the changed-field colour.
        val textColor = if (flightDisplayCard.isCancelled)
            AirlineDimens.colors.changedFieldColor
        else
            AirlineDimens.colors.textColor

        Text(
            text = stringResource(
                R.string.flight_card_header,
                flightDisplayCard.flightCarrierCode,
                flightDisplayCard.flightNumber
            ),
            color = textColor,
            style = AirlineDimens.fonts.body
        )

        // The status badge needs both a colour for iropAlertType and badge text. If either one is
        // null, nothing is drawn after the flight number. The weighted spacer pushes the badge to
        // the row's end.
        val badgeColor: Color? = getBadgeColor(flightDisplayCard.iropAlertType)
        val badgeText = flightDisplayCard.badgeText
        if (null != badgeColor && null != badgeText) {
            Spacer(modifier = Modifier.weight(1f))

            BadgeView(color = badgeColor) {
                Text(
                    text = stringResource(badgeText),
                    color = AirlineDimens.colors.badgeText,
                    style = AirlineDimens.fonts.badge
                )
            }
        }
    }
    // This caption is emitted after the Row, not inside it, so in FlightCardView's Column it sits
    // on its own line below the header.
    flightDisplayCard.flightOperatedAirlineName?.let {
        Text(
            text = stringResource(
                R.string.operated_by_carrier_info, it
            ),
            style = AirlineDimens.fonts.caption
        )
    }
}

/**
 * Departure is on the left and arrival is right-aligned, both in the secondary text colour. Each
 * side falls back to the unavailable text on its own when its time is null.
 */
@Composable
private fun OriginalFlightTimeView(departureTime: String?, arrivalTime: String?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = getDepartureArrivalText(departureTime),
            color = AirlineDimens.colors.secondaryText,
            style = AirlineDimens.fonts.body
        )

        Text(
            text = getDepartureArrivalText(arrivalTime),
            color = AirlineDimens.colors.secondaryText,
            style = AirlineDimens.fonts.body,
            textAlign = TextAlign.End
        )
    }
}

/**
 * A gradient button with the boarding-pass icon before the label. The label is a string resource
 * id chosen by the caller.
 */
@Composable
private fun GetBoardingPassButton(
    @StringRes buttonText: Int,
    gradientColors: List<Color>,
    onClick: () -> Unit
) {
    GradientButton(
        gradientColors = gradientColors,
        onClick = onClick
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PrimaryIcon(
                iconItem = IconItem(
                    drawableRes = DrawableIds.ic_boarding_pass,
                    contentDescription = ""
                )
            )
            Text(text = stringResource(id = buttonText), style = AirlineDimens.fonts.body)
        }
    }
}

/**
 * This is composable because it reads stringResource and LocalContext. A non-null time is
 * formatted by FlightDataUtils.formatTime and inserted into depart_arrival_text.
 */
@Composable
private fun getDepartureArrivalText(time: String?): String {
    return if (time != null) {
        stringResource(
            R.string.depart_arrival_text,
            FlightDataUtils.formatTime(LocalContext.current, time)
        )
    } else {
        stringResource(
            id = StringIds.departure_arrival_unavailable
        )
    }
}

/**
 * Draws one flight in this order: header, current times, optional original times, route with
 * duration, then either a layover marker or a divider. It is public, so other screens can reuse it
 * with just a FlightDisplayCardModel.
 */
@Composable
fun FlightCardView(flightDisplayCard: FlightDisplayCardModel) {
    Column(modifier = Modifier.testTag(stringResource(id = R.string.tag_flight_card_view))) {
        FlightCardHeaderView(flightDisplayCard)
        Spacer(modifier = Modifier.padding(top = AirlineDimens.mediumPadding))

        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null arrival date becomes an empty string. changedFields always lists
            // FLIGHT_ARRIVAL_DATE, whatever the flight's state. The flight type is INVALID only
            // for a cancelled flight.
            FlightTimeView(
                flightTimeViewModel = FlightTimeViewModel(
                    arrivalDate = getArrivalDate(flightDisplayCard).orEmpty(),
                    departureTime = FlightDataUtils.formatTime(
                        LocalContext.current,
                        flightDisplayCard.departureTime
                    ),
                    arrivalTime = FlightDataUtils.formatTime(
                        LocalContext.current,
                        flightDisplayCard.arrivalTime
                    ),
                    flightType = flightDisplayCard.getFlightType(),
                    changedFields = listOf(ChangedFlightFields.FLIGHT_ARRIVAL_DATE)
                )
            )
        }

        // The original times row is added only when hasOriginalTime is set. Its null times each
        // fall back to the unavailable text.
        if (flightDisplayCard.hasOriginalTime) {
            Spacer(modifier = Modifier.padding(top = AirlineDimens.xSmallMargin))

            OriginalFlightTimeView(
                departureTime = flightDisplayCard.originalDepartureTime,
                arrivalTime = flightDisplayCard.originalArrivalTime
            )
        }
        Spacer(modifier = Modifier.padding(top = AirlineDimens.smallMargin))

        // When the text has no minutes part, minutes default to "0", so "3" gives "3" and "0",
        // while "2.15" gives "2" and "15". A null duration shows x_multiply_symbol instead.
        val duration = flightDisplayCard.flightDuration?.let {
            // The duration reads "hours.minutes", e.g. "2.15".
            val pair = it.split('.').let { parts -> parts[0] to parts.getOrElse(1) { "0" } }
            stringResource(
                R.string.flight_duration_card, pair.first, pair.second
            )
        } ?: stringResource(id = R.string.x_multiply_symbol)

        // The formatted duration is passed as the layovers text. Both the highlight colour and the
        // changed keys depend only on isCancelled.
        OriginDestinationLayoversView(
            changedFieldColor = getChangedFieldColorForOriginDestinationView(flightDisplayCard),
            originDestinationLayoversViewModel = OriginDestinationLayoversViewModel(
                originAirport = flightDisplayCard.originAirportCode,
                destinationAirport = flightDisplayCard.destinationAirportCode,
                layovers = duration,
                changedFieldKeys = flightDisplayCard.getChangedFlightFields()
            )
        )

        // A layover takes priority over the bottom line. When neither flag is set, nothing follows
        // the route row.
        if (flightDisplayCard.showLayover) {
            Spacer(modifier = Modifier.padding(top = AirlineDimens.mediumPadding))

            // The layover label uses this leg's destination code, which is where the connection
            // happens.
            LayoverView(flightDisplayCard.destinationAirportCode)
        } else if (flightDisplayCard.showFlightCardBottomLine) {
            Spacer(modifier = Modifier.padding(top = AirlineDimens.mediumPadding))

            Row(
                modifier = Modifier.padding(vertical = AirlineDimens.smallMargin),
                verticalAlignment = Alignment.CenterVertically
            ) {
                PrimaryDivider()
            }
        }
    }
}

/**
 * Cancelled flights get the changed-field colour for origin and destination; all other flights get
 * the unchanged colour.
 */
@Composable
private fun getChangedFieldColorForOriginDestinationView(flightDisplayCard: FlightDisplayCardModel): Color {
    return if (flightDisplayCard.isCancelled) {
        AirlineDimens.colors.changedFieldColor
    } else {
        AirlineDimens.colors.unchangedFieldColor
    }
}

/**
 * Cancellation is the only condition that yields INVALID. Delayed or otherwise changed flights
 * still report NORMAL.
 */
private fun FlightDisplayCardModel.getFlightType(): FlightType {
    return when {
        isCancelled -> FlightType.INVALID
        else -> FlightType.NORMAL
    }
}

/**
 * A cancelled flight marks both the origin and destination airports as changed. Any other flight
 * gets an empty list, so nothing is highlighted.
 */
private fun FlightDisplayCardModel.getChangedFlightFields(): List<ChangedFlightFields> {
    val changedFlightFields = when {
        isCancelled -> listOf(
            ChangedFlightFields.FLIGHT_ORIGIN_AIRPORT,
            ChangedFlightFields.FLIGHT_DESTINATION_AIRPORT
        )

        else -> {
            listOf()
        }
    }
    return changedFlightFields
}


/**
 * The Box stacks two rows centred on each other. The label row is painted with the card background
 * and padded horizontally, so it covers the middle of the divider and the line appears broken
 * around the icon and text.
 */
@Composable
private fun LayoverView(destinationAirportCode: String) {
    Box(
        modifier = Modifier
            .padding(vertical = AirlineDimens.smallMargin)
    ) {
        Row(
            modifier = Modifier
                .align(Alignment.Center),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            PrimaryDivider()
        }
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .background(AirlineDimens.colors.cardBackground)
                .padding(horizontal = AirlineDimens.smallMargin),
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.smallMargin),
            verticalAlignment = Alignment.CenterVertically
        ) {
            PrimaryIcon(
                iconItem = IconItem(
                    drawableRes = DrawableIds.ic_layover,
                    contentDescription = ""
                ),
                modifier = Modifier
                    .size(dimensionResource(id = DimensionIds.layover_icon_size)),
                tint = AirlineDimens.colors.icon
            )
            Text(
                text = stringResource(
                    R.string.trip_details_leg_detail_layover,
                    destinationAirportCode
                ),
                style = AirlineDimens.fonts.body
            )
        }
    }
}

/**
 * Returns null when showArrivalDate is false. Otherwise the date is taken from arrivalTime, the
 * same value used for the arrival time.
 */
@Composable
fun getArrivalDate(flightDisplayCard: FlightDisplayCardModel): String? {
    return if (flightDisplayCard.showArrivalDate) {
        FlightDataUtils.formatArrivalDate(
            LocalContext.current,
            flightDisplayCard.arrivalTime
        )
    } else {
        null
    }
}

/**
 * Maps an alert status string to a theme colour. Each _CLEANED pair shares one colour, and each
 * _PROTECT pair shares another. A null or unlisted status returns null, which makes the header
 * skip the status badge.
 */
@Composable
private fun getBadgeColor(status: String?): Color? {
    return when (status) {
        "CXLD" -> AirlineDimens.colors.cancelled
        "DLYD" -> AirlineDimens.colors.delayed
        "CXLD_CLEANED", "DLYD_CLEANED" -> AirlineDimens.colors.cleaned
        "CXLD_PROTECT", "DLYD_PROTECT" -> AirlineDimens.colors.protectedColor
        else -> null
    }
}
