package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.mirivik.viewmodels.WhereIsMyPlaneViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryCard
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The "where is my plane" screen: the inbound aircraft's leg (route, flight number, times,
 * status, terminal and gate), how far boarding has run, and the way on to "what to expect on
 * board". Everything shown comes from [viewModel]; the screen re-draws as its leg, flight details
 * and progress change, and the boarding progress polling runs while the screen is shown.
 */
@Composable
fun WhereIsMyPlaneView(
    viewModel: WhereIsMyPlaneViewModel,
    onClickWhatToExpectOnBoard: () -> Unit
) {
    val context = LocalContext.current
    // Observed so the texts below are read again whenever the leg or the details change.
    viewModel.getLeg().observeAsState().value
    viewModel.flightDetails.observeAsState().value
    viewModel.terminal.observeAsState().value
    viewModel.gate.observeAsState().value
    val progress = viewModel.routeProgress.observeAsState(0f).value ?: 0f

    DisposableEffect(viewModel) {
        viewModel.startBoardingProgressMonitoring(context)
        viewModel.trackQuaternaryAction()
        onDispose { viewModel.cancelBoardingProgressMonitoring() }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        primaryCard {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Text(text = viewModel.getMyPlaneTitle(context))
                Text(text = viewModel.getFlightNumber())
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Column {
                        Text(text = viewModel.getOriginCode())
                        Text(text = viewModel.getOriginCityRegionText(context))
                        Text(text = viewModel.getDepartureTimeText())
                    }
                    Column {
                        Text(text = viewModel.getDestinationCode())
                        Text(text = viewModel.getDestinationText(context))
                        Text(text = viewModel.getArrivalTimeText())
                    }
                }
                LinearProgressIndicator(
                    progress = (progress / 100f).coerceIn(0f, 1f),
                    modifier = Modifier.fillMaxWidth(),
                    color = AirlineDimens.colors.link
                )
                Text(text = viewModel.getFlightStatusText())
                Text(text = viewModel.getFlightDurationText(context))
                Text(text = viewModel.getTerminalGateText(context))
                Text(text = viewModel.getArrivalTerminalGateText(context))
                viewModel.getEquipmentName()?.let { Text(text = it) }
            }
        }
        PrimaryButton(
            text = viewModel.getConnectOnboardTitle(context),
            onClick = onClickWhatToExpectOnBoard
        )
    }
}
