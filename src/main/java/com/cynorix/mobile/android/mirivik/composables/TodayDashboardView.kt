package com.cynorix.mobile.android.mirivik.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.BoardingPassViewModel
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.QrCodeResult
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.viewmodels.ArrivalUiState
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel

private val DefaultSize: Dp = 80.dp

private val CardSpacing: Dp = 20.dp

// Banner text: the corporate message if one is set, otherwise based on how many passes are ready.
@Composable
internal fun CustomisedBannerText(
    boardingPasses: List<BoardingPassViewModel>,
    corporateMsgValue: String
): String {
    val totalBoardingPasses = boardingPasses.size
    // Only a QrCodeResult.Success counts as ready. Every other state lowers the ready count.
    val validBoardingPasses = boardingPasses.count { it.uiState is QrCodeResult.Success }
    return when {
        // A non-empty corporate message wins even when every pass is ready.
        corporateMsgValue.isNotEmpty() -> stringResource(MiriVikResIds.corporateMessageBanner, corporateMsgValue)
        totalBoardingPasses > 1 && validBoardingPasses == totalBoardingPasses ->
            stringResource(MiriVikResIds.allPassengersBanner, totalBoardingPasses)
        // Two or more passes with some not ready show a count, e.g. 2 of 3. One pass or none,
        // whatever its state, falls to the default banner.
        totalBoardingPasses > 1 && validBoardingPasses < totalBoardingPasses ->
            stringResource(
                MiriVikResIds.partialPassengersBanner,
                validBoardingPasses,
                totalBoardingPasses
            )
        else -> stringResource(MiriVikResIds.defaultBanner)
    }
}

internal fun getLargeSpacing(): Dp = DefaultSize

@Composable
private fun ArrivalState(
    model: TodayDashboardViewModel,
    arrivalState: ArrivalUiState.ArrivalDestinationState,
    isConfettiAnimated: Boolean
) {
    ArrivalStateContent(model.arrivalViewModel, arrivalState)
    InformationViews(
        { ArrivalStateStart(model, arrivalState) }, { ArrivalStateEnd(model, arrivalState) }
    )
    // The early arrival view is added only after arrival at the destination.
    if (model.isArrivedAtDestination()) {
        earlyArrivalView(model, isConfettiAnimated)
    }
    OmnitureLifecycleTracker {
        model.onFlightStatusChanged()
    }
}
