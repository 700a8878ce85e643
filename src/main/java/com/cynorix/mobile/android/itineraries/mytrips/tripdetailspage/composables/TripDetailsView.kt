/*
 * Builds the trip details screen in Compose: a header with an optional IROP banner and the trip
 * summary, then a body whose flight section, requirements banner, notices, ancillaries and links
 * depend on flags and state read from TripDetailsViewModel. When the "native_travel_docs" feature
 * is on and the banner view model asks for a banner, TripRequirementsBanner turns that view
 * model's observed state into one of several banner views. Each tap on a banner opens the
 * requirements flow through MyTripsNavigationHelper with an activity-result launcher, and the
 * launcher's callback reloads the requirements. The floating overflow menu builds its items from a
 * TripMenuViewModel and sends each pick to contextMenuActions together with a calendar-permission
 * launcher, while ProgressBar and checkInText show the progress dialog and pick the check-in
 * countdown wording.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.composables

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.core.content.ContextCompat
import com.cynorix.mobile.android.triprequirement.viewmodel.CheckInAllPassengersToCompleteState
import com.cynorix.mobile.android.triprequirement.viewmodel.CheckInAvailableState
import com.cynorix.mobile.android.triprequirement.viewmodel.CheckInCompletedState
import com.cynorix.mobile.android.triprequirement.viewmodel.CheckInOpenState
import com.cynorix.mobile.android.triprequirement.viewmodel.ErrorBannerState
import com.cynorix.mobile.android.triprequirement.viewmodel.LoadingState
import com.cynorix.mobile.android.triprequirement.viewmodel.NoActionState
import com.cynorix.mobile.android.triprequirement.viewmodel.NoBannerState
import com.cynorix.mobile.android.triprequirement.viewmodel.NoRequirementsState
import com.cynorix.mobile.android.triprequirement.viewmodel.PassportBannerState
import com.cynorix.mobile.android.triprequirement.viewmodel.PassportNeededState
import com.cynorix.mobile.android.triprequirement.viewmodel.RandomKeyState
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.IntegerResourceIds
import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.uikit.globalmessagingmanager.composables.ZaltaFenBannerView
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.itineraries.mytrips.MyTripsNavigationHelper
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.CheckInState
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsActionsViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripDetailsViewModel
import com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel.TripMenuViewModel
import com.cynorix.mobile.android.triprequirement.composables.CheckInAllPassengersToCompleteView
import com.cynorix.mobile.android.triprequirement.composables.CheckInCompleteView
import com.cynorix.mobile.android.triprequirement.composables.CheckInOneOrMoreCheckedInView
import com.cynorix.mobile.android.triprequirement.composables.CheckInOneOrMoreReadyToCheckInView
import com.cynorix.mobile.android.triprequirement.composables.FormVerificationErrorView
import com.cynorix.mobile.android.triprequirement.composables.PreCheckInAllCompletedView
import com.cynorix.mobile.android.triprequirement.composables.PreCheckInMultiPaxNotCompletedView
import com.cynorix.mobile.android.triprequirement.composables.PreCheckInSinglePaxNotStartedView
import com.cynorix.mobile.android.triprequirement.composables.PreCheckInSinglePaxPartiallyStartedView
import com.cynorix.mobile.android.triprequirement.composables.RedactedTripRequirementsBannerView
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsBannerViewModel
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PrimaryDivider
import com.cynorix.mobile.library.compose.composables.elements.attributedText
import com.cynorix.mobile.library.compose.composables.elements.buttons.NavigationLink
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.google.gson.Gson
import dagger.hilt.android.internal.managers.FragmentComponentManager
import app.analytics.AnalyticsFacade
import app.banners.ZaltaFenSuccess
import mytrips.tracking.MyTripsTracker

/**
 * Composes the page and then ProgressBar, so the progress dialog is shown or dismissed on every
 * recomposition of this view, whatever the page content shows.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun TripDetailsView(
    tripDetailsViewModel: TripDetailsViewModel,
    tripRequirementsBannerViewModel: TripRequirementsBannerViewModel
) {
    PageView(headerContent = {
        Column {
            // The IROP banner sits above the summary only when iropBannerModel returns a non-null
            // model.
            tripDetailsViewModel.iropBannerModel()?.let {
                IROPBannerView(it)
            }
            TripDetailsHeaderView(tripDetailsViewModel.tripSummary())
        }
    }, content = {
        val context = FragmentComponentManager.findActivity(LocalContext.current)
        with(tripDetailsViewModel) {
            Column(
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                // When shouldShowFlights is false, the whole flight block is skipped, including
                // the requirements banner and the check-in button. Ancillaries, the affiliate
                // banner and the links below still render.
                if (shouldShowFlights()) {
                    // The banner view model gets the current pnr on each composition, before
                    // shouldShowBanner and hasAllPassengersCheckedIn are asked.
                    tripRequirementsBannerViewModel.pnrResponse = pnr
                    // All three conditions must hold for the requirements banner to appear. If any
                    // one fails, the screen falls back to the plain check-in button below.
                    if (DeltaApplication.environmentsManager.isFeatureEnabled("native_travel_docs")
                        && tripRequirementsBannerViewModel.shouldShowBanner()
                        && !tripRequirementsBannerViewModel.hasAllPassengersCheckedIn()
                    ) {
                        // The JSON text of the pnr serves only as the LaunchedEffect key. If
                        // serialization throws, the key is null. An unchanged pnr keeps the same
                        // key, so recompositions do not reload the requirements, while a changed
                        // pnr restarts the effect and loads again.
                        val gson = runCatching { Gson().toJson(pnr) }.getOrNull()
                        LaunchedEffect(gson) {
                            tripRequirementsBannerViewModel.loadTripRequirements()
                        }
                        // The callback ignores the ActivityResult and reloads the requirements
                        // whenever the launched screen returns, whether it was completed or
                        // cancelled.
                        val resultLauncher = rememberLauncherForActivityResult(
                            ActivityResultContracts.StartActivityForResult()
                        ) { _ ->
                            tripRequirementsBannerViewModel.loadTripRequirements()
                        }
                        // The cast requires the context found through FragmentComponentManager to
                        // be an Activity, because navigation launches from it.
                        TripRequirementsBanner(
                            tripRequirementsBannerViewModel = tripRequirementsBannerViewModel,
                            activity = context as Activity,
                            resultLauncher = resultLauncher
                        )
                    } else {
                        // The primary button appears only when tripCheckIn is non-null and its
                        // canCheckIn returns true.
                        tripCheckIn()?.takeIf { it.canCheckIn() }?.let {
                            TripDetailsPrimaryButtonView(it)
                        }
                    }
                    TravelNoticeBanner(tripDetailsViewModel)
                    TripDetailsUpdateTripView(tripDetailsUpdateTripViewModel())
                    PrimaryDivider()
                    // Receives LocalContext.current, not the activity resolved above.
                    YourFlightsView(yourFlightListViewModel(LocalContext.current))
                }

                MyTripsAncillariesView(myTripAncillariesViewModel())
                AffiliateBanner(tripDetailsViewModel = tripDetailsViewModel)
                AdditionalLinksView(tripDetailsActions())
            }
            // The IROP confirmation dialog is composed after the column, not inside it.
            IROPConfirmationDialog(iropAPIRequestStatusDialogViewModel)
        }
    })

    ProgressBar(tripDetailsViewModel, tripRequirementsBannerViewModel)
}

/**
 * Renders nothing until the banner state LiveData emits, because observeAsState has no initial
 * value and a null state reaches the else branch. Every tap both navigates and sends one tracking
 * event, and the event is chosen by the state.
 */
@Composable
fun TripRequirementsBanner(
    tripRequirementsBannerViewModel: TripRequirementsBannerViewModel,
    activity: Activity,
    resultLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    val context = LocalContext.current
    // A new tracker is built on each composition of this banner.
    val omniture = MyTripsTracker(context)
    val state = tripRequirementsBannerViewModel.state.observeAsState().value

    // Shared by most branches: it opens the requirements flow with the current
    // requirementsResponse and the caller's resultLauncher, so coming back triggers the reload in
    // TripDetailsView.
    val handleClick = {
        MyTripsNavigationHelper.navigateToTripRequirements(
            activity,
            tripRequirementsBannerViewModel.requirementsHelper.requirementsResponse,
            resultLauncher
        )
    }

    // Object states are matched by equality, while ErrorBannerState and RandomKeyState are matched
    // by type because they carry data.
    when (state) {
        CheckInAllPassengersToCompleteState -> {
            CheckInAllPassengersToCompleteView {
                handleClick()
                omniture.trackCheckInLockedTap()
            }
        }

        CheckInCompletedState -> {
            // CheckInCompletedState passes completedCheckInCount to the view, while
            // CheckInAvailableState calls the same view without it. Both send the same
            // check-in-now event with completedCheckInCount.
            CheckInCompleteView(tripRequirementsBannerViewModel.requirementsHelper.completedCheckInCount) {
                handleClick()
                omniture.trackCheckInNow(tripRequirementsBannerViewModel.requirementsHelper.completedCheckInCount)
            }
        }

        CheckInAvailableState -> {
            CheckInCompleteView {
                handleClick()
                omniture.trackCheckInNow(tripRequirementsBannerViewModel.requirementsHelper.completedCheckInCount)
            }
        }

        CheckInOpenState -> {
            // Shows the view model's checkedInPassengerCount, not a count from requirementsHelper.
            CheckInOneOrMoreCheckedInView(tripRequirementsBannerViewModel.checkedInPassengerCount) {
                handleClick()
                omniture.trackPassengersCheckedInTap(tripRequirementsBannerViewModel.checkedInPassengerCount)
            }
        }

        NoActionState -> {
            // NoActionState shows the ready-to-check-in view with readyToCheckInCount and tracks
            // that same count.
            CheckInOneOrMoreReadyToCheckInView(tripRequirementsBannerViewModel.requirementsHelper.readyToCheckInCount) {
                handleClick()
                omniture.trackPassengersReadyCheckIn(tripRequirementsBannerViewModel.requirementsHelper.readyToCheckInCount)
            }
        }

        is ErrorBannerState -> {
            // The first component of the error state is the message. An empty string is replaced
            // by the default form verification text, so the banner never shows a blank
            // description.
            val (error) = state
            val message = error.ifEmpty { stringResource(StringResources.form_verification_error_default) }
            // After navigating, the tracking event depends on the response error code. A code
            // containing "PASSPORT" (case-sensitive), such as "PASSPORT_EXPIRED", sends the
            // passport-expired event. A null error, a null code, or a code like "FORM_X" sends the
            // form-not-verified event.
            FormVerificationErrorView(navigateToHub = {
                handleClick()
                val responseError =
                    tripRequirementsBannerViewModel.requirementsHelper.error
                if (responseError?.code != null && responseError.code!!.contains("PASSPORT")) {
                    omniture.trackPassportExpiredTap()
                } else {
                    omniture.trackFormNotVerifiedTap()
                }
            }, description = message)
        }

        // PassportBannerState and NoRequirementsState both use the check-in countdown text as
        // header and differ only in view and tracking event.
        PassportBannerState -> {
            PreCheckInAllCompletedView(
                headerText = checkInText(context, tripRequirementsBannerViewModel)
            ) {
                handleClick()
                omniture.trackEditRequirementsTap()
            }
        }

        NoRequirementsState -> {
            PreCheckInMultiPaxNotCompletedView(
                headerText = checkInText(context, tripRequirementsBannerViewModel)
            ) {
                handleClick()
                omniture.trackCompleteRequirementsTap()
            }
        }

        PassportNeededState -> {
            // The primary button passes requirementsHelper.document as an extra argument to
            // navigateToTripRequirements. The hub link uses handleClick, which omits it.
            PreCheckInSinglePaxNotStartedView(
                headerText = checkInText(context, tripRequirementsBannerViewModel),
                onPrimaryButtonClick = {
                    val document = tripRequirementsBannerViewModel.requirementsHelper.document
                    MyTripsNavigationHelper.navigateToTripRequirements(
                        activity,
                        tripRequirementsBannerViewModel.requirementsHelper.requirementsResponse,
                        resultLauncher,
                        document
                    )
                    omniture.trackScanPassportTap()
                },
                navigateToHub = {
                    handleClick()
                    omniture.trackViewAllRequirementsScan()
                })
        }

        is RandomKeyState -> {
            // Same two-action pattern as PassportNeededState, plus formName taken from
            // startedDateMessage of requirementsHelper.
            PreCheckInSinglePaxPartiallyStartedView(
                headerText = checkInText(context, tripRequirementsBannerViewModel),
                formName = tripRequirementsBannerViewModel.requirementsHelper.startedDateMessage(context),
                onPrimaryButtonClick = {
                    val document = tripRequirementsBannerViewModel.requirementsHelper.document
                    MyTripsNavigationHelper.navigateToTripRequirements(
                        activity,
                        tripRequirementsBannerViewModel.requirementsHelper.requirementsResponse,
                        resultLauncher,
                        document
                    )
                    omniture.trackAddFormNowTap()
                },
                navigateToHub = {
                    handleClick()
                    omniture.trackViewAllRequirementsTap()
                })
        }

        // A redacted placeholder fills the banner slot while requirements load.
        LoadingState -> RedactedTripRequirementsBannerView()

        // NoBannerState, any other state and a null state render nothing.
        NoBannerState -> {}

        else -> {}
    }
}

/**
 * The floating button itself only tracks the tap, and the contextual menu composed inside it
 * handles the item actions.
 */
@Composable
fun FloatingContextOverflowMenu(
    activity: Activity,
    viewModel: TripDetailsViewModel,
    onRemoveTrip: () -> Unit
) {
    val context = LocalContext.current
    // Rebuilt from pnr and sessionManager on each recomposition, and the same instance is used
    // both to build items and to handle picks.
    val listOfContextOptionsMenu = TripMenuViewModel(
        viewModel.pnr,
        viewModel.sessionManager
    )
    // The result map holds one entry per requested permission. The callback goes on only when
    // exactly two entries are true, so with the pair hasCalendarAccess requests, one denial means
    // nothing is added to the calendar.
    val calendarAccessRequestLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>> =
        rememberLauncherForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { mapResults ->
            val granted = mapResults.values.count { it }
            // both calendar permissions were granted
            if (granted == 2) {
                viewModel.onAddToCalendarClicked()
            }
        }

    val semanticsModifier = Modifier.semantics {}
    val containerColor = AirlineDimens.colors.floatingActionButtonBackground
    val contentColor = AirlineDimens.colors.floatingActionButtonContent

    FloatingActionButton(
        onClick = {
            // tracks the trip menu being opened
            MyTripsTracker(context).trackOptionsMenuTap()
        },
        modifier = semanticsModifier,
        backgroundColor = containerColor,
        contentColor = contentColor
    ) {
        // When tripCheckIn is null, the menu is built as if there were no partial check-in.
        TripDetailsContextualMenuView(
            listOfContextOptionsMenu.buildMenuItems(
                context,
                viewModel.tripCheckIn()?.hasPartialCheckIn() ?: false
            )
        ) { menuItem ->
            contextMenuActions(
                menuItem = menuItem,
                context = context,
                tripMenuViewModel = listOfContextOptionsMenu,
                activity = activity,
                permissionResultLauncher = calendarAccessRequestLauncher,
                tripDetailsViewModel = viewModel,
                onRemoveTrip = onRemoveTrip
            )
        }
    }
}

/**
 * Returns true only when both READ_CALENDAR and WRITE_CALENDAR are already granted. Otherwise it
 * launches a request for both and returns false at once, so the caller must not act on the result
 * here. The outcome arrives later in the launcher's callback. Example: read granted and write
 * denied leads to a request being launched and false being returned.
 */
fun hasCalendarAccess(
    context: Context,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>
): Boolean {

    val readCalendarAccess = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.READ_CALENDAR
    ) == PackageManager.PERMISSION_GRANTED

    val writeCalendarAccess = ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.WRITE_CALENDAR
    ) == PackageManager.PERMISSION_GRANTED

    if (readCalendarAccess && writeCalendarAccess) return true
    else launcher.launch(
        arrayOf(
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR
        )
    )

    return false
}

@Composable
private fun AdditionalLinksView(viewModel: TripDetailsActionsViewModel) {
    val ctx = LocalContext.current
    // Used only by the trip link and travel docs taps below, and recreated on each composition.
    val analyticsFacade = AnalyticsFacade(ctx)
    with(viewModel) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // The ancillary offers link appears only when getAncillaryOffersFlag returns true.
            if (getAncillaryOffersFlag()) {
                NavigationLink(
                    buttonText = stringResource(StringResources.ancillary_offers_link),
                    style =
                    AirlineDimens.fonts
                        .linkStyle(),
                    onClick = { MyTripsNavigationHelper.launchLink(ctx, 58) }
                )
            }

            // The privacy policy text is the one link shown regardless of any flag.
            attributedText(
                text = stringResource(StringResources.privacy_policy_text),
                onClick = { onPrivacyPolicyClick(ctx) }, style =
                AirlineDimens.fonts
                    .linkStyle()
            )

            // Every link from here down appears only when getHasItinerariesFlag is true.
            if (getHasItinerariesFlag()) {
                NavigationLink(
                    buttonText = stringResource(StringResources.baggage_and_services_link),
                    style =
                    AirlineDimens.fonts
                        .linkStyle(),
                    onClick = { onBaggageAndServiceClick(ctx) }
                )

                // The baggage estimate link needs both the view model flag and the
                // "baggage_calculator" environment feature.
                if (getBaggageEstimateFlag() &&
                    DeltaApplication.environmentsManager.isFeatureEnabled(
                        "baggage_calculator"
                    )
                ) {
                    NavigationLink(
                        buttonText = stringResource(StringResources.baggage_estimate_link),
                        style =
                        AirlineDimens.fonts.linkStyle(),
                        onClick = { onBaggageEstimateClick(ctx) }
                    )
                }

                NavigationLink(
                    buttonText = stringResource(StringResources.itinerary_details_link),
                    style =
                    AirlineDimens.fonts.linkStyle(),
                    onClick = { showItineraryDetails(ctx) }
                )

                // The trip link sends its analytics event before navigating.
                if (getTripLinkFlag()) {
                    NavigationLink(
                        buttonText = stringResource(StringResources.trip_link),
                        style =
                        AirlineDimens.fonts
                            .linkStyle(),
                        onClick = {
                            analyticsFacade.trackTripLinkClick()
                            onTripClick(ctx)
                        }
                    )
                }

                // Like the trip link, travel docs tracks the tap first, then navigates.
                if (getTravelDocsFlag()) {
                    NavigationLink(
                        buttonText = stringResource(StringResources.travel_docs_link),
                        style = AirlineDimens.fonts
                            .linkStyle(),
                        onClick = {
                            analyticsFacade.trackTravelDocsClick()
                            onTravelDocsClick(ctx)
                        })
                }
            }
        }
    }
}

/**
 * Shows the banner only when the observed value is a ZaltaFenSuccess. Any other value, including
 * null before the first emission, renders nothing.
 */
@Composable
fun AffiliateBanner(tripDetailsViewModel: TripDetailsViewModel) {
    val observeAffiliateState by tripDetailsViewModel.tripAffiliateBanner.observeAsState()
    val affiliateBannerState = when (val state = observeAffiliateState) {
        is ZaltaFenSuccess -> state
        else -> null
    }

    if (affiliateBannerState != null) {
        ZaltaFenBannerView(
            bannerModel = affiliateBannerState.bannerModel,
            targetResponse = affiliateBannerState.targetResponse,
            isOptimizeSdkToggleOn = tripDetailsViewModel.isOptimizeSdkEnabled()
        )
    }
}

/**
 * Same rule as AffiliateBanner, applied to flightDetailsBanner.
 */
@Composable
fun TravelNoticeBanner(tripDetailsViewModel: TripDetailsViewModel) {
    val observeTravelNoticeState by tripDetailsViewModel.flightDetailsBanner.observeAsState()
    val travelNoticeBannerState = when (val state = observeTravelNoticeState) {
        is ZaltaFenSuccess -> state
        else -> null
    }

    if (travelNoticeBannerState != null) {
        ZaltaFenBannerView(
            bannerModel = travelNoticeBannerState.bannerModel,
            targetResponse = travelNoticeBannerState.targetResponse,
            isOptimizeSdkToggleOn = tripDetailsViewModel.isOptimizeSdkEnabled()
        )
    }
}

/**
 * Reads showProgress and progressMessage as state values, so a change to either recomposes this
 * and calls show or dismiss again. progressMessage holds a string resource id resolved through
 * stringResource.
 */
@Composable
fun ProgressBar(
    tripDetailsViewModel: TripDetailsViewModel,
    tripRequirementsBannerViewModel: TripRequirementsBannerViewModel
) {
    if (tripDetailsViewModel.showProgress.value) {
        CustomProgress.show(
            LocalContext.current,
            stringResource(tripDetailsViewModel.progressMessage.value),
            false
        )
    } else {
        CustomProgress.dismiss()
    }
}

/**
 * CHECK_IN_DAYS and CHECK_IN_HOURS use plural resources, with the count passed both as the
 * quantity and as the format argument. For example, daysUntilDeparture = 3 selects the plural form
 * for 3 and inserts 3. Any other check-in state falls back to the fixed less-than-an-hour string.
 */
private fun checkInText(context: Context, viewModel: TripRequirementsBannerViewModel): String {
    return when (viewModel.checkInState) {
        CheckInState.CHECK_IN_DAYS -> {
            context.resources.getQuantityString(
                IntegerResourceIds.check_in_days,
                viewModel.daysUntilDeparture,
                viewModel.daysUntilDeparture
            )
        }

        CheckInState.CHECK_IN_HOURS -> {
            context.resources.getQuantityString(
                IntegerResourceIds.check_in_hours,
                viewModel.hoursUntilDeparture,
                viewModel.hoursUntilDeparture
            )
        }

        else -> {
            context.resources.getString(StringResources.check_in_button_less_than_hour)
        }
    }
}
