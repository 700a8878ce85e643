package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.BoardingPassCard
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.TileView
import com.cynorix.mobile.android.mirivik.R
import com.cynorix.mobile.android.mirivik.models.DepartureGateState
import com.cynorix.mobile.android.mirivik.viewmodels.FlightStatus
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import toggles.FeatureFlagChecker

private val DefaultSize = 80.dp
private val CardSpacing = 20.dp

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun BoardingPassPagerContent(
    model: TodayDashboardViewModel,
    togglesManager: FeatureFlagChecker
) {
    val context = LocalContext.current
    val boardingPassList = model.buildBoardingPassViewModels(context)
    // Starts on the first pass. The effect below may move it once a pass has been requested.
    val pagerState = rememberPagerState(initialPage = 0)

    // Jump to the requested pass first, then follow page changes.
    LaunchedEffect(model) {
        if (model.todayFragmentViewModel.boardingPassRequested().value)
            // Runs only when a boarding pass was requested, and before collection starts, so page
            // tracking begins after this call.
            pagerState.p(model.indexOfFirstEligiblePass(boardingPassList))
        // Emits the current page at once and again on each change. It never completes, so it runs
        // until the effect leaves composition or `model` changes. Because the effect is keyed only
        // on `model`, it keeps the `boardingPassList` from the composition that launched it.
        snapshotFlow { pagerState.currentPage }.collect {
            model.onBoardingPassPageChanged(boardingPassList, pagerState.currentPage)
        }
    }

    // Null when no pass was requested, which turns off the prompt block below. The same holder
    // goes to every card, and it starts as false, so the prompt appears only after a card sets it
    // to true.
    val isBoardingPassGeneratedMutable =
        if (model.todayFragmentViewModel.boardingPassRequested().value) remember { mutableStateOf(false) } else null

    // All three must hold: the prompt is due, a pass was requested, and the flag has been set.
    if (model.todayFragmentViewModel.shouldShowBoardingPassPrompt() && isBoardingPassGeneratedMutable != null && isBoardingPassGeneratedMutable.value) {
        if (model.hasPassengerOrMandate) {
            CustomerAdvisoryView(model)
        } else {
            showBoardingPassList(list = boardingPassList, model = model)
        }
    }

    HorizontalPager(
        modifier = Modifier.fillMaxWidth(),
        state = pagerState,
        count = boardingPassList.size
    ) { page ->
        val boardingPass = boardingPassList[page]
        BoardingPassCard(
            model.tablet,
            boardingPass,
            { model.openBoardingPassDetails(context) },
            togglesManager,
            { model.onBoardingPassViewed(boardingPass) },
            isBoardingPassGeneratedMutable
        )
    }
    // The page indicator shows only for more than one passenger. A single pass gets no dots.
    if (model.hasMultiplePassengers()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalPagerIndicator(
                pagerState = pagerState,
                modifier = Modifier
                    .padding(
                        bottom = AirlineDimens.xSmallIconSize
                    ),
                activeColor = AirlineDimens.colors.indicatorActive(),
                inactiveColor = AirlineDimens.colors.indicatorInactive()
            )
        }
    }
}

@Composable
private fun BoardingStatusCard(
    model: TodayDashboardViewModel,
    selectedFlight: DepartureGateState?
) {
    val context = LocalContext.current

    val boardingStatusTile = model.buildBoardingStatusTile(
        heading = stringResource(id = R.string.status),
        content = model.updateBoardingTime(context),
        updatedAt = selectedFlight?.leg?.flightStatus,
        dateColor = when (FlightStatus.getFlightStatus(selectedFlight?.leg?.flightStatus)) {
            FlightStatus.CANCELLED, FlightStatus.DIVERTED -> AirlineDimens.colors.statusAlert()
            FlightStatus.DELAYED -> AirlineDimens.colors.statusWarning()
            else -> AirlineDimens.colors.statusNormal()
        },
        relativeDate = stringResource(id = R.string.relative_date)
    )

    TileView(
        modifier = Modifier.clickable(
            onClickLabel = stringResource(id = R.string.boarding_status_click_label),
            onClick = {
                model.openFlightStatus(context)
                model.trackFlightInfoView()
            }
        ),
        viewModel = boardingStatusTile
    )
}
