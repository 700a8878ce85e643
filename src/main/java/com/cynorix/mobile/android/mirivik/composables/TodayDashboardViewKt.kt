/*
 * Builds the day-of-travel dashboard in Jetpack Compose: a boarding-now card, flight status and
 * gate tiles, and a screen that combines a trip selector, pull-to-refresh and the dashboard
 * content. Each card asks TodayDashboardViewModel to build its display model from localized
 * strings and, for the tiles, the selected DepartureGateState. Taps go back to that view model
 * along with the Context captured during composition. TodayDashboardView holds the shared screen
 * state: a confetti flag handed to a lifecycle observer, a dropdown-visibility flag shared by the
 * selector card and the dropdown, and a refresh flag that a timed effect clears.
 */
package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.ImageTileView
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.models.DepartureGateState
import com.cynorix.mobile.android.mirivik.viewmodels.FlightStatus
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.lifecycle.LifecycleOwner
import colors.ColorIds
import com.cynorix.mobile.android.basemodule.commons.util.ScreenBrightnessController
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.TripSelectorCard
import com.cynorix.mobile.android.mirivik.viewmodels.ArrivalUiState
import com.cynorix.mobile.android.mirivik.viewmodels.TripListViewModel
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import kotlinx.coroutines.delay
import toggles.FeatureFlagChecker

private val DefaultSize = 80.dp
/**
 * Passed to SwipeRefresh as indicatorPadding on all four sides.
 */
private val CardSpacing = 20.dp

@Composable
fun FlightBoardingNowCard(viewModel: TodayDashboardViewModel) {
    val context = LocalContext.current
    // The view model turns the three localized strings into an item whose primaryText,
    // secondaryText and leadingIcon are read below.
    val navItemViewModel = viewModel.buildNavigationItem(
        title = stringResource(MiriVikResIds.boardingNowTitle),
        description = stringResource(MiriVikResIds.boardingNowDescription),
        leadingContentDescription = stringResource(MiriVikResIds.boardingNowIconDescription),
    )
    // The click label is announced by accessibility services. Tapping hands the composition-time
    // Context to openVirtualQueue.
    primaryCard(
        modifier = Modifier.clickable(
            onClickLabel = stringResource(MiriVikResIds.cardClickLabel),
            onClick = {
                viewModel.openVirtualQueue(context)
            }
        ),
        content = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(

                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = navItemViewModel.primaryText,
                        style = AirlineDimens.fonts.cardTitle
                    )
                    Text(
                        text = navItemViewModel.secondaryText,
                        style = AirlineDimens.fonts.cardSubtitle
                    )
                }
                // The weighted spacer takes all leftover row width, pushing the icon column to the
                // end of the row.
                Spacer(modifier = Modifier.weight(1f))
                // When the item has no leadingIcon, the icon column is left out entirely and the
                // text stays at the start.
                navItemViewModel.leadingIcon?.also {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Size is set before padding, so the icon occupies a 35 by 35 dp box with
                        // an 8 dp end inset, leaving 27 by 35 dp for the image.
                        PrimaryIcon(
                            modifier = Modifier
                                .height(35.dp)
                                .width(35.dp)
                                .padding(end = 8.dp),
                            iconItem = it
                        )
                    }
                }
            }
        }
    )
}

@Composable
internal fun FlightStatusCard(
    viewModel: TodayDashboardViewModel,
    selectedFlight: DepartureGateState?
) {
    val context = LocalContext.current
    // With no selected flight, the date and status passed here are null. CANCELLED and DIVERTED
    // tint alert, DELAYED tints warning, and every other result of getFlightStatus tints normal.
    val imageTileViewModel = viewModel.buildFlightStatusTile(
        seatingSectionTitle =  stringResource(MiriVikResIds.flightStatusTitle),
        scheduledDate = viewModel.formatDate(selectedFlight?.leg?.departureTime),
        currentStatus = selectedFlight?.leg?.flightStatus,
        colorTint = when (FlightStatus.getFlightStatus(selectedFlight?.leg?.flightStatus)) {
            FlightStatus.CANCELLED -> AirlineDimens.colors.statusAlert
            FlightStatus.DIVERTED -> AirlineDimens.colors.statusAlert
            FlightStatus.DELAYED -> AirlineDimens.colors.statusWarning
            else -> AirlineDimens.colors.statusNormal
        },
        contentDescription =  stringResource(MiriVikResIds.flightStatusDescription)
    )
    // A tap first opens flight status and then records the tap for tracking.
    ImageTileView(
        modifier = Modifier.clickable(
            onClickLabel = stringResource(MiriVikResIds.cardClickLabel),
            onClick = {
                viewModel.openFlightStatus(context)
                viewModel.trackWhereIsPlaneTap()
            }
        ),
        model = imageTileViewModel
    )
}

@Composable
internal fun GateCard(
    viewModel: TodayDashboardViewModel,
    selectedFlight: DepartureGateState?
) {
    val context = LocalContext.current
    // Gate and terminal are null when no flight is selected; how the tile shows that is up to
    // buildGateTile.
    val imageTileViewModel = viewModel.buildGateTile(
        gateSectionTitle = stringResource(MiriVikResIds.gateTitle),
        gateNumber = selectedFlight?.gate,
        terminal = selectedFlight?.terminal,
        contentDescription = stringResource(MiriVikResIds.gateDescription)
    )
    ImageTileView(
        modifier = Modifier.clickable(
            onClickLabel = stringResource(MiriVikResIds.cardClickLabel),
            onClick = {
                viewModel.openGateMap(context)
            }
        ),
        model = imageTileViewModel
    )
}

@Composable
fun TodayDashboardView(
    viewModel: TodayDashboardViewModel,
    tripSelectorViewModel: TripListViewModel,
    owner: LifecycleOwner = LocalLifecycleOwner.current,
    togglesManager: FeatureFlagChecker,
    autoBrightnessUtils: ScreenBrightnessController
) {
    // Read when rendering the page content and otherwise only handed to the lifecycle observer
    // below.
    val showConfetti = remember { mutableStateOf(false) }
    // The same state object goes to both TripSelectorCard and TripDropdownContent, so changing it
    // in one shows or hides the other.
    val isTripSelectorVisible = remember {
        mutableStateOf(false)
    }
    // Holds null until the LiveData first emits; the content call falls back to ArrivalNoneState
    // in that case.
    val dashboardState = viewModel.dashboardState.observeAsState()

    // If any trip has its destination selected, the title is the selected-trip string. Otherwise
    // it is the primaryText of the first selected leg across all trips in list order, or "--" when
    // no leg is selected.
    val currentSelectedFlightLegText =
        if (tripSelectorViewModel.tripViewModelsWithResponses.any { it.tripViewModel.isDestinationSelected }) {
            stringResource(MiriVikResIds.selectedTripTitle)
        } else {
            tripSelectorViewModel.tripViewModelsWithResponses.flatMap {
                it.tripViewModel.flightLegs
            }.firstOrNull {
                it.isSelected
            }?.primaryText ?: "--"
        }

    // Same selection as the title, but it takes secondaryText. The selected-destination branch
    // uses the same string resource as the title.
    val currentSelectedFlightLegSubtext =
        if (tripSelectorViewModel.tripViewModelsWithResponses.any { it.tripViewModel.isDestinationSelected }) {
            stringResource(MiriVikResIds.selectedTripTitle)
        } else {
            tripSelectorViewModel.tripViewModelsWithResponses.flatMap {
                it.tripViewModel.flightLegs
            }.firstOrNull {
                it.isSelected
            }?.secondaryText ?: "--"
        }

    val gradient =
        listOf(
            colorResource(ColorIds.gradientStart),
            colorResource(ColorIds.gradientEnd)
        )

    // pull-to-refresh flag, cleared 2 seconds after a refresh starts
    val refreshState = remember { mutableStateOf(false) }

    // Keyed on owner, so a new owner removes the old observer before registering a fresh one.
    // Disposal also unregisters it when this view leaves composition.
    DisposableEffect(owner) {
        val stateObserver =
            LifecycleStateObserver(showConfetti, viewModel, autoBrightnessUtils)
        owner.lifecycle.addObserver(stateObserver)
        onDispose { owner.lifecycle.removeObserver(stateObserver) }
    }

    // Keyed on the flag, so clearing it after 2000 ms relaunches the effect. The
    // departure-tracking check runs on every launch with the flag cleared, including the first
    // composition, so once per refresh.
    LaunchedEffect(refreshState.value) {
        // This launch only waits. Returning early keeps the tracking check from running while a
        // refresh is in progress.
        if (refreshState.value) {
            delay(2000)
            refreshState.value = false
            return@LaunchedEffect
        }
        // Tracking fires only when the boarding-time value is false.
        val shouldTrackMiriVikDestination = !viewModel.todayFragmentViewModel.getBoardingTimeText().value
        if (shouldTrackMiriVikDestination) {
            viewModel.trackDepartureView()
        }
    }

    // The indicator counts as refreshing while either the local 2-second flag or the view model's
    // flag is true.
    val swipeRefreshState =
        rememberSwipeRefreshState(refreshState.value || viewModel.showValdaTorOrRefreshIndicator.value)

    // The indicator slot is an empty lambda, so no refresh indicator is drawn. Setting the flag
    // before calling refreshTodayItineraries relaunches the effect above, which clears the flag
    // 2000 ms later whether or not the refresh has finished.
    SwipeRefresh(
        state = swipeRefreshState,
        onRefresh = {
            refreshState.value = true
            viewModel.refreshTodayItineraries()
        },
        indicatorPadding = PaddingValues(CardSpacing),
        indicator = { _, _ -> }
    ) {
        // The trip selector card sits above the content box. The card's title state is a new
        // mutableStateOf on each recomposition, so it always shows the latest derived text.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Dropdown menu
            TripSelectorCard(
                currentSelectedFlightLegSubtext,
                mutableStateOf(currentSelectedFlightLegText),
                isTripSelectorVisible,
                AirlineDimens.colors.cardBackground(),
                gradient,
                viewModel.hasMultiSegmentTrip
            )
            // content
            Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
                // An empty dashboard state is rendered as ArrivalNoneState, and the current
                // confetti flag is passed by value.
                TodayDashboardPageViewContent(
                    viewModel,
                    dashboardState.value ?: ArrivalUiState.ArrivalNoneState,
                    showConfetti.value,
                    togglesManager
                )

                // Drawn after the page content inside the Box, so the dropdown overlays the
                // content instead of pushing it down.
                TripDropdownContent(
                    isTripSelectorVisible,
                    tripSelectorViewModel.tripViewModelsWithResponses,
                    tripSelectorViewModel.onSelectPoint
                )
            }
        }
    }
}

private val LargeSpacing = 80.dp
