package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import toggles.FeatureFlagChecker

private val CardSpacing = 20.dp

@Composable
private fun DepartureInformationViews(
    gateInfoCard: @Composable () -> Unit,
    statusInfoCard: @Composable () -> Unit
) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val (gateInfo, statusInfo) = createRefs()
        Row(
            modifier = Modifier.constrainAs(gateInfo) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            gateInfoCard()
        }
        // The status card is placed relative to the gate card
        Row(
            modifier = Modifier.constrainAs(statusInfo) {
                top.linkTo(gateInfo.top)
                // Start and end follow layout direction, so in right-to-left layouts the status
                // card sits left of the gate card.
                start.linkTo(gateInfo.end)
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            statusInfoCard()
        }
    }
}

@Composable
private fun DepartureState(viewModel: TodayDashboardViewModel, togglesManager: FeatureFlagChecker) {
    // Read here because CompositionLocals can only be read during composition, not inside the
    // onAction callback below.
    val context = LocalContext.current
    with(viewModel) {
        BoardingPassPagerContent(this, togglesManager)
        populateTripSupportCardView(this, isIropDisrupted())
        // Inside these lambdas, this still refers to viewModel from the enclosing with block.
        DepartureInformationViews(
            gateInfoCard = { showDashboardHeader(this) },
            statusInfoCard = { showFooter(this) }
        )
        if (isVirtualQueueEligible()) {
            FlightBoardingNowCard(this)
        }
        if (isFreeWiFiAvailable()) {
            SingleSignInWifiCardView(onAction = { type ->
                openMiriVikAction(context, type)
            }) {
                trackMiriVikView()
            }
        }
        // This repeats the call above, but passes isIropCleaned instead of isIropDisrupted. It
        // sits after the other cards, so its output comes last.
        populateTripSupportCardView(this, isIropCleaned())
    }
}
