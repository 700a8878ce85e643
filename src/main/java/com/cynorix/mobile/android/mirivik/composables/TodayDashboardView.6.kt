package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import com.cynorix.mobile.library.compose.confetti.ConfettiMode
import com.cynorix.mobile.library.compose.confetti.ConfettiViewModel
import com.cynorix.mobile.library.compose.confetti.ParticleDensity
import com.cynorix.mobile.library.compose.confetti.ParticleSize
import com.cynorix.mobile.library.compose.confetti.confettiContainer
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

private val LargeSpacing = 80.dp
private val DefaultSpacing = 20.dp

/**
 * Shows boarding status and flight status side by side, both aligned to the top of the row.
 */
@Composable
private fun DepartureStatusCardView(model: TodayDashboardViewModel) {

    // Read once here so both cards always get the same value. It is null until the LiveData first
    // emits, so each card must cope with no selected flight.
    val observedFlightDetails by model.selectedFlightItemLiveData.observeAsState()

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Absolute.spacedBy(space = AirlineDimens.smallIconSize),
        verticalAlignment = Alignment.Top
    ) {
        // The two columns have equal weights, so the width left after the gap is split evenly
        // between them, whatever each card holds.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(.49f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BoardingStatusCard(model, observedFlightDetails)
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(.49f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            FlightStatusCard(model, observedFlightDetails)
        }
    }
}

@Composable
private fun EarlyArrivalView(model: TodayDashboardViewModel, isConfettiAnimated: Boolean) {

    // The caller decides only whether the confetti animates. Density, size and the indefinite mode
    // are fixed here.
    val confettiViewModel = ConfettiViewModel(
        particleDensity = ParticleDensity.MEDIUM,
        confettiMode = ConfettiMode.INDEFINITE,
        particleSize = ParticleSize.MEDIUM,
        animate = isConfettiAnimated
    )
    confettiContainer(confettiViewModel) {
    }
}
