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

private val DefaultSize = 80.dp
private val CardSpacing = 20.dp

@Composable
fun FlightBoardingNowCard(viewModel: TodayDashboardViewModel) {
    // LocalContext can only be read during composition, so it is captured here for use inside the
    // click lambda.
    val context = LocalContext.current
    // stringResource is composable, so text is resolved here and passed in rather than resolved by
    // the view model.
    val navItemViewModel = viewModel.buildNavigationItem(
        title = stringResource(MiriVikResIds.boardingNowTitle),
        description = stringResource(MiriVikResIds.boardingNowDescription),
        leadingContentDescription = stringResource(MiriVikResIds.boardingNowIconDescription),
    )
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
                // Takes all leftover row width, pushing the icon column to the trailing edge;
                // weight is only available because this sits inside Row.
                Spacer(modifier = Modifier.weight(1f))
                // Without a leading icon, the icon column is left out and the text stays
                // start-aligned.
                navItemViewModel.leadingIcon?.also {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Size is applied before padding, so the 8dp end padding sits inside the
                        // 35dp box and the icon itself gets 27dp of width and 35dp of height.
                        PrimaryIcon(
                            modifier = Modifier
                                .height(35.dp)
                                .width(35.dp)
                                .padding(end = 8.dp),
                            resId = it
                        )
                    }
                }
            }
        }
    )
}

@Composable
private fun FlightStatusCard(
    viewModel: TodayDashboardViewModel,
    selectedFlight: DepartureGateState?
) {
    val context = LocalContext.current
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
    ImageTileView(
        modifier = Modifier.clickable(
            onClickLabel = stringResource(MiriVikResIds.cardClickLabel),
            onClick = {
                viewModel.openFlightStatus(context)
                viewModel.trackBagTracking()
            }
        ),
        model = imageTileViewModel
    )
}

@Composable
private fun GateCard(
    viewModel: TodayDashboardViewModel,
    selectedFlight: DepartureGateState?
) {
    // Captured during composition for the same reason as in FlightStatusCard.
    val context = LocalContext.current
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
