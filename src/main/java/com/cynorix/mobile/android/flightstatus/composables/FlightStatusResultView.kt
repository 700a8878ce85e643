/*
 * Renders a flight status lookup result in Jetpack Compose. FlightStatusResultView observes the
 * view model's uiState and reports loading to the host. It forwards Success and Error states to
 * handlers, and on Success it draws FlightStatusResultPageView. That page shows a map tracker for
 * one leg and one card per leg: header, aircraft, flight details and an expandable statistics
 * section, plus a watch-flight button and an optional notification link. The view model's active
 * value (isToggleOn) picks between two layouts. In the toggled layout a dropdown toolbar and a
 * next-segment button change the selected segment and write its index to the view model's _count,
 * which flows back through count. Watching a flight saves FlightLegItem rows through
 * DatabaseHelper, or opens FlightWatchDialog when there are several legs; dismissing deletes those
 * rows.
 */
package com.cynorix.mobile.android.flightstatus.composables

import com.cynorix.mobile.android.mirivik.models.FlightDetails2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils2
import com.cynorix.mobile.library.compose.composables.elements.buttons.InfoButton
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.android.flightstatus.model.CustomFlightLeg
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.basemodule.commons.util.StringUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.dimensionResource
import com.cynorix.mobile.android.basemodule.commons.models.ProductsByBrand
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import ColorResources.DimensionIds as ColorDimensionIds
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import w2.DimensionIds
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import com.cynorix.mobile.android.basemodule.flydeltaui.components.flightdetailsview.FlightDetailsView
import com.cynorix.mobile.library.compose.util.AirportJoiner
import flight.AirportGateInfo
import flight.FlightDetailsViewModel2
import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLinkSize
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.fragment.app.FragmentManager
import com.cynorix.mobile.android.flightschedules.model.Segment
import com.cynorix.mobile.android.flightstatus.viewmodel.findInFlightOrFirst
import com.cynorix.mobile.android.basemodule.commons.models.InboundFlight
import androidx.compose.ui.graphics.Color
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarDropdown
import com.cynorix.mobile.library.compose.composables.elements.toolbar.updateDropdownSelection
import com.google.android.gms.maps.model.LatLng
import feed.tracking.FeedToggle
import com.cynorix.mobile.android.flightstatus.model.CustomFlightStatusResponse
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.models.ActualFlightPosition
import com.cynorix.mobile.android.basemodule.commons.models.AirportInfo
import com.cynorix.mobile.android.basemodule.commons.models.CarrierInfo
import com.cynorix.mobile.android.basemodule.commons.models.Coordinate
import com.cynorix.mobile.android.basemodule.commons.models.GateInfo
import com.cynorix.mobile.android.basemodule.commons.models.PlannedFlightPosition
import com.cynorix.mobile.android.basemodule.commons.models.Station
import com.cynorix.mobile.android.feeds.models.FlightLegItem
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusState
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarMenuViewModel
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarOptionItem
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarSubMenuItem
import app.trips.cache.DatabaseHelper
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusUiEvent
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.DialogFragment
import app.analytics.AnalyticsFacade
import themes.BaseModuleThemeIds
import com.cynorix.mobile.android.basemodule.flydeltaui.maps.MapsView
import com.cynorix.mobile.android.feeds.FlightWatchDialog
import com.cynorix.mobile.android.mirivik.composables.isValidCoordinate
import com.cynorix.mobile.library.compose.composables.elements.ExpandableView
import com.cynorix.mobile.library.compose.composables.elements.ExpandableViewType
import flightpath.FlightPathViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton

private val defaultPadding = 12.dp
private val zeroPadding = 0.dp

/**
 * Draws the on-time row: a title-cased label on the left and, on the right, either the
 * on_time_percentage text or an unavailable text, then a divider. The percentage resource gets the
 * stats string and a literal "%" as its two arguments, so a value of "85.0" is passed as ("85.0",
 * "%").
 */
@Composable
private fun OnTimeInfo(
    infoButtonClick: () -> Unit = {},
    onTimeStats: String = ""
) {
    Row(
        modifier = Modifier
            .padding(vertical = AirlineDimens.xSmallMargin),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = StringUtils2.convertToTitleCase(stringResource(id = ResourceIds3.flight_status_on_time)),
            style = AirlineDimens.fonts.bodyTextStyle()
        )
        // The column takes the rest of the row's width and aligns its content to the end, so the
        // value and the info button sit at the right edge.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.End,
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty string is the "no data" signal. FlightStatusViewMoreContent maps a null
                // onTimePerformance to "" before calling, so null also ends up here.
                if (onTimeStats.isEmpty()) {
                    Text(
                        text = stringResource(id = ResourceIds3.on_time_stats_unavailable),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                } else {
                    Text(
                        text = stringResource(id = ResourceIds3.on_time_percentage, onTimeStats, "%"),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                }
                // Every info button in the statistics rows calls the same infoButtonClick passed
                // down from FlightStatusResultView, so the handler cannot tell which row was
                // tapped.
                InfoButton(onClick = { infoButtonClick() })
            }

        }
    }
    // The divider is emitted after the Row, not inside it, so it lands below the row in whatever
    // column the caller provides.
    PrimaryDivider()
}

/**
 * Shows the leg's distance string as it is; no unit or number formatting is added here.
 */
@Composable
private fun MilesFlownInfo(flightStatus: CustomFlightLeg) {
    CustomTwoColumnView(
        { Text(text = stringResource(id = ResourceIds3.miles_flown)) },
        {
            Text(
                text = flightStatus.distance,
                style = AirlineDimens.fonts.bodyTextStyle()
            )
        }
    )
    PrimaryDivider()
}

private val cardSpacing = 12.dp
private val noSpacing = 0.dp

/**
 * Same layout and empty-string rule as OnTimeInfo, for the share of flights more than sixty
 * minutes late.
 */
@Composable
private fun PlusSixtyMinutesInfo(
    infoButtonClick: () -> Unit = {},
    plusSixtyMinutesStats: String
) {
    Row(
        modifier = Modifier.padding(vertical = AirlineDimens.xSmallMargin),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The label is title-cased in code rather than relying on the resource's own casing.
        val detailText = StringUtils2.convertToTitleCase(stringResource(id = ResourceIds3.flight_sched_60_minutes))
        Text(text = detailText, style = AirlineDimens.fonts.bodyTextStyle())
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Without stats a fallback text is shown instead of the percentage
                if (plusSixtyMinutesStats.isEmpty()) {
                    Text(
                        text = stringResource(id = ResourceIds3.plus_sixty_minutes_stats_unavailable),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                } else {
                    Text(
                        text = stringResource(
                            id = ResourceIds3.plus_sixty_minutes_stats_percent,
                            plusSixtyMinutesStats,
                            "%"
                        ),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                }
                InfoButton(onClick = { infoButtonClick() })
            }
        }
    }
    PrimaryDivider()
}

// Shows the stats text, or a fallback text when no stats are given, next to an info button.
@Composable
private fun PlusThirtyMinutesInfo(
    infoButtonClick: () -> Unit = {},
    plusThirtyMinutesStats: String
) {
    Row(
        modifier = Modifier.padding(vertical = AirlineDimens.xSmallMargin),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This row uses R.string, StringUtils and the bodySmall font, while the neighbouring rows
        // use ResourceIds3, StringUtils2 and bodyTextStyle, so its text may render in a different
        // style.
        Text(
            StringUtils.convertToTitleCase(stringResource(R.string.flight_sched_30_minutes)),
            style = AirlineDimens.fonts.bodySmall,
        )
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
            modifier = Modifier.fillMaxWidth()
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // An empty string selects the unavailable text. A null delayedPerformance30
                // arrives here as "" from FlightStatusViewMoreContent.
                if (plusThirtyMinutesStats.isEmpty()) {
                    Text(
                        text = stringResource(R.string.plus_thirty_minutes_unavailable),
                        style = AirlineDimens.fonts.bodySmall
                    )
                } else {
                    Text(
                        text = stringResource(
                            R.string.plus_thirty_minutes_stats,
                            plusThirtyMinutesStats,
                            "%"
                        ),
                        style = AirlineDimens.fonts.bodySmall
                    )
                }
                InfoButton(onClick = {
                    infoButtonClick.invoke()
                })
            }
        }
    }
    PrimaryDivider()
}

/**
 * Footnote text in the secondary text colour; it is the last item of the view-more content.
 */
@Composable
private fun TermsAndConditionsSection() {
    Text(
        text = stringResource(R.string.terms_and_conditions),
        modifier = Modifier.padding(top = AirlineDimens.xSmallMargin),
        color = AirlineDimens.colors.textSecondary,
        style = AirlineDimens.fonts.footnote
    )
}

private val DefaultSpacing = 12.dp
private val ZeroSpacing = 0.dp

/**
 * Draws one clickable icon per amenity URL that the view model derives from the products, or a "no
 * amenities" text when there are none.
 */
@Composable
private fun AmenitiesIconsList(
    model: FlightStatusViewModel,
    productsByBrands: List<ProductsByBrand>,
    amenitiesClick: () -> Unit = {}
) {
    // The URL list comes from the view model, so the mapping from products to icons is decided
    // there and not here.
    val amenityUrls = model.getAmenityUrls(productsByBrands)
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // One size modifier is built once and shared by every icon; clickable is added to it
        // separately for each icon.
        val modifier = Modifier.size(
            dimensionResource(
                id = ColorDimensionIds.amenityIconSize
            )
        )
        if (amenityUrls.isNotEmpty()) {
            // distinct() drops repeated URLs, so ["a", "b", "a"] draws two icons. Every icon calls
            // the same amenitiesClick.
            amenityUrls.distinct().forEach { url ->
                PrimaryIcon(
                    iconItem = IconItem(
                        url = url,
                        contentDescription = stringResource(id = ResourceIds3.amenityIconDescription)
                    ),
                    modifier = modifier.clickable {
                        amenitiesClick()
                    }
                )
            }
        } else {
            // Shown when no amenity icons are available
            Text(
                text = stringResource(
                    id = ResourceIds3.noAmenitiesAvailable
                ), style = AirlineDimens.fonts.bodyTextStyle()
            )
        }
    }
}

/**
 * Puts the amenities title on the left and the icon list on the right through CustomTwoColumnView,
 * then adds a divider.
 */
@Composable
private fun AmenitiesInfoList(
    model: FlightStatusViewModel,
    productsByBrands: List<ProductsByBrand>,
    amenitiesClick: () -> Unit = {}
) {
    CustomTwoColumnView(
        { Text(text = stringResource(id = ResourceIds3.amenitiesTitle)) }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            AmenitiesIconsList(
                model = model,
                productsByBrands = productsByBrands,
                amenitiesClick = amenitiesClick
            )
        }
    }
    PrimaryDivider()
}

// Shows the flight cancellations label, the cancellation percentage (or an empty-state text)
// and an info button, followed by a divider.
@Composable
private fun CancellationsInfo(
    infoButtonClick: () -> Unit = {},
    flightCancellations: String
) {
    Row(
        Modifier
            .padding(vertical = AirlineDimens.xSmallMargin),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = StringUtils2.convertToTitleCase(stringResource(ResourceIds3.flight_cancellations_title)),
            style = AirlineDimens.fonts.bodyTextStyle()
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null cancellationPerformance is turned into "" by FlightStatusViewMoreContent
                // and so shows the flight_cancellations_empty text.
                if (flightCancellations.isEmpty()) {
                    Text(
                        text = stringResource(id = ResourceIds3.flight_cancellations_empty),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                } else {
                    Text(
                        text = stringResource(
                            id = ResourceIds3.flight_cancellations_percentage,
                            flightCancellations,
                            "%"
                        ),
                        style = AirlineDimens.fonts.bodyTextStyle()
                    )
                }
                InfoButton(onClick = { infoButtonClick() })
            }
        }
    }
    PrimaryDivider()
}

// Shows the text in a rounded, filled chip.
@Composable
private fun ChipView(
    text: String,
    modifier: Modifier = Modifier
) {
    // clip comes before background, so the fill follows the rounded corners. Padding comes after
    // background, so the fill also covers the horizontal padding. The chip's height is fixed by
    // chip_height.
    Row(
        modifier
            .clip(RoundedCornerShape(AirlineDimens.xSmallSpacing))
            .background(AirlineDimens.colors.chipBackgroundColor())
            .padding(
                horizontal = dimensionResource(
                    id = DimensionIds.chip_horizontal_padding
                )
            )
            .height(dimensionResource(id = DimensionIds.chip_height)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(AirlineDimens.xSmallIconSize),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // maxLines = 1 keeps the label on a single line inside the fixed-height chip.
            Text(
                text = text,
                color = AirlineDimens.colors.chipTextColor(),
                maxLines = 1,
                style = AirlineDimens.fonts.chipTextStyle(),
            )
        }
    }
}

/**
 * Builds the top of one leg card. The first line has a chip with the leg position, the flight
 * number, a vertical divider, the joined airport codes, and the status text on the right. Below
 * that come the flight date and a divider.
 */
@Composable
private fun FlightStatusHeaderSection(flightStatus: CustomFlightLeg, flightIndex: Int, flightStatusListSize: Int) {
    // flightIndex comes zero-based from forEachIndexed, so the format gets flightIndex + 1. The
    // second of three legs passes 2 and 3.
    val indexLabelText = stringResource(ResourceIds3.flightIndexLabel, flightIndex + 1, flightStatusListSize)

    // ConstraintLayout holds two direct children: the left Row pinned to the top-start, and the
    // status text placed between that row's end and the parent's end.
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (indexRow, flightNumber, flightNumberRow, flightStatusText) = createRefs()
        // IntrinsicSize.Min gives the row a definite height taken from its tallest child, which
        // gives the vertical divider between the flight number and the airports a bounded height.
        val rowContentModifier = Modifier
            .height(IntrinsicSize.Min)
            .constrainAs(indexRow) {
                start.linkTo(parent.start, margin = noSpacing)
                top.linkTo(parent.top)
            }
        val indexLabelModifier = Modifier
            .clip(RoundedCornerShape(AirlineDimens.xSmallSpacing))
            .constrainAs(flightNumber) {
                start.linkTo(parent.start, margin = noSpacing)
                top.linkTo(parent.top, margin = noSpacing)
            }
        // These constraints place the flight-number text relative to the chip's reference, with a
        // small start padding separating the two.
        val flightNumberModifier = Modifier
            .padding(start = AirlineDimens.smallMargin)
            .height(IntrinsicSize.Min)
            .constrainAs(flightNumberRow) {
                start.linkTo(flightNumber.end, margin = noSpacing)
                top.linkTo(flightNumber.top, margin = noSpacing)
                bottom.linkTo(flightNumber.bottom, margin = noSpacing)
            }
        // The status text is linked to the left row's end and the parent's end, and TextAlign.End
        // pushes it to the right edge of that span.
        val flightStatusModifier = Modifier.constrainAs(flightStatusText) {
            top.linkTo(parent.top)
            start.linkTo(indexRow.end, margin = noSpacing)
            end.linkTo(parent.end, margin = noSpacing)
        }
        Row(rowContentModifier, verticalAlignment = Alignment.CenterVertically) {
            ChipView(indexLabelText, indexLabelModifier)
            Text(
                modifier = flightNumberModifier,
                text = flightStatus.flightNumber,
                style = AirlineDimens.fonts.bold,
            )
            Spacer(modifier = Modifier.width(AirlineDimens.smallSpacing))
            // Vertical divider between the flight number and the airports
            PrimaryDivider(isHorizontal = false)
            Spacer(modifier = Modifier.width(AirlineDimens.smallSpacing))
            Text(
                text = AirportJoiner.formatAirports(listOf(flightStatus.departureAirportCode, flightStatus.arrivalAirportCode)),
                style = AirlineDimens.fonts.bold
            )
        }
        // The status colour depends on both the status text and the leg's statusColor name; see
        // getFlightStatusFontColor for the order of checks.
        Text(
            modifier = flightStatusModifier,
            text = flightStatus.flightStatus,
            textAlign = TextAlign.End,
            style = AirlineDimens.fonts.bold,
            color = getFlightStatusFontColor(flightStatus.flightStatus, flightStatus.statusColor)
        )
    }

    // A Spacer with only padding as its size yields a vertical gap of xSmallMargin.
    Spacer(modifier = Modifier.padding(top = AirlineDimens.xSmallMargin))

    // The leg's flightDate string is inserted unchanged into the flightDateLabel format.
    Text(
        text = stringResource(ResourceIds3.flightDateLabel, flightStatus.flightDate),
        color = AirlineDimens.colors.textPrimary,
        style = AirlineDimens.fonts.caption
    )

    Spacer(modifier = Modifier.padding(top = AirlineDimens.mediumPadding))
    PrimaryDivider()
}

/**
 * Formats the leg's duration, packs the leg's times, dates, codes, cities, terminals and gates
 * into a FlightDetailsViewModel2 for FlightDetailsView, and then appends the expandable view-more
 * section.
 */
@ExperimentalAnimationApi
@Composable
private fun FlightStatusInformationSection(
    flightStatusViewModel: FlightStatusViewModel,
    gateTerminalClick: (info: AirportGateInfo) -> Unit = {},
    inBoundFlightClick: (event: InboundFlightClickEvent) -> Unit = { _ -> },
    infoButtonClick: () -> Unit = { },
    amenitiesClick: () -> Unit = {},
    flightStatus: CustomFlightLeg
) {
    // formatDuration receives the raw duration string from the leg (the preview uses "PT02H34M")
    // and the current Context, and its result becomes flightDuration.
    val isTripDetailsFlightStatus = flightStatusViewModel.formatDuration(
        flightStatus.duration,
        LocalContext.current
    )
    // The delay texts are the time messages; the terminal texts carry terminal and gate joined.
    val flightStatusInformation = FlightDetailsViewModel2(
        flightNumber = flightStatus.flightNumber,
        departureTime = flightStatus.departTime,
        arrivalTime = flightStatus.arrivalTime,
        flightStatus = flightStatus.flightStatus,
        arrivalTimeMessage = flightStatus.arrivalDelay,
        departureTimeMessage = flightStatus.departureDelay,
        departureDate = flightStatus.departureDate,
        arrivalDate = flightStatus.arrivalDate,
        departureCode = flightStatus.departureAirportCode,
        flightDuration = isTripDetailsFlightStatus,
        arrivalCode = flightStatus.arrivalAirportCode,
        departureCity = flightStatus.departureCity,
        arrivalCity = flightStatus.arrivalCity,
        departureTerminal = flightStatus.departureTerminalGate,
        arrivalTerminal = flightStatus.arrivalTerminalGate,
        departureGate = flightStatus.departureGate,
        arrivalGate = flightStatus.arrivalGate
    )
    // Gate and terminal taps inside FlightDetailsView go straight to gateTerminalClick.
    FlightDetailsView(
        gateClick = gateTerminalClick,
        flightDetailsViewModel2= flightStatusInformation
    )

    Spacer(modifier = Modifier.padding(top = AirlineDimens.smallMargin))

    // Arguments are positional, so their order has to match FlightStatusViewMoreSection's
    // parameters: model, inbound click, info click, amenities click, leg.
    FlightStatusViewMoreSection(
        flightStatusViewModel,
        inBoundFlightClick,
        infoButtonClick,
        amenitiesClick,
        flightStatus)
}

/**
 * A small navigation link. On tap it builds a FlightDetails2 that carries only the leg's identity:
 * flight number, flightDate as departureDate, and departure airport. Positions are empty and both
 * times are null, and the result goes to notificationButtonClick.
 */
@Composable
private fun FlightStatusNotificationSection(
    flightStatus: CustomFlightLeg,
    notificationButtonClick: (FlightDetails2) -> Unit = {},
) = SizedNavigationLink(text = stringResource(ResourceIds3.flightStatusNotificationLabel), size = NavigationLinkSize.SMALL) {
    notificationButtonClick(FlightDetails2(actualFlightPositions = emptyList(), timeRemaining = null, timeInFlight = null, flightNumber = flightStatus.flightNumber, departureDate = flightStatus.flightDate, departureAirportCode = flightStatus.departureAirportCode))
}

@ExperimentalAnimationApi
@Composable
private fun FlightStatusResultPageView(
    customFlightStatusResponse: CustomFlightStatusResponse,
    flightStatusViewModel: FlightStatusViewModel,
    dropdownSubOptionClick: (position: Int, selectedSegment: Segment) -> Unit = { _, _ -> },
    gateTerminalClick: (AirportGateInfo) -> Unit = {},
    inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
    infoButtonClick: () -> Unit = {},
    aircraftClick: (String) -> Unit = {},
    fragmentManager: FragmentManager?,
    callback: FeedToggle,
    context: Context?,
    showFlightNotification: Boolean,
    notificationButtonClick: (FlightDetails2) -> Unit = {_ ->},
    amenitiesClick: () -> Unit = {},
    isToggleOn: Boolean,
    flightList: ArrayList<Segment>
) {
    // The path across all legs is computed once per composition and passed to FlightTrackerView,
    // which uses it when the chosen leg has no planned coordinates.
    val allStopsPositions: List<LatLng> = flightStatusViewModel.getCustomFlightPath(customFlightStatusResponse.legs)
    // Title and subtitle start from the response's route and origin date. They are remembered
    // without a key, so only the dropdown and next-segment handlers change them, and a new
    // response does not reset them.
    var title by remember { mutableStateOf(customFlightStatusResponse.route) }
    var subTitle by remember { mutableStateOf(customFlightStatusResponse.originDepartureDate) }
    // The dropdown options are rebuilt from flightList on every recomposition.
    val options = generateDropdownOption(flightList)
    var selectedItemPosition by remember { mutableStateOf(0) }
    var isExpanded by remember { mutableStateOf(false) }
    // This is a plain local read of count through observeAsState, with 0 before any value arrives.
    // Assigning to it in a click handler lasts only until the next recomposition, which is why the
    // handlers also write _count.
    var selectedSubItemPosition = flightStatusViewModel.count.observeAsState(0).value

    // With the toggle off, the top bar shows the route and origin date. With it on, the bar
    // overrides padding and locks vertical scrolling, and the ToolbarDropdown drawn at the end of
    // the content supplies the title.
    val topAppBarConfig = if(!isToggleOn) TopAppBarConfig(title = customFlightStatusResponse.route, subtitle = customFlightStatusResponse.originDepartureDate) else TopAppBarConfig(overridePadding = true, isVerticalScrollLocked = remember { mutableStateOf(true) })
    // findInFlightOrFirst picks the leg whose map is shown; a null result skips the tracker in
    // both layouts.
    val inFlightStatusLeg = customFlightStatusResponse.legs.findInFlightOrFirst()
    // The tracker goes into the page header when the toggle is off and at the top of the content
    // when it is on.
    PageView(topAppBarConfig,
        headerContent = {
            if(!isToggleOn)
                inFlightStatusLeg?.let { FlightTrackerView(it, flightStatusViewModel, allStopsPositions) }
        },
        content = {
            Box(contentAlignment = Alignment.TopStart) {
                Column {
                    if(isToggleOn) {
                        inFlightStatusLeg?.let { FlightTrackerView(it, flightStatusViewModel, allStopsPositions) }
                        Spacer(modifier = Modifier.height(AirlineDimens.getMediumPadding()))
                    }
                    // Horizontal padding is added only in the toggled layout.
                    Column(modifier = Modifier.padding(horizontal = if(isToggleOn) AirlineDimens.getMediumPadding() else AirlineDimens.getNoPadding())
                    ) {
                        if(!isToggleOn) {
                            // In this mode the next-segment callback does nothing and the selected
                            // position is fixed at 0.
                            FlightsListWithWatchFlight(flightStatusViewModel, customFlightStatusResponse, fragmentManager,
                                callback,
                                context,
                                showFlightNotification,
                                notificationButtonClick, flightList, nextButtonClick = { }, 0)
                            Spacer(modifier = Modifier.height(AirlineDimens.getMediumPadding()))
                            // In the untoggled layout the order is: flight number and watch
                            // button, then the leg cards, then the optional notification link.
                            FlightStatusResults(
                                flightStatusViewModel,
                                gateTerminalClick,
                                inBoundFlightClick,
                                infoButtonClick,
                                aircraftClick,
                                amenitiesClick,
                                customFlightStatusResponse.legs
                            )
                            // The notification link is tied to the first leg and is shown only
                            // when showFlightNotification is set and at least one leg exists.
                            if(showFlightNotification) {
                                customFlightStatusResponse.legs.firstOrNull()?.let {
                                    Spacer(modifier = Modifier.height(AirlineDimens.getMediumPadding()))
                                    FlightStatusNotificationSection(
                                        it,
                                        notificationButtonClick
                                    )
                                }
                            }
                        } else {
                            // In the toggled layout the leg cards come first and the watch row and
                            // next-segment button follow them.
                            FlightStatusResults(
                                flightStatusViewModel,
                                gateTerminalClick,
                                inBoundFlightClick,
                                infoButtonClick,
                                aircraftClick,
                                amenitiesClick,
                                customFlightStatusResponse.legs
                            )
                            Spacer(modifier = Modifier.height(AirlineDimens.getMediumPadding()))
                            // Example for the next-segment handler: with position 0 and three
                            // segments, the handler selects flightList[1], takes title and
                            // subtitle from it, writes 1 to _count and calls
                            // dropdownSubOptionClick(1, segment). FlightsListWithWatchFlight shows
                            // the button only when position + 1 is below the list size, which
                            // keeps the index inside the list.
                            FlightsListWithWatchFlight(flightStatusViewModel, customFlightStatusResponse, fragmentManager,
                                callback,
                                context,
                                showFlightNotification,
                                notificationButtonClick, flightList, nextButtonClick = {
                                    // The next segment's button moves the selection on by one.
                                    val position = selectedSubItemPosition + 1
                                    val selectedSegment = flightList[position]
                                    selectedSubItemPosition = position
                                    flightStatusViewModel._count.value = position
                                    title = flightList[position].route
                                    subTitle = flightList[position].departureDate
                                    selectedItemPosition = position
                                    dropdownSubOptionClick.invoke(position, selectedSegment)
                                }, selectedSubItemPosition)
                        }
                    }
                    Spacer(modifier = Modifier.height(AirlineDimens.getMediumPadding()))
                }
                // Segment dropdown toolbar, drawn over the content when the toggle is on
                if(isToggleOn) {
                    // updateDropdownSelection marks the option at the current position.
                    // isMultiSegments is true only for more than one segment, which is also the
                    // only case in which generateDropdownOption builds options.
                    ToolbarDropdown(
                        expanded = isExpanded,
                        options = updateDropdownSelection(options, selectedSubItemPosition),
                        title = title,
                        subTitle = subTitle,
                        isMultiSegments = flightList.orEmpty().size > 1,
                        onOptionClick = { option, _ ->
                            options.items.flatMap { it.subOptionItems }.indexOf(option).let{
                                // The clicked option's index is found by flattening all sub-option
                                // lists and calling indexOf. generateDropdownOption builds one
                                // sub-menu with options in flightList order, so the third option
                                // gives 2 and selects flightList[2].
                                dropdownSubOptionClick.invoke(it, flightList[it])
                                selectedSubItemPosition = it
                                title = flightList[it].route
                                subTitle = flightList[it].departureDate
                                // This handler and the next-segment button both record the
                                // position in the view model.
                                flightStatusViewModel._count.value = it
                                selectedItemPosition = it }
                        },
                        onExpandedChange = { expanded -> isExpanded = expanded },
                    )
                }
            }
        }
    )
}

/**
 * Public entry point. It turns each uiState into host callbacks and, on Success, into the result
 * page. It also passes the current active value down as the layout toggle.
 */
@ExperimentalAnimationApi
@Composable
fun FlightStatusResultView(
    isProgressLoading: (Boolean) -> Unit,
    flightStatusViewModel: FlightStatusViewModel,
    gateTerminalClick: (AirportGateInfo) -> Unit = {},
    inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
    infoButtonClick: () -> Unit = {},
    aircraftClick: (String) -> Unit = {},
    fragmentManager: FragmentManager?,
    callback: FeedToggle,
    context: Context?,
    showFlightNotification: Boolean,
    notificationButtonClick: (FlightDetails2) -> Unit = {},
    amenitiesClick: () -> Unit = {},
    flightList: java.util.ArrayList<Segment>?,
    dropdownSubOptionClick: (Int, Segment) -> Unit = { index, segment -> },
    onErrorHandler: (FlightStatusState.Error) -> Unit,
    onSuccessHandler: (FlightStatusState.Success) -> Unit
) {
    // Holds the latest successful response. It is overwritten on every Success composition before
    // the page is drawn from it.
    val flightStatusResponse = remember { mutableStateOf<CustomFlightStatusResponse?>(null) }
    // Reading active.value does not subscribe to it, so a change of active alone does not
    // recompose this view. A null value counts as false.
    val isFeedsOn = flightStatusViewModel.active.value == true
    val flightStatusResponseState = flightStatusViewModel.uiState
        .observeAsState()

    // Loading shows progress. Success stores the response, hides progress, notifies and draws.
    // Error hides progress and notifies. A null state before the first emission, or any other
    // state, does nothing.
    when (val data = flightStatusResponseState.value) {
        is FlightStatusState.Loading -> {
            isProgressLoading(true)
        }

        is FlightStatusState.Success -> {
            // These calls run during composition, so they repeat on every recomposition while the
            // state stays Success. isProgressLoading and onSuccessHandler therefore have to
            // tolerate repeated calls with the same data.
            flightStatusResponse.value = data.response
            isProgressLoading(false)
            onSuccessHandler(data)
            flightStatusResponse.value?.let {
                FlightStatusResultPageView(
                    it,
                    flightStatusViewModel,
                    dropdownSubOptionClick,
                    gateTerminalClick,
                    inBoundFlightClick,
                    infoButtonClick,
                    aircraftClick,
                    fragmentManager,
                    callback,
                    context,
                    showFlightNotification,
                    notificationButtonClick,
                    amenitiesClick,
                    isFeedsOn,
                    flightList ?: arrayListOf()
                )
            }
        }

        is FlightStatusState.Error -> {
            isProgressLoading(false)
            onErrorHandler(data)
        }

        else -> {
            /*no action*/
        }
    }
}

/**
 * Builds the segment menu. With two or more segments it makes one sub-menu without a header,
 * holding one option per segment. The primary text is the route; the secondary text is carrier and
 * flight number, then " | ", then the formatted operator, so carrier "XX" and number "123" give
 * "XX123 | " plus the operatedByFormat text. With zero or one segment the menu is empty.
 */
@Composable
private fun generateDropdownOption(segmentList: List<Segment>?): ToolbarMenuViewModel {
    val subMenuItems = ArrayList<ToolbarSubMenuItem>()
    if ((segmentList ?: emptyList()).size > 1) {
        val subOptionItems = ArrayList<ToolbarOptionItem>()
        segmentList?.forEach {
            // stringResource is the reason this builder must be called from composition.
            val operatedBy = stringResource(ResourceIds.operatedByFormat, it.operatedBy)
            val primaryText = it.route
            val secondaryText =
                arrayListOf("${it.carrier}${it.flightNumber} | $operatedBy")

            // Every option starts unselected; the selection is applied later by
            // updateDropdownSelection in FlightStatusResultPageView.
            subOptionItems.add(
                ToolbarOptionItem(
                    primaryText = primaryText,
                    secondaryText = secondaryText,
                    isSelected = false
                )
            )
        }
        subMenuItems.add(ToolbarSubMenuItem(null, subOptionItems))
    }

    return ToolbarMenuViewModel(subMenuItems)
}

@ExperimentalAnimationApi
@Composable
private fun FlightStatusResultViewPreview() {
    val departureAirportInfo = AirportInfo(
        "",
        GateInfo(""),
        "",
        GateInfo("B20"),
        "",
        Station("New York-Kennedy,NY", "JFK", Coordinate("40.6397", "-73.77888"), "", "John F Kennedy International"),
        CarrierInfo("4", "Terminal 4"),
        "",
        "",
        ""
    )
    val arrivalAirportInfo = AirportInfo(
        "",
        GateInfo(""),
        "",
        GateInfo("B20"),
        "",
        Station("Boston,MA", "BOS", Coordinate("42.3644", "-71.00527"), "US", "Logan Intl"),
        CarrierInfo("4", "Terminal 4"),
        "",
        "",
        ""
    )
    val productsByBrand = emptyList<ProductsByBrand>()
    val plannedPositions = emptyList<PlannedFlightPosition>()
    val actualPositions = emptyList<ActualFlightPosition>()
    // Sample leg data; it is built but not handed to the view below
    val sampleFlightLeg = CustomFlightLeg(
        "KLM", "DL1024", "1024", "LGA", "DEN", "PT02H34M", "On Time", "GREEN",
        "Operated By Sample Carrier Co", "Boeing 737", "737", "19:00 pm", "02:00 am",
        "Mon, May 17, 2022", "Tue, May 18, 2022", "New York-LaGuardia,NY", "Denver,CO", "Terminal D, 85A",
        "", "", "25A", null, "1615", "85.0", "11.0", null, "0.0", productsByBrand, "NA",
        "2022-06-08T14:30:00.001-04:00", plannedPositions, actualPositions, departureAirportInfo,
        arrivalAirportInfo, "PT02H34M", "PT02H34M", "AS SCHEDULED",
        "AS SCHEDULED", "", "", "false", "false"
    )
    // The view model is created directly, so what the preview draws depends only on the uiState
    // that this instance holds.
    val flightStatusViewModel = FlightStatusViewModel()
    val segmentList = arrayListOf<Segment>()

    // The view model also serves as the feed callback
    FlightStatusResultView(
        isProgressLoading = {},
        flightStatusViewModel = flightStatusViewModel,
        fragmentManager = null,
        callback = flightStatusViewModel,
        context = null,
        showFlightNotification = true,
        flightList = segmentList,
        onErrorHandler = {  },
        onSuccessHandler = {  }
    )
}

/**
 * Picks the status text colour. The status text is checked first, ignoring case: Cancelled and
 * Diverted give the error colour, Delayed gives the warning colour. Only then is statusColor
 * compared exactly with "YELLOW". For example, "delayed" with "GREEN" gives warning, and "On Time"
 * with "GREEN" gives the default colour.
 */
@Composable
private fun getFlightStatusFontColor(status: String, colorName: String): Color {
    return when {
        "Cancelled".equals(status, true) -> {
            AirlineDimens.colors.errorColor
        }

        "Delayed".equals(status, true) -> {
            AirlineDimens.colors.warningColor
        }

        "Diverted".equals(status, true) -> {
            AirlineDimens.colors.errorColor
        }

        colorName == "YELLOW" -> AirlineDimens.colors.warningColor
        else -> AirlineDimens.colors.defaultTextColor
    }
}

// Converts flight status legs into feed list items
private fun mapToFlightLegItems(statuses: List<CustomFlightLeg>): List<FlightLegItem> {
    // Each leg becomes one FlightLegItem built from the same six fields, in the same order, as the
    // single-leg save in handleFlightStatusResponse.
    return statuses.map {
        FlightLegItem(
            it.carrierCode,
            it.flightNumber,
            it.departureDate,
            it.departureAirportCode,
            it.arrivalAirportCode,
            it.arrivalDate
        )
    }
}

/**
 * Draws one primaryCard per leg, passing the leg's index and the list size for the position chip,
 * and puts a 12dp spacer after every card, including the last.
 */
@ExperimentalAnimationApi
@Composable
private fun FlightStatusResults(
        flightStatusViewModel: FlightStatusViewModel,
        gateTerminalClick: (AirportGateInfo) -> Unit = {},
        inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
        infoButtonClick: () -> Unit = {},
        aircraftClick: (String) -> Unit = {},
        amenitiesClick: () -> Unit = {},
        flightStatusList: List<CustomFlightLeg>
) {
    flightStatusList.forEachIndexed { flightIndex, flightStatus ->
        primaryCard {
            FlightStatusHeaderSection(flightStatus, flightIndex, flightStatusList.size)
            // The view model's isExpanded value decides whether the aircraft name is drawn as a
            // link or as plain text.
            FlightStatusAircraftLink(aircraftClick, flightStatus, flightStatusViewModel.isExpanded)
            FlightStatusInformationSection(
                    flightStatusViewModel,
                    gateTerminalClick,
                    inBoundFlightClick,
                    infoButtonClick,
                    amenitiesClick,
                    flightStatus
            )
        }
        Spacer(modifier = Modifier.height(cardSpacing))
    }
}

// Removes the stored flights when watching is dismissed; otherwise handles the response.
private fun handleCustomFlightStatus(
        flightStatusViewModel: FlightStatusViewModel,
        customFlightStatusResponse: CustomFlightStatusResponse,
        fragmentManager: FragmentManager?,
        callback: FeedToggle,
        context: Context
) {
    // watchState is read once, at click time. Dismiss is also the state in which the button shows
    // the dismiss text, so a click then deletes the stored legs. Reset saves the leg or opens the
    // picker. A null or any other state does nothing.
    when (flightStatusViewModel.watchState.value) {
        FlightStatusUiEvent.Dismiss -> deleteCustomFlightStatuses(
                flightStatusViewModel,
                customFlightStatusResponse.legs,
                context
        )
        FlightStatusUiEvent.Reset -> {
            handleFlightStatusResponse(
                    flightStatusViewModel,
                    fragmentManager,
                    customFlightStatusResponse,
                    callback,
                    context
            )
        }
        else -> {}
    }
}

/**
 * Lists the expanded rows in a fixed order: inbound flight, miles, on-time, 30-minute and
 * 60-minute delays, cancellations, amenities, meals, terms. Every null statistic is replaced by ""
 * so that its row shows the unavailable text.
 */
@Composable
private fun FlightStatusViewMoreContent(
        flightStatusViewModel: FlightStatusViewModel,
        inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
        infoButtonClick: () -> Unit = {},
        amenitiesClick: () -> Unit = {},
        flightStatus: CustomFlightLeg
) {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // isLinkable from the view model decides whether the inbound flight label is drawn as a
        // tappable link.
        InBoundFlightInfo(
                flightStatus.inboundFlight,
                inBoundFlightClick,
                flightStatusViewModel.isLinkable
        )
        MilesFlownInfo(flightStatus)
        OnTimeInfo(
                infoButtonClick,
                flightStatus.onTimePerformance ?: ""
        )
        PlusThirtyMinutesInfo(
                infoButtonClick,
                flightStatus.delayedPerformance30 ?: ""
        )
        PlusSixtyMinutesInfo(
                infoButtonClick,
                flightStatus.delayedPerformance60 ?: ""
        )
        CancellationsInfo(
                infoButtonClick,
                flightStatus.cancellationPerformance ?: ""
        )
        AmenitiesInfoList(
                flightStatusViewModel,
                flightStatus.products,
                amenitiesClick
        )
        MealServicesInfoList(flightStatus.products)
        TermsAndConditionsSection()
    }
}

/**
 * Deletes each leg's stored row and then marks the view model as not watching.
 */
private fun deleteCustomFlightStatuses(
        flightStatusViewModel: FlightStatusViewModel,
        listCustomFlightStatus: List<CustomFlightLeg>,
        context: Context
) {
    listCustomFlightStatus.forEach {
        // Rows are matched on flight number, departure date and both airport codes; carrier code
        // and arrival date are not part of the criteria. A new DatabaseHelper is created for each
        // leg.
        FlightLegItem.deleteByCriteria(
                DatabaseHelper(context), it.flightNumber, it.departureDate,
                it.departureAirportCode, it.arrivalAirportCode
        )
    }
    // The watch status turns false after the loop, even when no stored row matched.
    flightStatusViewModel.updateWatchStatus(false)
}

// With several legs the user picks the legs to watch in a dialog; a single leg is saved directly.
private fun handleFlightStatusResponse(
    flightStatusViewModel: FlightStatusViewModel,
    fragmentManager: FragmentManager?,
    customFlightStatusResponse: CustomFlightStatusResponse,
    callback: FeedToggle,
    context: Context
) {
    // More than one leg opens the picker dialog. A single leg is saved directly, and an empty
    // list does nothing.
    if (customFlightStatusResponse.legs.size > 1) {
        // The mapped legs are stored in the dialog's arguments under "allFlightLegItems"; the cast
        // requires the mapped list to be an ArrayList of Parcelable items.
        val legs = mapToFlightLegItems(customFlightStatusResponse.legs)
        val args = Bundle().also {
            it.putParcelableArrayList(
                "allFlightLegItems",
                legs as ArrayList<out Parcelable>
            )
        }
        // The dialog gets a normal style with the dialog theme and the FeedToggle callback. This
        // path does not call updateWatchStatus.
        val flightWatchDialog = FlightWatchDialog().also { dialog ->
            dialog.setStyle(
                DialogFragment.STYLE_NORMAL,
                BaseModuleThemeIds.DialogTheme
            )
            dialog.set(callback)
            dialog.arguments = args
        }
        // Without a FragmentManager the dialog is built but never shown; the tag used is
        // "FlightStatusResult".
        fragmentManager?.let { fm -> flightWatchDialog.show(fm, "FlightStatusResult") }
    } else if (customFlightStatusResponse.legs.isNotEmpty()) {
        // The watch event is tracked before the leg is saved.
        AnalyticsFacade(context).trackWatchFlight()
        val flightStatus = customFlightStatusResponse.legs.first()
        flightStatus.run {
            FlightLegItem(
                carrierCode,
                flightNumber,
                departureDate,
                departureAirportCode,
                arrivalAirportCode,
                arrivalDate
            )
        }.run { save(DatabaseHelper(context)) }
        // The watch status becomes true only after the single-leg save.
        flightStatusViewModel.updateWatchStatus(true)
    }
}

@ExperimentalAnimationApi
@Composable
private fun FlightStatusViewMoreSection(
    model: FlightStatusViewModel,
    inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
    infoButtonClick: () -> Unit = {},
    amenitiesClick: () -> Unit = {},
    flightStatus: CustomFlightLeg
) {
    // The expand state object comes from model.viewMoreState and is remembered once. Every leg
    // card reads the same model property, so the cards share whatever state object it holds.
    val expandedViewState = remember {
        model.viewMoreState
    }

    // Each composition writes the current expansion back through setViewMoreExpanded and picks the
    // upper-cased "view less" or "view more" label to match.
    val collapsedLabel = if (expandedViewState.value) {
        model.setViewMoreExpanded(true)
        StringUtils2.toUpperCase(stringResource(ResourceIds3.flight_status_view_less))
    } else {
        model.setViewMoreExpanded(false)
        StringUtils2.toUpperCase(stringResource(ResourceIds3.flight_status_view_more))
    }
    // The CARD variant of ExpandableView toggles the shared state when its header is used, which
    // recomposes and flips the label above.
    ExpandableView(
        isExpanded = expandedViewState,
        expandableViewType = ExpandableViewType.CARD,
        bodyContent = {
            FlightStatusViewMoreContent(
                flightStatusViewModel = model,
                inBoundFlightClick = inBoundFlightClick,
                infoButtonClick = infoButtonClick,
                amenitiesClick = amenitiesClick,
                flightStatus = flightStatus
            )
        },
        headerContent = { Text(text = collapsedLabel, style = AirlineDimens.fonts.bold) }
    )
}

/**
 * Draws the map for one leg through MapsView. Origin and destination come from the first planned
 * position, with the airport station coordinates as fallback. The planned path has its own
 * fallback to the multi-leg path, and the travelled path and current position come from the actual
 * positions.
 */
@Composable
fun FlightTrackerView(
    customFlightStatus: CustomFlightLeg,
    flightStatusViewModel: FlightStatusViewModel,
    allStopsPositions: List<LatLng>
) {
    // The view model extracts the first coordinate of the first planned position. A null result
    // falls back to the departure station's coordinate.
    val origin =
        flightStatusViewModel.getFirstPlannedCoordinate(customFlightStatus.plannedFlightPositions.firstOrNull())
            ?: customFlightStatus.departureAirport.station.coordinate
    val destination =
        flightStatusViewModel.getLastPlannedCoordinate(customFlightStatus.plannedFlightPositions.firstOrNull())
            ?: customFlightStatus.arrivalAirport.station.coordinate

    // Coordinates are stored as strings and parsed here; a non-numeric latitude or longitude would
    // throw NumberFormatException during composition.
    val originLatlng = LatLng(origin.latitude.toDouble(), origin.longitude.toDouble())
    val destinationLatLng =
        LatLng(destination.latitude.toDouble(), destination.longitude.toDouble())

    val actualFlightPath =
        flightStatusViewModel.getActualFlightPath(customFlightStatus.actualFlightPositions)
    // When toLatLngs gives null, for example because there is no planned position, the path across
    // all legs from FlightStatusResultPageView is used instead.
    val plannedFlightPath =
        flightStatusViewModel.toLatLngs(customFlightStatus.plannedFlightPositions.firstOrNull()?.geographicCoordinates)
            ?: allStopsPositions

    // The current position is taken from the last actual position, or from null when there are
    // none; the view model decides what that yields.
    val currentLatLng =
        flightStatusViewModel.getCurrentLatLng(customFlightStatus.actualFlightPositions.lastOrNull())

    // Only the two paths are filtered through isValidCoordinate; origin, destination and current
    // position go to the map unfiltered.
    MapsView(
        mapsViewModel = FlightPathViewModel(
            origin = originLatlng,
            destination = destinationLatLng,
            current = currentLatLng,
            travelledPath = actualFlightPath.filter { it.isValidCoordinate() },
            plannedPath = plannedFlightPath.filter { it.isValidCoordinate() },
            actualFlightPositions = customFlightStatus.actualFlightPositions,
            timeInFlight = customFlightStatus.onAirDuration,
            timeRemaining = customFlightStatus.timeRemaining
        )
    )
}

// Shows the flight details beside the watch-flight button and, when another segment follows
// the selected one, a button that moves on to it.
@Composable
private fun FlightsListWithWatchFlight(flightStatusViewModel: FlightStatusViewModel, customFlightStatusResponse: CustomFlightStatusResponse,
                               fragmentManager: FragmentManager?, callback: FeedToggle, context: Context?,
                               showFlightNotification: Boolean, notificationButtonClick: (FlightDetails2) -> Unit,
                               flightList: ArrayList<Segment>?, nextButtonClick: () -> Unit, selectedItemPosition: Int = 0) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both columns have weight 1, so the flight info and the watch button split the row's
        // width evenly.
        Column(
            modifier = Modifier.weight(1F),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The flight number label shows only when active is exactly false. True or null take
            // the else branch, which shows the notification link when it is enabled and legs
            // exist.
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
                if (showFlightNotification && customFlightStatusResponse.legs.isNotEmpty()) {
                    FlightStatusNotificationSection(
                        customFlightStatusResponse.legs.first(),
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
            // toggle() is called on the FeedToggle during composition, so it runs again on every
            // recomposition of this column.
            callback.toggle()
            val watchFlightText = stringResource(ResourceIds3.watch_flight)
            val dismissWatchText = stringResource(ResourceIds3.watch_flight_dismiss)
            // The button text follows watchState: Dismiss shows the dismiss text, while Reset, any
            // other value and null before the first emission show the watch text.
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
                            handleCustomFlightStatus(flightStatusViewModel, it, fragmentManager, callback, context)
                        }
                    }
                }
            )
        }
    }
    // The next-segment button exists only in the active layout and only when a segment follows the
    // selected one. With three segments, position 1 shows flightList[2]; position 2 gives 3 < 3,
    // which is false, so nothing is shown.
    if (flightStatusViewModel.active.value == true) {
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
                        // The route text is built with context.getString, so a null Context hides
                        // the button.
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

/**
 * Shows the inbound flight as a link, as plain text, or as an unavailable text. The label is
 * formatted from carrier code and flight number, and any missing part becomes an empty string.
 */
@Composable
private fun InBoundFlightInfo(
    flight: InboundFlight? = null,
    inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
    inBoundFlightLinkStatus: Boolean = false
) {
    val inboundFlightCarrierCode = flight?.inboundFlightLeg?.carrier?.code.orEmpty()
    val inboundFlightNumber = flight?.flightNumber.orEmpty()
    val actualFlightOriginDate = flight?.flightOriginDate.orEmpty()
    val inboundFlightLabel =
        stringResource(ResourceIds.inboundFlightLabelFormat, inboundFlightCarrierCode, inboundFlightNumber)

    CustomTwoColumnView({}) {
        // The unavailable text appears only when the formatted label itself comes out empty, not
        // merely when the flight is null.
        if (inboundFlightLabel.isEmpty()) {
            Text(
                text = stringResource(ResourceIds.inboundFlightUnavailable),
                style = AirlineDimens.fonts.bodyStyle()
            )
        } else if (inBoundFlightLinkStatus) {
            // The click lambda is remembered, keyed on the callback and the three values, so a new
            // lambda is made only when one of them changes. On tap it sends carrier code, flight
            // number and origin date as an InboundFlightClickEvent.
            SizedNavigationLink(
                text = inboundFlightLabel,
                size = NavigationLinkSize.SMALL,
                onClick = remember(
                    inBoundFlightClick,
                    inboundFlightCarrierCode,
                    inboundFlightNumber,
                    actualFlightOriginDate
                ) {
                    {
                        inBoundFlightClick(
                            InboundFlightClickEvent(
                                inboundFlightCarrierCode,
                                inboundFlightNumber,
                                actualFlightOriginDate
                            )
                        )
                    }
                }
            )
        } else {
            Text(text = inboundFlightLabel, style = AirlineDimens.fonts.bodyStyle())
        }
    }

    PrimaryDivider()
}

/**
 * For each brand it shows the brand name followed by its meals joined with "; ", so meals A and B
 * give "A; B". A brand with null or no meals shows the no-meal text, and an empty product list
 * shows that text once.
 */
@Composable
private fun MealServiceList(productsByBrandsList: List<ProductsByBrand>) {
    if (productsByBrandsList.isNotEmpty()) {
        productsByBrandsList.forEach {
            val brandName = it.brandName
            Text(
                text = brandName,
                style = AirlineDimens.fonts.bodyStyle()
            )

            // Each meal is rendered with toString(), so the meal type's own toString decides the
            // displayed text.
            val mealsList = it.meals?.joinToString(separator = "; ", transform = { meal -> meal.toString() })
            Text(
                text = if (!mealsList.isNullOrEmpty()) mealsList.toString() else stringResource(ResourceIds.noMealService),
                textAlign = TextAlign.Right,
                style = AirlineDimens.fonts.bodyStyle()
            )
        }
    } else {
        Text(text = stringResource(ResourceIds.noMealService), style = AirlineDimens.fonts.bodyStyle())
    }
}

/**
 * The meals label sits in a left column; the per-brand list fills the remaining width and aligns
 * to the end. Top alignment keeps the label level with the first brand line.
 */
@Composable
private fun MealServicesInfoList(productsByBrands: List<ProductsByBrand>) {
    Row(
        modifier = Modifier.padding(
            vertical = AirlineDimens.xSmallMargin
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val mealServicesLabel = StringUtils.convertToTitleCase(stringResource(ResourceIds.mealsColon))
            Text(text = mealServicesLabel, style = AirlineDimens.fonts.bodyStyle())
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.End,
            modifier = Modifier.fillMaxWidth()
        ) {
            MealServiceList(productsByBrands)
        }
    }
}

// Lays out the main and sub content side by side in a full-width row.
@Composable
private fun CustomTwoColumnView(
    mainContent: @Composable () -> Unit,
    subContent: @Composable () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(vertical = AirlineDimens.xSmallMargin)
    ) {
        // SpaceBetween puts the main content at the start and the sub content at the end when both
        // emit something.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth()
        ) {
            mainContent()
            subContent()
        }
    }
}

/**
 * When airCraftLink is true, the aircraft name is a link that reports the leg's aircraftCode to
 * aircraftClick; otherwise the name is plain text.
 */
@Composable
private fun FlightStatusAircraftLink(
    aircraftClick: (String) -> Unit = {},
    flightStatus: CustomFlightLeg,
    airCraftLink: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .padding(
                top = AirlineDimens.smallMargin
            )
    ) {
        if (airCraftLink) {
            SizedNavigationLink(
                text = flightStatus.aircraftName,
                size = NavigationLinkSize.REGULAR
            ) {
                aircraftClick(flightStatus.aircraftCode)
            }
        } else {
            Text(
                text = flightStatus.aircraftName,
                style = AirlineDimens.fonts.bodyStyle
            )
        }
    }
}
