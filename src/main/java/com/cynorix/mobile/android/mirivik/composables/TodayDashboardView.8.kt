package com.cynorix.mobile.android.mirivik.composables

import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.basemodule.flydeltaui.dayoftravel.MiriVikCard
import com.cynorix.mobile.android.basemodule.flydeltaui.tripsupport.TripSupportCardViewUiState
import com.cynorix.mobile.android.basemodule.flydeltaui.tripsupport.tripSupportCardView
import com.cynorix.mobile.android.mirivik.MiriVikResIds
import com.cynorix.mobile.android.mirivik.viewmodels.ArrivalUiState
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import toggles.FeatureFlagChecker

private val DefaultSize = 80.dp
private val CardSpacing = 20.dp

@Composable
private fun PopulateTripSupportCardView(model: TodayDashboardViewModel, isVisible: Boolean) {
    if (isVisible) {
        val type = model.currentIropType
        val isUnaccompaniedMinor = model.hasCurrentItineraryFlag()
        tripSupportCardView(
            TripSupportCardViewUiState(
                isUnaccompaniedMinor = isUnaccompaniedMinor,
                iropStatus = type
            ) {
                // Reads currentIropType again at click time rather than reusing the value captured
                // when this card was composed.
                model.onIropTypeChanged(model.currentIropType)
            })
    }
}

@Composable
private fun TodayDashboardPageViewContent(
    model: TodayDashboardViewModel,
    activeState: ArrivalUiState,
    isConfettiAnimated: Boolean,
    togglesManager: FeatureFlagChecker
) {
    // The local context is wrapped twice; unwrap both layers to reach the hosting context.
    val context = LocalContext.current as ContextWrapper
    // Each cast throws ClassCastException if that layer is not a ContextWrapper, so this requires
    // exactly two wrapping layers.
    val activityContext = (context.baseContext as ContextWrapper).baseContext
    // Until the LiveData emits, track-bags is treated as shown and the IROP dialog as not
    // dismissed.
    val isShowTrackBags by model.valdaTorState.observeAsState(true)
    val hasUserDismissedIropDialog by model.hasUserDismissedIropDialog.observeAsState(false)
    val isWhereIsMyPlaneCardDisplayable = model.hasInboundFlight()
    PageView {
        showTitleAndSubtitle(model.flightNumber, model.operatedBy)
        // Any other arrival state adds nothing between the title and the action cards.
        when (activeState) {
            is ArrivalUiState.ArrivalNoneState -> showBoardingActions(model, togglesManager)
            is ArrivalUiState.ArrivalDestinationState -> showArrivalState(
                model, activeState,
                isConfettiAnimated
            )

            else -> {
                //Do nothing
            }
        }

        val sharedSurfaceColor = AirlineDimens.colors.surfaceColor
        val cards = model.buildDayOfTravelActionCards(
            activityContext, isShowTrackBags,
            isWhereIsMyPlaneCardDisplayable,
            sharedSurfaceColor
        )

        // Cards render in the order the view model returns them.
        cards.forEach { card ->
            MiriVikCard(card = card)
        }

        // The inline IROP view appears only while the "irop_mode" flag is off, no arrival state is
        // active, a rebookable IROP model exists and the user has not dismissed it.
        if (!togglesManager.isFeatureEnabled("irop_mode") && activeState is ArrivalUiState.ArrivalNoneState) {
            model.iropViewModel?.let { iropViewModel ->
                if (iropViewModel.isRebookable() && !hasUserDismissedIropDialog) {
                    TodayIROPView(viewmodel = model)
                }
            }
        }
        // The trip details card is always shown. Only its click action depends on whether an
        // arrival state is active.
        MiriVikTripDetailsCard(
            tripCardModel =
            model.buildTripDetailsCard(
                city =
                model.airportModeResponse.destination.airportCode,
                text = stringResource(MiriVikResIds.tripDetailsCardText),
                destinationName = model.getDestinationName(LocalContext.current),
                itineraryDateRange = model.buildItineraryDateRange(LocalContext.current),
                destinationHeader = model.getDestinationHeader(activityContext),
                clickAction = if (activeState is ArrivalUiState.ArrivalNoneState) {
                    { noneStateClickAction(model, activityContext) }
                } else {
                    { destinationStateClickAction(model, activityContext) }
                }
            )
        )
    }
}
