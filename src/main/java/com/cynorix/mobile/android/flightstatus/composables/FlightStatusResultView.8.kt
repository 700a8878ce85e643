package com.cynorix.mobile.android.flightstatus.composables

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.cynorix.mobile.android.flightschedules.model.Segment
import com.cynorix.mobile.android.flightstatus.viewmodel.FlightStatusViewModel
import com.cynorix.mobile.android.flightstatus.viewmodel.findInFlightOrFirst
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.toolbar.ToolbarDropdown
import com.cynorix.mobile.library.compose.composables.elements.toolbar.updateDropdownSelection
import com.google.android.gms.maps.model.LatLng
import feed.tracking.FeedToggle
import flight.AirportGateInfo
import com.cynorix.mobile.android.flightstatus.model.CustomFlightStatusResponse
import flightstatusdata.FlightDetails2
import com.cynorix.mobile.android.flightstatus.model.InboundFlightClickEvent

private val cardSpacing = 12.dp
private val noSpacing = 0.dp
@Composable
private fun FlightStatusResultPageView(
    customFlightStatusResponse: CustomFlightStatusResponse,
    flightStatusViewModel: FlightStatusViewModel,
    dropdownSubOptionClick: (position: Int, selectedSegment: Segment) -> Unit = { _, _ -> },
    gateTerminalClick: (AirportGateInfo) -> Unit = {},
    inBoundFlightClick: (InboundFlightClickEvent) -> Unit = {},
    infoButtonClick: () -> Unit = {},
    aircraftClick: (String) -> Unit = {},
    fragmentManager: FragmentManager,
    callback: FeedToggle,
    context: Context,
    showFlightNotification: Boolean,
    notificationButtonClick: (FlightDetails2) -> Unit = {_ ->},
    amenitiesClick: () -> Unit = {},
    isToggleOn: Boolean,
    flightList: ArrayList<Segment>
) {
    // Recomputed from all legs on every recomposition.
    val allStopsPositions: List<LatLng> = flightStatusViewModel.getCustomFlightPath(customFlightStatusResponse.flightLegs)
    // remember has no key, so a later response does not reset title or subTitle. Only a dropdown
    // selection changes them after the first composition.
    var title by remember { mutableStateOf(customFlightStatusResponse.title) }
    var subTitle by remember { mutableStateOf(customFlightStatusResponse.subtitle) }
    val options = generateDropdownOption(flightList)
    var selectedItemPosition by remember { mutableStateOf(0) }
    var isExpanded by remember { mutableStateOf(false) }
    // Read from the view model's count LiveData on every recomposition, and 0 until it first
    // emits. Assignments in the click handlers change only this local value.
    var selectedSubItemPosition = flightStatusViewModel.count.observeAsState(0).value

    // With the toggle off, the app bar shows the response title and subtitle. With it on, the bar
    // only overrides padding and locks scrolling, and the title moves into the ToolbarDropdown
    // drawn below.
    val topAppBarConfig = if(!isToggleOn) TopAppBarConfig(title = customFlightStatusResponse.title, subtitle = customFlightStatusResponse.subtitle) else TopAppBarConfig(overridePadding = true, verticalScrollLocked = true)
    // The tracker is drawn only when a leg is returned, in either mode.
    val inFlightStatusLeg = findInFlightOrFirst(customFlightStatusResponse.flightLegs)
    PageView(topAppBarConfig,
        topContent = {
            if(!isToggleOn)
                inFlightStatusLeg?.let { FlightTrackerView(it, flightStatusViewModel, allStopsPositions) }
        },
        content = {
            Box(contentAlignment = Alignment.TopStart) {
                Column {
                    if(isToggleOn) {
                        inFlightStatusLeg?.let { FlightTrackerView(it, flightStatusViewModel, allStopsPositions) }
                        Spacer(modifier = Modifier.height(getContentPadding()))
                    }
                    // Horizontal padding applies only in toggle mode.
                    Column(modifier = Modifier.padding(horizontal = if(isToggleOn) getContentPadding() else getNoPadding())
                    ) {
                        if(!isToggleOn) {
                            // In this mode the dropdown callback does nothing and the selected
                            // position is fixed at 0.
                            flightStatusContent(flightStatusViewModel, customFlightStatusResponse, fragmentManager,
                                callback,
                                context,
                                showFlightNotification,
                                notificationButtonClick, flightList, onDropdownClick = { position, selected-> }, 0)
                            Spacer(modifier = Modifier.height(getContentPadding()))
                            FlightStatusScreen(
                                flightStatusViewModel,
                                gateTerminalClick,
                                inBoundFlightClick,
                                infoButtonClick,
                                aircraftClick,
                                amenitiesClick,
                                customFlightStatusResponse.flightLegs
                            )
                            if(showFlightNotification) {
                                // Only the first leg gets a notification section, and none is
                                // drawn when there are no legs.
                                customFlightStatusResponse.flightLegs.firstOrNull()?.let {
                                    Spacer(modifier = Modifier.height(getContentPadding()))
                                    flightStatusNotificationSection(
                                        it,
                                        notificationButtonClick
                                    )
                                }
                            }
                        } else {
                            // With the toggle on, the status screen comes before the content
                            // section, the reverse of the order above.
                            FlightStatusScreen(
                                flightStatusViewModel,
                                gateTerminalClick,
                                inBoundFlightClick,
                                infoButtonClick,
                                aircraftClick,
                                amenitiesClick,
                                customFlightStatusResponse.flightLegs
                            )
                            Spacer(modifier = Modifier.height(getContentPadding()))
                            flightStatusContent(flightStatusViewModel, customFlightStatusResponse, fragmentManager,
                                callback,
                                context,
                                showFlightNotification,
                                notificationButtonClick, flightList, onDropdownClick = { position, selectedSegment ->
                                    selectedSubItemPosition = position
                                    title = flightList[position].cabinClass.toString()
                                    subTitle = getFareBookingCode(flightList, position)
                                    selectedItemPosition = position
                                    dropdownSubOptionClick.invoke(position, selectedSegment)
                                }, selectedSubItemPosition)
                        }
                    }
                    Spacer(modifier = Modifier.height(getContentPadding()))
                }
                // Segment dropdown toolbar, drawn over the content when the toggle is on
                if(isToggleOn) {
                    // Drawn after the Column inside the same Box, so the toolbar sits over the top
                    // of the content.
                    ToolbarDropdown(
                        expanded = isExpanded,
                        options = updateDropdownSelection(options, selectedItemPosition, selectedSubItemPosition),
                        title = title,
                        subTitle = subTitle,
                        isMultiSegments = flightList.orEmpty().size > 1,
                        onOptionClick = { option, _ ->
                            options.indexOf(option).let{
                                // The option's index is used directly as an index into flightList,
                                // so options must list segments in flightList order.
                                dropdownSubOptionClick.invoke(it, flightList[it])
                                selectedSubItemPosition = it
                                title = flightList[it].cabinClass.toString()
                                subTitle = getFareBookingCode(flightList, it)
                                // Only this handler records the position in the view model. The
                                // inline dropdown passed to flightStatusContent does not.
                                flightStatusViewModel.updateSelectedSegmentPosition(it)
                                selectedItemPosition = it }
                        },
                        onExpandedChange = { expanded -> isExpanded = expanded },
                    )
                }
            }
        }
    )
}
