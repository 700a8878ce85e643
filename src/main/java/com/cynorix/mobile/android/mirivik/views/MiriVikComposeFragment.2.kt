package com.cynorix.mobile.android.mirivik.views

import android.content.Context
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.cynorix.mobile.android.basemodule.commons.environment.ToggleManager
import com.cynorix.mobile.android.basemodule.commons.util.ScreenBrightnessController
import com.cynorix.mobile.android.basemodule.commons.util.getComponentActivity
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.core.commons.playstore.InAppReviewPrompter
import com.cynorix.mobile.android.core.domain.oauth.UserSessionManager
import com.cynorix.mobile.android.mirivik.R
import com.cynorix.mobile.android.mirivik.MiriVikTracker
import com.cynorix.mobile.android.mirivik.composables.TodayDashboardView
import com.cynorix.mobile.android.mirivik.composables.MiriVikFailureView
import com.cynorix.mobile.android.mirivik.utils.MiriVikAssetManager
import com.cynorix.mobile.android.mirivik.viewmodels.DefaultMiriVikDelegate
import com.cynorix.mobile.android.mirivik.viewmodels.TodayDashboardViewModel
import com.cynorix.mobile.android.mirivik.viewmodels.MiriVikDelegate
import com.cynorix.mobile.android.mirivik.viewmodels.MiriVikFragmentViewModel
import com.cynorix.mobile.android.mirivik.viewmodels.TripListViewModel
import com.cynorix.mobile.library.compose.composables.elements.LoadingView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.SizedNavigationLink
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondarySmallButton
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.composables.icons.PrimaryIcon
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import app.R as AppR
import app.banners.ConnectivityState
import ff.ColorParser
import toggles.FeatureFlagChecker
import app.mirivik.MiriVikAvailability
import app.mirivik.MiriVikNavigator
import app.mirivik.MiriVikSettings
import app.mirivik.MiriVikTripRepository
import uistate.ErrorUiState
import uistate.FailureUiState
import uistate.FinishedUiState
import uistate.LoadingUiState
import uistate.SuccessUiState
import uistate.TodayModeUiState

/**
 * Icon, message and link that log the tap before opening the find-trip screen.
 */
@Composable
fun FindMyTripView(
    context: Context,
    miriVikOmniture: MiriVikTracker,
    miriVikOutwardNavigator: MiriVikNavigator
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        PrimaryIcon(
            iconItem = IconItem(
                drawableRes = R.drawable.find_trip_icon,
                contentDescription = stringResource(id = R.string.find_trip_icon_description),
                contentScale = ContentScale.FillBounds
            ),
            modifier = Modifier
                .padding(top = AirlineDimens.smallMargin, bottom = AirlineDimens.smallMargin)
                .size(dimensionResource(id = R.dimen.find_trip_icon_size))
        )
        Text(
            text = stringResource(id = R.string.find_trip_message),
            color = AirlineDimens.colors.secondaryText,
            style = AirlineDimens.fonts.subtitle,
        )
        // The tap is tracked before navigating, so it is recorded even if navigation leaves the
        // screen.
        SizedNavigationLink(
            text = stringResource(id = R.string.find_trip_link),
            onClick = {
                miriVikOmniture.trackFindTripTap()
                miriVikOutwardNavigator.openFindTrip(context)
            }
        )
    }
}

@Composable
private fun LoadingOverlayView(@StringRes loadingMessageResourceId: Int?) {
    // Full-screen translucent scrim drawn over the content, with the loading indicator centred on
    // it.
    Box(
        modifier = Modifier
            .clickable(
                enabled = false,
                onClick = { /* do nothing */ }
            )
            .fillMaxSize()
            .background(color = ColorParser.parse("#80000000")),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumSpacing),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingView()
            // The message is optional; with a null id only the spinner is shown.
            if (loadingMessageResourceId != null) {
                Text(
                    text = stringResource(id = loadingMessageResourceId),
                    color = AirlineDimens.colors.overlayText,
                    style = AirlineDimens.fonts.body,
                )
            }
        }
    }
}

/**
 * No-trips message stacked above the find-trip prompt inside one page, used when a refresh ends in
 * ErrorUiState.
 */
@Composable
fun NoTripsOnRefreshView(
    context: Context,
    miriVikOmniture: MiriVikTracker,
    miriVikOutwardNavigator: MiriVikNavigator
) {
    PageView {
        NoTripsView(context, miriVikOmniture, miriVikOutwardNavigator)
        FindMyTripView(context, miriVikOmniture, miriVikOutwardNavigator)
    }
}

@Composable
fun NoTripsView(
    context: Context,
    miriVikOmniture: MiriVikTracker,
    miriVikOutwardNavigator: MiriVikNavigator
) {
    // The fixed height is applied before fillMaxHeight, so the column keeps that height and
    // fillMaxHeight cannot grow it further.
    Column(
        modifier = Modifier
            .height(dimensionResource(R.dimen.no_trips_height))
            .background(color = AirlineDimens.colors.surfaceBackground)
            .fillMaxHeight()
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.no_trips_title),
            modifier = Modifier.padding(
                start = AirlineDimens.mediumPadding,
                end = AirlineDimens.mediumPadding,
                bottom = AirlineDimens.smallMargin,
            ),
            style = AirlineDimens.fonts.body,
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.no_trips_message),
            modifier = Modifier.padding(bottom = AirlineDimens.mediumPadding),
            style = AirlineDimens.fonts.body,
        )
        // Tracks the tap, then opens trip search with no preset value.
        SecondarySmallButton(
            text = stringResource(R.string.no_trips_button),
            isDarkTheme = true,
            onClick = {
                miriVikOmniture.trackNoTripsButtonTap()
                miriVikOutwardNavigator.openTripSearch(context, null)
            }
        )
    }
}

/**
 * This Composable controls the view state for today mode.
 */
@Composable
private fun MiriVikView(
    viewModel: MiriVikFragmentViewModel,
    environmentsManager: ToggleManager,
    togglesManager: FeatureFlagChecker,
    miriVikOmniture: MiriVikTracker,
    miriVikOutwardNavigator: MiriVikNavigator,
    fragmentManager: FragmentManager?,
    miriVikAirportService: MiriVikAvailability,
    miriVikItineraryProvider: MiriVikTripRepository,
    autoBrightnessUtils: ScreenBrightnessController,
    scannedPasscode: String?,
    airCraftTypesAndLayoutService: MiriVikSettings,
    inAppReviewPrompter: InAppReviewPrompter,
    corporateMsg: String?,
    isLegalMandateAvailable: String?,
    passengerName: String?,
    hasBoardingPasses: Boolean,
    fragmentActivity: FragmentActivity?,
    sessionManager: UserSessionManager
) {
    val context = LocalContext.current

    // A null value from observeAsState, before the LiveData first emits, is treated as
    // LoadingUiState, so the progress dialog shows until a real state arrives.
    when (val uiState = viewModel.uiState.observeAsState().readUiState() ?: LoadingUiState) {
        is SuccessUiState -> {
            // Clears the dialog raised while the state was loading.
            viewModel.removeProgressDialog()
            val flightLegs = uiState.flightLegs
            val selectedLeg = flightLegs?.findSelectedLeg()
            // Only the two protect IROP types on the selected leg hide the loading indicator here;
            // any other type, or an absent leg, leaves it as it is.
            if (selectedLeg?.orNull()?.iropType?.orNull() == "DLYD_PROTECT" ||
                selectedLeg?.orNull()?.iropType?.orNull() == "CXLD_PROTECT") {
                viewModel.hideLoading()
            }
            val miriVikAirportModeResponse = uiState.airportModeResponse
            val miriVikAirportModeRun = uiState.airportModeRun
            val airportMapTrips = uiState.boardingPasses
            val fareCodeString = uiState.fareCode
            val isDarkMode =
                booleanResource(id = AppR.bool.is_dark_mode)
            // When fragmentManager is non-null it must hold at least one fragment, because first()
            // throws on an empty list; a null manager passes null on.
            val activityFragment = fragmentManager?.fragments?.first()
            val otherAirport = uiState.otherAirport
            // The delegate and dashboard view model are built inside composition, so each
            // recomposition of this branch creates new instances.
            val miriVikViewModel = createViewModel(environmentsManager, miriVikAirportService, context)
            val todayDashboardVM = TodayDashboardViewModel(
                isDarkMode,
                miriVikViewModel,
                miriVikAirportModeResponse,
                miriVikAirportModeRun,
                airportMapTrips,
                null,
                null,
                fareCodeString,
                activityFragment,
                environmentsManager,
                sessionManager,
                togglesManager,
                miriVikOutwardNavigator,
                flightLegs,
                otherAirport,
                miriVikItineraryProvider,
                miriVikOmniture,
                viewModel,
                { viewModel.showLoading() },
                viewModel.loading,
                miriVikAirportService,
                airCraftTypesAndLayoutService,
                inAppReviewPrompter,
                null,
                corporateMsg,
                isLegalMandateAvailable,
                passengerName,
                viewModel.iropDialogShown
            )

            // Trip selection from the list goes back to the fragment view model through
            // selectTripPoint.
            val tripListViewModel = TripListViewModel(viewModel.trips, viewModel::selectTripPoint)
            TodayDashboardView(todayDashboardVM, tripListViewModel, null, togglesManager, autoBrightnessUtils)

            val confirmationNumber = todayDashboardVM.airportModeResponse.confirmationNumber
            // This runs during composition, so it repeats on each recomposition of this branch;
            // loadTripData returns at once unless the view model is in the guest flow.
            loadTripData(
                context,
                confirmationNumber,
                scannedPasscode,
                sessionManager.isUserSessionAvailable(),
                viewModel,
            )
            val flightLegViewModels = viewModel.trips.firstOrNull()?.tripViewModel?.flightLegs
            // Index of the selected leg in the first trip, or -1 when there are no trips or no leg
            // is selected (indexOf(null) finds nothing). For legs [a, b(selected), c] this gives
            // 1.
            val viewPagerSelectedIndex =
                flightLegViewModels?.indexOf(flightLegViewModels.firstOrNull { it.isSelected }) ?: -1
            miriVikOutwardNavigator.onTripDisplayed(
                context,
                viewPagerSelectedIndex,
                uiState.airportModeResponse
            )
        }
        is ErrorUiState -> {
            viewModel.removeProgressDialog()
            NoTripsOnRefreshView(context, miriVikOmniture, miriVikOutwardNavigator)
            loadTripData(
                context,
                null,
                scannedPasscode,
                sessionManager.isUserSessionAvailable(),
                viewModel,
            )
            // -1 and null mean no trip is displayed, the same fallback the success branch uses
            // when nothing is selected.
            miriVikOutwardNavigator.onTripDisplayed(
                context,
                -1,
                null
            )
        }
        is LoadingUiState -> {
            // The loading state composes nothing itself; it only raises the progress dialog, which
            // every other state except Finished removes first.
            viewModel.showProgressDialog(AppR.string.loading_message)
        }
        is FailureUiState -> {
            viewModel.removeProgressDialog()
            MiriVikFailureView(
                hasBoardingPasses,
                {
                    // When offline, retries and opens the first past trip only if the list is
                    // non-empty, which keeps pastTrips[0] in range. When online, only the info
                    // dialog is shown.
                    if (ConnectivityState.getInstance().isOffline) {
                        viewModel.retry()
                        val pastTrips = miriVikItineraryProvider.pastTrips
                        if (!pastTrips.isNullOrEmpty()) {
                            miriVikOutwardNavigator.openWebLink(
                                context,
                                pastTrips[0].title
                            )
                        }
                    } else DialogHelper.showInfoDialog(getComponentActivity(context))
                },
                { miriVikOutwardNavigator.openAirportMode(context) })
        }
        is FinishedUiState -> {
            // overridePendingTransition follows finish() so the closing activity uses the given
            // enter and exit animations.
            fragmentActivity?.finish()
            fragmentActivity?.overridePendingTransition(AppR.anim.enter_animation, AppR.anim.exit_animation)
        }
        else -> {}
    }
}

/**
 * Gives the nullable current value of the observed state; the caller supplies the loading default.
 */
private fun State<TodayModeUiState?>.readUiState(): TodayModeUiState? {
    return this.value
}

/**
 * Builds the delegate with an asset manager rooted at the configured CDN server URL.
 */
private fun createViewModel(
    environmentsManager: ToggleManager,
    miriVikAirportService: MiriVikAvailability,
    context: Context
): MiriVikDelegate {
    val cdnUrl: String = environmentsManager.cdnServerUrl
    val assetManager = MiriVikAssetManager(cdnUrl)
    return DefaultMiriVikDelegate(
        assetManager,
        miriVikAirportService,
        context
    )
}

/**
 * Updates the guest flow state and opens check-in, only while the view model is in the guest flow.
 */
private fun loadTripData(
    context: Context,
    confirmationNumber: String?,
    scannedPasscode: String?,
    isUserLoggedIn: Boolean,
    viewModel: MiriVikFragmentViewModel
) {
    // Outside the guest flow nothing changes and check-in is not opened.
    if (!viewModel.isGuestFlow) return
    // The guest flow state is updated with the login status before check-in opens.
    viewModel.updateGuestFlow(isUserLoggedIn)
    viewModel.openCheckIn(context, confirmationNumber, scannedPasscode, isUserLoggedIn)
}
