package com.cynorix.mobile.android.flightstatus.composables

import android.content.Context
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.commons.models.ActualFlightPosition
import com.cynorix.mobile.android.basemodule.commons.models.AirportInfo
import com.cynorix.mobile.android.basemodule.commons.models.CarrierInfo
import com.cynorix.mobile.android.basemodule.commons.models.Coordinate
import com.cynorix.mobile.android.basemodule.commons.models.GateInfo
import com.cynorix.mobile.android.basemodule.commons.models.PlannedFlightPosition
import com.cynorix.mobile.android.basemodule.commons.models.ProductsByBrand
import com.cynorix.mobile.android.basemodule.commons.models.Station
import com.cynorix.mobile.android.feeds.models.FlightLegItem
import com.cynorix.mobile.android.flightschedules.model.Segment
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewState
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarMenuViewModel
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarOptionItem
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarSubMenuItem
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import feed.tracking.FeedToggle
import flight.AirportGateInfo
import com.cynorix.mobile.android.flightstatus.model.CustomFlightLeg
import com.cynorix.mobile.android.flightstatus.model.CustomFlightStatusResponse
import flightdata.FlightDetails2
import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent

private val noSpacing = 0.dp

private val cardSpacing = 12.dp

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
    onErrorHandler: (FlightStatusViewState.Error) -> Unit,
    onSuccessHandler: (FlightStatusViewState.Success) -> Unit
) {
    val flightStatusResponse = remember { mutableStateOf<CustomFlightStatusResponse?>(null) }
    // The toggle is read once per composition and not observed, so a later change shows only after
    // some other recomposition. A null value counts as off.
    val isFeedsOn = flightStatusViewModel.getFeedsToggle().value == true
    val flightStatusResponseState = flightStatusViewModel.uiState
        .observeAsState()

    // Before the LiveData emits, the value is null, so it falls through to the no-op branch.
    when (val data = flightStatusResponseState.value) {
        is FlightStatusViewState.Loading -> {
            // This runs during composition, so it fires again on every recomposition while the
            // state stays Loading, not just once per change.
            isProgressLoading(true)
        }

        is FlightStatusViewState.Success -> {
            // The latest successful response is kept in remembered state and read back just below.
            // If data.response is null, no page is drawn, but the progress is still hidden and the
            // handler still runs.
            flightStatusResponse.value = data.response
            isProgressLoading(false)
            // The handler is called from composition, so it can run more than once for the same
            // Success state.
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
                    flightList
                )
            }
        }

        is FlightStatusViewState.Error -> {
            // Progress is hidden before the error handler runs, so the handler never sees a
            // spinner still showing.
            isProgressLoading(false)
            onErrorHandler(data)
        }

        else -> {
            /*no action*/
        }
    }
}

@Composable
private fun generateDropdownOption(segmentList: List<Segment>?): ToolbarMenuViewModel {
    val subMenuItems = ArrayList<ToolbarSubMenuItem>()
    // The dropdown is built only for two or more segments. Null, empty or single-segment input
    // gives a menu with no sub menus.
    if ((segmentList ?: emptyList()).size > 1) {
        val subOptionItems = ArrayList<ToolbarOptionItem>()
        segmentList?.forEach {
            val operatedBy = stringResource(ResourceIds.operatedByFormat, it.operatedBy)
            val primaryText = it.route
            // Carrier and flight number are joined with no separator, e.g. "DL" and "1024" give
            // "DL1024 | " followed by the formatted operated-by text.
            val secondaryText =
                arrayListOf("${it.carrier}${it.flightNumber} | $operatedBy")

            subOptionItems.add(
                ToolbarOptionItem(
                    primaryText = primaryText,
                    secondaryText = secondaryText,
                    isSelected = false
                )
            )
        }
        // All segments go into one sub menu with a null header, in list order.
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
 * Status names match case-insensitively and take priority over the color name. The color name is
 * checked only when no status matches, and only an exact "YELLOW" maps to the warning color.
 */
@Composable
private fun getFlightStatusFontColor(status: String, colorName: String): Long {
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
    // This makes one item per leg in the same order. Empty input gives an empty list.
    return statuses.map {
        FlightLegItem(
            it.airlineCode,
            it.flightNumber,
            it.originCode,
            it.destinationCode,
            it.departureDate,
            it.arrivalDate
        )
    }
}
