/*
 * Renders the flight-booking search form in Compose: an origin–swap–destination airport row, a
 * date box, and, for multi-city, one numbered block per trip plus a connection-airport line,
 * add/remove flight links and a passenger section. Trip data flows from the
 * State<FlightBookingTripViewState> into AirportInfoModel values and formatted date text. User
 * taps flow back out only through the callbacks: predictive-search source plus trip index, swap
 * index, date trip-type identifier plus position, and add/remove actions. Each Trip's origin,
 * destination and date failure flags switch borders, divider colours and label text to their error
 * variants. Nothing is stored locally, so every value is recomputed from the view state on each
 * composition.
 */
package com.cynorix.mobile.android.booking.v6.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarToday
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.ResourceIds4
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.FlightBookingTripViewState
import com.cynorix.mobile.android.booking.flightbooking.v6.viewmodel.Trip
import com.cynorix.mobile.android.booking.v6.AirportInfoModel
import com.cynorix.mobile.android.booking.v6.BOTTOM_OUTLINE_SHAPE
import com.cynorix.mobile.android.booking.v6.TOP_OUTLINE_SHAPE
import com.cynorix.mobile.android.booking.v6.TripType
import com.cynorix.mobile.android.booking.v6.bottomElementBorder
import com.cynorix.mobile.android.booking.v6.middleElementBorder
import com.cynorix.mobile.android.booking.v6.models.PredictiveSearchSource
import com.cynorix.mobile.android.booking.v6.splitElementMiddleBorder
import com.cynorix.mobile.android.booking.v6.topEndElementBorder
import com.cynorix.mobile.android.booking.v6.topStartElementBorder
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.colors
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.fonts
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.mediumMargin
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.mediumPadding
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.noIconSize
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.smallIconSize
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.smallMargin
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens.xSmallMargin

/**
 * ZERO_VALUE is the trip index for the single-trip form, the fallback outbound date number, and
 * the index the airport label reports on click.
 */
private const val ZERO_VALUE = 0
/**
 * Each divider column in the swap control takes this weight. The lines above and below the swap
 * icon are therefore equal in length, and the icon sits between them.
 */
private const val WEIGHT_POINT_FOUR = 0.4f
/**
 * Used only as a layout weight of 1 for the add-flight column.
 */
private const val ONE_INDEX = 1
private val BOOKING_WIDGET_AIRPORT_LABEL_WIDTH = 124.dp
private val ICON_SIZE = 16.dp

/**
 * Round trips get their own placeholder. One-way and multi-city share one, since each of their
 * date boxes holds a single date.
 */
@Composable
private fun getDateSelectionPlaceholder(type: TripType): String {
    return when (type) {
        TripType.ROUND_TRIP -> stringResource(ResourceIds3.roundTripDatePlaceholder)
        TripType.ONE_WAY, TripType.MULTI_CITY -> stringResource(ResourceIds3.oneWayDatePlaceholder)
    }
}

/**
 * A tappable airport box with the code on top and a one-line, ellipsized name or error text below.
 * The click always reports searchSource and index 0. Both callers in this file ignore these two
 * arguments and pass their own source and trip index, so the index given here has no effect on
 * them.
 */
@Composable
private fun BookingWidgetAirportLabel(
    modifier: Modifier,
    airport: AirportInfoModel,
    onPredictiveSearchClicked: (
        predictiveSearchSource: PredictiveSearchSource,
        predictiveSearchTripIndex: Int
    ) -> Unit,
    searchSource: PredictiveSearchSource,
    isInErrorState: Boolean = false,
    isSameAirportError: Boolean = false,
) {
    val airportDisplayText =
        getAirportDisplayText(
            model = airport,
            isSameAirportError = isSameAirportError,
            isInErrorState = isInErrorState,
            searchSource = searchSource
        )
    Column(
        modifier = modifier
            .width(BOOKING_WIDGET_AIRPORT_LABEL_WIDTH)
            .clickable {
                onPredictiveSearchClicked(searchSource, ZERO_VALUE)
            }
            .padding(top = xSmallMargin, bottom = smallMargin),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = airport.abbreviation.orEmpty(),
            modifier = Modifier.fillMaxWidth(),
            color = colors.primaryText(),
            textAlign = TextAlign.Center,
            style = fonts.airportCode()
        )

        // The text turns to the error colour for either error flag. Which message appears is
        // decided in getAirportDisplayText.
        Text(
            text = airportDisplayText,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = xSmallMargin),
            color = when {
                isInErrorState || isSameAirportError -> colors.errorText()
                else -> colors.primaryText()
            },
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = fonts.label()
        )
    }
}

/**
 * Picks the second line of an airport box, taking the first matching case in order: same-airport
 * error (destination sources only), origin error, then destination error. A destination with both
 * flags set therefore shows the same-airport message. With no error it prefers the full name, then
 * city with state, then the bare city.
 */
@Composable
private fun getAirportDisplayText(
    model: AirportInfoModel,
    isSameAirportError: Boolean,
    isInErrorState: Boolean,
    searchSource: PredictiveSearchSource,
): String {
    return when {
        isSameAirportError && listOf(PredictiveSearchSource.DESTINATION, PredictiveSearchSource.MULTI_CITY_DESTINATION)
            .contains(searchSource)
            -> stringResource(ResourceIds3.sameAirportError)
        isInErrorState && listOf(PredictiveSearchSource.ORIGIN, PredictiveSearchSource.MULTI_CITY_ORIGIN)
            .contains(searchSource)
            -> stringResource(ResourceIds3.originAirportError)
        isInErrorState && listOf(PredictiveSearchSource.DESTINATION, PredictiveSearchSource.MULTI_CITY_DESTINATION)
            .contains(searchSource)
            -> stringResource(ResourceIds3.destinationAirportError)
        else -> {
            val city = model.city.orEmpty()
            val state = model.state.orEmpty()
            // Strips the bracketed code from the full name. For example, "Foo Intl (ABC)" with
            // abbreviation "ABC" becomes "Foo Intl ", which is not blank and goes to the full-name
            // format. A null abbreviation turns the pattern into the literal "(null)" through
            // string templating.
            val fullNameWithoutIata =
                model.fullName.orEmpty()
                    .replace("(${model.abbreviation})", "")
            when {
                fullNameWithoutIata.isNotBlank() ->
                    stringResource(ResourceIds3.airportFullNameFormat, fullNameWithoutIata)
                // State is only shown together with the city. A blank state falls through to the
                // city alone, which may itself be empty.
                state.isNotBlank() ->
                    stringResource(ResourceIds3.airportCityStateFormat, city, state)
                else -> city
            }
        }
    }
}

/**
 * Builds a hint airport from two string resource ids, giving the code and city shown before an
 * airport is picked. All other AirportInfoModel fields are left at their defaults.
 */
@Composable
private fun getDefaultAirportPlaceholder(abbreviation: Int, city: Int): AirportInfoModel {
    return AirportInfoModel(
        abbreviation = stringResource(abbreviation),
        city = stringResource(city)
    )
}

/**
 * Builds one trip's origin–swap–destination row. Each side uses the trip's own airport fields when
 * its code is non-empty, and the hint model otherwise. tripIndex 0 maps taps to ORIGIN/DESTINATION
 * searches, and any higher index maps them to the MULTI_CITY_ variants. The same index is handed
 * to the swap callback.
 */
@Composable
private fun UnifiedOriginDestinationContainerView(
    trip: Trip,
    tripIndex: Int = ZERO_VALUE,
    isOriginFailure: Boolean,
    isDestinationFailure: Boolean,
    onPredictiveSearchClicked: (
        predictiveSearchSource: PredictiveSearchSource,
        predictiveSearchTripIndex: Int
    ) -> Unit,
    onSwapClicked: (Int) -> Unit,
) {
    val hintOriginAirport =
        getDefaultAirportPlaceholder(ResourceIds3.originPlaceholderCode, ResourceIds3.originPlaceholderCity)
    val hintDestinationAirport =
        getDefaultAirportPlaceholder(ResourceIds3.destinationPlaceholderCode, ResourceIds3.destinationPlaceholderCity)
    val originAirport = if (trip.originAirportCode.isNotEmpty()) {
        AirportInfoModel(
            abbreviation = trip.originAirportCode,
            city = trip.originAirportCity,
            state = trip.originAirportState,
            fullName = trip.originAirportName
        )
    } else {
        hintOriginAirport
    }
    val destinationAirport = if (trip.destinationAirportCode.isNotEmpty()) {
        AirportInfoModel(
            abbreviation = trip.destinationAirportCode,
            city = trip.destinationAirportCity,
            state = trip.destinationAirportState,
            fullName = trip.destinationAirportName
        )
    } else {
        hintDestinationAirport
    }

    // IntrinsicSize.Max makes the row as tall as its tallest child. The swap column's
    // fillMaxHeight then stretches its dividers to the full height of the airport boxes.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Max)
            .fillMaxWidth()
            .clip(TOP_OUTLINE_SHAPE),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The origin box's error border and text follow isOriginFailure only. The same-airport
        // message is never shown on this side.
        BookingWidgetAirportLabel(
            modifier = Modifier
                .weight(1f)
                .topStartElementBorder(
                    isInErrorState = isOriginFailure
                ),
            airport = originAirport,
            onPredictiveSearchClicked = { _, _ ->
                val source = if (tripIndex > 0) {
                    PredictiveSearchSource.MULTI_CITY_ORIGIN
                } else {
                    PredictiveSearchSource.ORIGIN
                }
                onPredictiveSearchClicked(source, tripIndex)
            },
            searchSource = when {
                tripIndex > 0 -> PredictiveSearchSource.MULTI_CITY_ORIGIN
                else -> PredictiveSearchSource.ORIGIN
            },
            isInErrorState = isOriginFailure,
            isSameAirportError = false
        )

        BookingWidgetSwapIcon(
            modifier = Modifier,
            isOriginFailure = isOriginFailure,
            isDestinationFailure = isDestinationFailure,
            onSwapClicked = { onSwapClicked(tripIndex) }
        )

        // Only this box can show the same-airport message. It requires isDestinationFailure plus a
        // non-empty origin code equal to the destination code. The compared codes are the
        // displayed ones, so placeholder codes take part when a trip code is empty. For example,
        // origin "ABC" and destination "ABC" with a destination failure show the same-airport
        // text; with isDestinationFailure false they do not.
        BookingWidgetAirportLabel(
            modifier = Modifier
                .weight(1f)
                .topEndElementBorder(
                    isInErrorState = isDestinationFailure
                ),
            airport = destinationAirport,
            onPredictiveSearchClicked = { _, _ ->
                val source =
                    if (tripIndex > 0) {
                        PredictiveSearchSource.MULTI_CITY_DESTINATION
                    } else {
                        PredictiveSearchSource.DESTINATION
                    }
                onPredictiveSearchClicked(source, tripIndex)
            },
            searchSource = when {
                tripIndex > 0 -> PredictiveSearchSource.MULTI_CITY_DESTINATION
                else -> PredictiveSearchSource.DESTINATION
            },
            isInErrorState = isDestinationFailure,
            isSameAirportError =
            (isDestinationFailure &&
                    originAirport.abbreviation.orEmpty().let { originValue ->
                        originValue.isNotEmpty() && originValue == destinationAirport.abbreviation
                    })
        )
    }
}

/**
 * Date box shown under the airport row. A null trip shows only the placeholder. A tap reports the
 * trip type's identifier string and position, which is 0 in the single form and the trip index in
 * multi-city.
 */
@Composable
private fun BookingWidgetDateSection(
    trip: Trip?,
    isDateFailure: Boolean,
    tripType: TripType,
    position: Int,
    onDateSelected: (tripType: String, tripPosition: Int) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                shape = when (tripType) {
                    TripType.MULTI_CITY -> BOTTOM_OUTLINE_SHAPE
                    else -> RectangleShape
                }
            )
            .then(
                when (tripType) {
                    TripType.MULTI_CITY -> {
                        Modifier.bottomElementBorder(
                            color = if (isDateFailure) colors.errorBorder() else colors.defaultBorder()
                        )
                    }

                    else -> Modifier.middleElementBorder(
                        isInErrorState = isDateFailure
                    )
                }
            )
            .clickable {
                onDateSelected(tripType.getIdentifier(), position)
            }
            .padding(
                horizontal = mediumPadding,
                vertical = mediumPadding
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(smallIconSize),
                verticalAlignment = Alignment.Top,
            ) {
                PrimaryIcon(
                    iconItem =
                    IconItem(
                        imageVector = Icons.Filled.CalendarToday,
                        contentDescription = stringResource(id = ResourceIds3.calendarIconDescription)
                    )
                )

                val dateSelectionPlaceholder =
                    getDateSelectionPlaceholder(tripType)

                // Round trips show both dates once any inbound day or month is set, and a
                // departure-only format once any outbound part is set. One-way and multi-city use
                // the outbound fields only. For example, a round trip with blank inbound day and
                // month but a filled outbound day uses the departure-only format.
                trip?.let { tripItem ->
                    val day = tripItem.outboundDay
                    val month = tripItem.outboundMonth
                    // A missing outbound date becomes 0, so the format always receives a number.
                    // That 0 is what the placeholder check after the when looks for.
                    val date = tripItem.outboundDate ?: ZERO_VALUE
                    val dayIn = tripItem.inboundDay
                    val monthIn = tripItem.inboundMonth
                    val dateIn = tripItem.inboundDate

                    // A date formatted from empty fields is shown as the placeholder instead
                    val dateDepartingText =
                        when (tripType) {
                            TripType.ROUND_TRIP -> {
                                when {
                                    dayIn.isNotBlank() || monthIn.isNotBlank() ->
                                        stringResource(
                                            ResourceIds3.roundTripDatesFormat,
                                            day,
                                            month,
                                            date,
                                            dayIn,
                                            monthIn,
                                            dateIn
                                        )

                                    // The same six arguments are supplied as for the two-date
                                    // format.
                                    day.isNotBlank() || month.isNotBlank() ->
                                        stringResource(
                                            ResourceIds3.roundTripDepartureDateFormat,
                                            day,
                                            month,
                                            date,
                                            dayIn,
                                            monthIn,
                                            dateIn
                                        )

                                    else -> dateSelectionPlaceholder
                                }
                            }

                            TripType.ONE_WAY, TripType.MULTI_CITY -> {
                                when {
                                    day.isNotBlank() || month.isNotBlank() ->
                                        stringResource(
                                            ResourceIds3.oneWayDateFormat,
                                            day,
                                            month,
                                            date
                                        )

                                    else -> dateSelectionPlaceholder
                                }
                            }
                        }.takeIf { text -> text != ",  $ZERO_VALUE" }
                            ?: dateSelectionPlaceholder

                    Text(
                        text = dateDepartingText,
                        color = colors.dateText(),
                        style = fonts.dateLabel()
                    )
                } ?: run {
                    // With no trip at all, the placeholder is shown directly.
                    Text(
                        text = dateSelectionPlaceholder,
                        color = colors.dateText(),
                        style = fonts.dateLabel()
                    )
                }
            }
        }

        // The error message sits below the date row. Round trips get their own message, and all
        // other types share one.
        if (isDateFailure) {
            val errorMesgDate =
                if (tripType == TripType.ROUND_TRIP) {
                    stringResource(ResourceIds3.roundTripDateError)
                } else {
                    stringResource(ResourceIds3.oneWayDateError)
                }
            Text(
                text = errorMesgDate,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = xSmallMargin),
                color = colors.errorText(),
                style = fonts.errorLabel()
            )
        }
    }
}

/**
 * Single-trip layout: the airport row and the date box are stacked with noIconSize spacing, and
 * both are bound to index 0.
 */
@Composable
private fun BookingWidgetOriginDestinationContainer(
    isOriginFailure: Boolean,
    isDestinationFailure: Boolean,
    isDateFailure: Boolean,
    trip: Trip,
    tripType: TripType,
    onPredictiveSearchClicked: (
        predictiveSearchSource: PredictiveSearchSource,
        predictiveSearchTripIndex: Int
    ) -> Unit,
    onSwapClicked: (tripIndex: Int) -> Unit,
    onDateSelected: (tripType: String, tripPosition: Int) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(noIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        UnifiedOriginDestinationContainerView(
            trip = trip,
            tripIndex = ZERO_VALUE,
            isOriginFailure = isOriginFailure,
            isDestinationFailure = isDestinationFailure,
            onPredictiveSearchClicked = onPredictiveSearchClicked,
            onSwapClicked = onSwapClicked
        )

        BookingWidgetDateSection(
            trip = trip,
            isDateFailure = isDateFailure,
            tripType = tripType,
            position = ZERO_VALUE,
            onDateSelected = onDateSelected
        )
    }
}

/**
 * Entry point for the round-trip and one-way forms, and only the first trip in the view state is
 * used. An empty list falls back to a fresh Trip() for display and to false for each failure flag.
 * An empty state therefore renders placeholders without error styling.
 */
@Composable
fun TripTypesContentView(
    flightBookingTripViewState: State<FlightBookingTripViewState>,
    tripType: TripType,
    onPredictiveSearchClicked: (
        predictiveSearchSource: PredictiveSearchSource,
        predictiveSearchTripIndex: Int
    ) -> Unit,
    onSwapClicked: (tripIndex: Int) -> Unit,
    onDateSelected: (tripType: String, tripPosition: Int) -> Unit,
) {

    val trip = flightBookingTripViewState.value.trip.firstOrNull() ?: Trip()

    Column(
        verticalArrangement = Arrangement.spacedBy(mediumMargin),
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // The flags are read from the view state rather than from trip. They come from the
            // same first element, or are false when there is none.
            val isOriginFailure = flightBookingTripViewState.value.trip.firstOrNull()?.isOriginFailure ?: false
            val isDestinationFailure =
                flightBookingTripViewState.value.trip.firstOrNull()?.isDestinationFailure ?: false
            val isDateFailure = flightBookingTripViewState.value.trip.firstOrNull()?.isDateFailure ?: false

            BookingWidgetOriginDestinationContainer(
                isOriginFailure = isOriginFailure,
                isDestinationFailure = isDestinationFailure,
                isDateFailure = isDateFailure,
                trip = trip,
                tripType = tripType,
                onPredictiveSearchClicked = onPredictiveSearchClicked,
                onSwapClicked = onSwapClicked,
                onDateSelected = onDateSelected
            )
        }
    }
}

/**
 * Multi-city entry point. Each trip in the view state gets a numbered block with its airport row,
 * date box and connection-airport line, followed by the add/remove flight links and the passenger
 * section. Callbacks receive the trip's list index, so index 0 keeps the ORIGIN/DESTINATION
 * sources while later trips use the MULTI_CITY_ ones.
 */
@Composable
fun MultiCityTripTypesContentView(
    flightBookingTripViewState: State<FlightBookingTripViewState>,
    tripType: TripType,
    onPredictiveSearchClicked: (
        predictiveSearchSource: PredictiveSearchSource,
        predictiveSearchTripIndex: Int
    ) -> Unit,
    onSwapClicked: (tripIndex: Int) -> Unit,
    onPassengerCountSelected: (flyerCount: Int) -> Unit,
    isDeltaFlavor: Boolean,
    onPassengerSectionClicked: (() -> Unit)? = null,
    onDateSelected: (tripType: String, tripPosition: Int) -> Unit,
    addTrip: () -> Unit,
    removeTrip: () -> Unit,
    removeConnectionAirport: (tripIndex: Int) -> Unit,
) {
    val trip = flightBookingTripViewState.value.trip

    // With exactly one trip, no trip block is drawn on this pass and addTrip is called during
    // composition. An empty list takes the else branch and draws no trip blocks either.
    if (trip.size == 1) {
        // A single trip is extended with a second one
        addTrip()
    } else {
        trip.forEachIndexed { index, tripInfo ->
            Column(
                verticalArrangement = Arrangement.spacedBy(noIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                // Headings are one-based: index 0 shows 1, and index 2 shows 3.
                Text(
                    text = stringResource(ResourceIds3.flightNumberLabel, index + 1),
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = smallMargin),
                    style = fonts.label()
                )

                UnifiedOriginDestinationContainerView(
                    trip = tripInfo,
                    tripIndex = index,
                    isOriginFailure = tripInfo.isOriginFailure,
                    isDestinationFailure = tripInfo.isDestinationFailure,
                    onPredictiveSearchClicked = onPredictiveSearchClicked,
                    onSwapClicked = onSwapClicked
                )

                BookingWidgetDateSection(
                    trip = tripInfo,
                    isDateFailure = tripInfo.isDateFailure,
                    tripType = tripType,
                    position = index,
                    onDateSelected = onDateSelected
                )
            }

            Column(
                modifier = Modifier
                    .padding(vertical = mediumPadding),
                verticalArrangement = Arrangement.spacedBy(mediumMargin),
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier
                            .weight(2f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The link shows the add prompt while no connection airport is set, and
                        // the formatted code once one is. Either way, a tap opens predictive
                        // search with CONNECTION_AIRPORT and this trip's index.
                        NavigationLink(
                            buttonText =
                            when {
                                tripInfo.connectionAirport.isNullOrEmpty() -> {
                                    stringResource(id = ResourceIds3.addConnectionAirport)
                                }

                                else -> {
                                    stringResource(
                                        id = ResourceIds3.connectionAirportFormat,
                                        tripInfo.connectionAirport.orEmpty()
                                    )
                                }
                            },
                            style = fonts.link(),
                            onClick = {
                                onPredictiveSearchClicked(
                                    PredictiveSearchSource.CONNECTION_AIRPORT,
                                    index
                                )
                            }
                        )
                    }

                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End
                    ) {
                        // The clear icon appears only when a connection airport is set, and a tap
                        // removes it for this trip's index.
                        if (!tripInfo.connectionAirport.isNullOrEmpty()) {
                            PrimaryIcon(
                                iconItem =
                                IconItem(
                                    drawableRes = ResourceIds4.clearIcon,
                                    contentDescription = ""
                                ),
                                modifier =
                                Modifier
                                    .size(ICON_SIZE)
                                    .clickable {
                                        removeConnectionAirport(index)
                                    },
                                tint = colors.iconTint
                            )
                        }
                    }
                }

                PrimaryDivider()
            }
        }
    }

    Row(
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The add-flight link shows while fewer than six trips exist: five trips show it, six hide
        // it. When it is hidden, the remove column alone takes the row's weight.
        if (trip.size < 6) {
            Column(
                modifier = Modifier
                    .weight(ONE_INDEX.toFloat())
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    PrimaryIcon(
                        iconItem =
                        IconItem(
                            drawableRes = ResourceIds4.addIcon,
                            contentDescription = ""
                        ),
                        modifier =
                        Modifier
                            .padding(end = smallMargin),
                        tint = colors.actionIcon()
                    )

                    NavigationLink(
                        buttonText = stringResource(id = ResourceIds3.addFlight),
                        onClick = {
                            addTrip()
                        },
                        style = fonts.link()
                    )
                }
            }
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The remove link appears only with three or more trips. With two trips, both
                // blocks are shown without any remove link.
                if (trip.size > 2) {
                    PrimaryIcon(
                        iconItem =
                        IconItem(
                            drawableRes = ResourceIds4.removeIcon,
                            contentDescription = ""
                        ),
                        modifier =
                        Modifier
                            .padding(end = smallMargin),
                        tint = colors.actionIcon()
                    )

                    NavigationLink(
                        buttonText = stringResource(id = ResourceIds3.removeFlight),
                        onClick = {
                            removeTrip()
                        },
                        style = fonts.link()
                    )
                }
            }
        }
    }

    // The passenger section is drawn after the trip blocks in every case, including the one-trip
    // pass, and is always flagged as multi-city.
    BookingWidgetPassengerSection(
        isMultiCity = true,
        isDeltaFlavor = isDeltaFlavor,
        flightBookingViewState = flightBookingTripViewState,
        onPassengerCountSelected = onPassengerCountSelected,
        onPassengerSectionClicked = onPassengerSectionClicked
    )
}

/**
 * Vertical strip between the two airport boxes: a divider, the swap icon, then another divider. It
 * sits inside a border whose left and right edges are coloured by the origin and destination
 * flags.
 */
@Composable
private fun BookingWidgetSwapIcon(
    modifier: Modifier,
    isOriginFailure: Boolean,
    isDestinationFailure: Boolean,
    onSwapClicked: () -> Unit,
) {
    Column(
        modifier =
        modifier
            .fillMaxHeight()
            .then(
                Modifier.splitElementMiddleBorder(
                    isLeftInError = isOriginFailure,
                    isRightInError = isDestinationFailure
                )
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Both dividers switch to the error colour when either side is in error, not only the side
        // they touch.
        val dividerColor =
            if (!isOriginFailure &&
                !isDestinationFailure
            ) {
                colors.defaultDivider()
            } else {
                colors.errorBorder()
            }

        Column(
            modifier = Modifier.weight(WEIGHT_POINT_FOUR),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PrimaryDivider(color = dividerColor, false)
        }

        Column {
            // The tap calls the caller's lambda, which adds the trip index before invoking
            // onSwapClicked.
            PrimaryIcon(
                iconItem =
                IconItem(
                    drawableRes = ResourceIds4.swapIcon,
                    contentDescription = stringResource(id = ResourceIds3.swapAirportsDescription)
                ),
                modifier =
                Modifier
                    .height(IntrinsicSize.Min)
                    .clickable {
                        onSwapClicked()
                    },
                tint = colors.iconTint
            )
        }

        Column(
            modifier = Modifier.weight(WEIGHT_POINT_FOUR),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PrimaryDivider(color = dividerColor, false)
        }
    }
}
