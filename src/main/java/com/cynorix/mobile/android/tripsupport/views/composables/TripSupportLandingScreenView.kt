/*
 * Renders the trip-support landing page from a view model. A pull-to-refresh wrapper calls the
 * view model's refresh and shows a spinner while its refreshing flag is set. The content
 * composable then picks what to draw from the observed UI state. A Success state becomes three
 * section states, which the private helpers build from the same PNR response, and each button is
 * wired to an action object holding the view model. Error and NoTrip open an error dialog.
 * Separately, a view-model flag and event can draw a flight-protection or completed-itinerary
 * dialog over whatever state is current, and every dialog path dismisses CustomProgress before
 * showing.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.tripsupport.TripSupportActionType
import com.cynorix.mobile.android.tripsupport.TripSupportActions
import com.cynorix.mobile.android.tripsupport.getFlightDialogBodyText
import com.cynorix.mobile.android.tripsupport.viewmodel.TripSupportLandingPageViewModel
import com.cynorix.mobile.android.tripsupport.views.events.TripSupportLandingScreenEvent
import com.cynorix.mobile.android.tripsupport.views.states.AdditionalSupportSectionUiState
import com.cynorix.mobile.android.tripsupport.views.states.FlightDetailsSectionUiState
import com.cynorix.mobile.android.tripsupport.views.states.ReassuranceSectionUiState
import com.cynorix.mobile.android.tripsupport.views.states.TripSupportLandingUiState
import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.PageViewScaffold
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import com.cynorix.mobile.services.bean.itineraries.GetPNRResponse
import com.cynorix.mobile.trips.domain.PnrInfo
import flight.card.buildFlightCards
import flightdata.FlightDataUtils
import java.util.concurrent.TimeUnit
import resources.StringIds

/**
 * Main Compose screen for the Trip Support Landing page.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TripSupportLandingScreenWithManualRefresh(viewModel: TripSupportLandingPageViewModel) {
  // The flag is read once per composition, and the same value feeds both the pull-refresh state
  // and the indicator, so the gesture and the spinner agree on whether a refresh is running.
  val isDataRefreshing = viewModel.isRefreshing.value
  // rememberPullRefreshState keeps the gesture state across recompositions, and its onRefresh
  // lambda runs when the user pulls far enough to trigger a refresh.
  val pullRefreshState = rememberPullRefreshState(
    refreshing = isDataRefreshing,
    onRefresh = { viewModel.refresh() }
  )

  PageViewScaffold(content = {
    Box(
      modifier = Modifier
          .fillMaxSize()
          .pullRefresh(pullRefreshState)
    ) {
      // The content is placed before the indicator inside the Box, so the indicator is drawn on
      // top of the page, centred at its top edge.
      TripSupportLandingScreenContent(viewModel)
      PullRefreshIndicator(
        refreshing = isDataRefreshing,
        state = pullRefreshState,
        modifier = Modifier.align(Alignment.TopCenter),
        backgroundColor = AirlineDimens.colors.refreshIndicatorBackground,
        contentColor = AirlineDimens.colors.refreshIndicatorContent
      )
    }
  })
}

@Composable
fun TripSupportLandingScreenContent(viewModel: TripSupportLandingPageViewModel) {
  PageView {
    // The dialog is chosen apart from the UI state, so it can appear over a Success, Error or
    // blank loading page; a null or unmatched event draws nothing.
    if (viewModel.dialogVisibleState.value) {
      DisplayAlertDialog(event = viewModel.event.value)
    }

    // observeAsState yields null until the LiveData first emits, and that null is treated as
    // Loading, so nothing is drawn before the first value arrives.
    val uiState: TripSupportLandingUiState =
      viewModel.uiState.observeAsState().value ?: TripSupportLandingUiState.Loading
    // Loading draws no content of its own: the fragment shows its progress dialog instead.
    when (val state = uiState) {
      is TripSupportLandingUiState.Initial, is TripSupportLandingUiState.Loading -> Unit
      is TripSupportLandingUiState.Error, is TripSupportLandingUiState.NoTrip -> {
        // The error dialog's button leaves the screen.
        ErrorContent(onPnrResponseErrorDialogClicked = OnPnrResponseErrorDialogClickedAction(viewModel))
      }

      is TripSupportLandingUiState.Success -> {
        val response = mutableStateOf(state.pnrResponse).value
        // The header gets the record locator, or an empty string when it is null, and the default
        // support actions are chosen from the two PnrInfo eligibility flags.
        SuccessContent(
          confirmationNumber = response.recordLocator.orEmpty(),
          flightDetailsSectionUiState = flightDetailsSectionUiState(viewModel, response),
          reassuranceSectionUiState = reassuranceSectionUiState(viewModel, response),
          additionalSupportSectionUiState = AdditionalSupportSectionUiState(
            actions = TripSupportActions.getDefaultActions(
              PnrInfo(response).isUmnrEligible,
              PnrInfo(response).isRebookEligible
            ),
            onMessageUsClicked = OnMessageUsClickedRepeatAction(viewModel),
            onAirportMapClicked = OnAirportMapClickedAction(viewModel)
          )
        )
      }
    }
  }
}

/**
 * The flight section of a trip: the cards of its flights (and, when it was protected on another
 * flight, of the original ones) and the actions TripSupportActions chooses for its disruption.
 */
private fun flightDetailsSectionUiState(
  viewModel: TripSupportLandingPageViewModel,
  response: GetPNRResponse
): FlightDetailsSectionUiState {
  val pnrInfo = PnrInfo(response)
  // getItinerary can return null, and the safe calls below then give a null iropType, disallow
  // check-in and leave checkInOpensAt null.
  val itinerary = FlightDataUtils.getItinerary(response)
  val iropType = itinerary?.iropType
  val originalItinerary = FlightDataUtils.getOriginalItinerary(response)
  // The action map is looked up by the three string keys below, and a key missing from the map
  // yields a null action for that slot.
  val actions = TripSupportActions.getActionMap(
    iropType,
    pnrInfo.isUmnrEligible,
    pnrInfo.isRebookEligible,
    itinerary?.isCheckinAllowed == true
  )
  // showOriginalFlight is true only when iropType ends in "_PROTECT" and an original itinerary
  // exists. For example, a protected trip with no original itinerary hides the original cards.
  // checkInOpensAt subtracts the window from the departure time, so a departure at 1,000,000,000
  // ms gives 1,000,000,000 − 86,400,000 = 913,600,000 ms.
  return FlightDetailsSectionUiState(
    flightCards = mutableStateOf(itinerary.buildFlightCards()),
    showOriginalFlight = mutableStateOf(iropType?.endsWith("_PROTECT") == true && originalItinerary != null),
    originalFlightCards = mutableStateOf(originalItinerary.buildFlightCards()),
    firstAction = mutableStateOf(actions["Primary Action"]),
    secondAction = mutableStateOf(actions["Secondary Action"]),
    alternativeAction = mutableStateOf(actions["Alternative Action"]),
    isBoardingPassAvailable = mutableStateOf(itinerary?.isCheckinAllowed == true),
    // Check-in opens 24 hours before departure; the countdown button counts the hours to it.
    checkInOpensAt = mutableStateOf(itinerary?.departureDate?.time?.minus(TimeUnit.HOURS.toMillis(CHECK_IN_WINDOW_HOURS))),
    onPhoneClick = CallPhoneNumberAction(viewModel),
    onBoardingPassClick = OnViewNewBoardingPassClickedAction(viewModel),
    onMessageUs = OnMessageUsClickedAction(viewModel),
    onFindAlternativeFlights = OnFindAlternativeFlightsClickedAction(viewModel),
    onAcceptNewFlight = SelectNewFlightAction(viewModel),
    onKeepOriginalFlight = SelectOriginalFlightAction(viewModel),
  )
}

/**
 * TimeUnit.HOURS.toMillis turns these 24 hours into 86,400,000 ms.
 */
private const val CHECK_IN_WINDOW_HOURS = 24L

/** The reassurance card: the additional actions TripSupportActions offers for the disruption. */
private fun reassuranceSectionUiState(
  viewModel: TripSupportLandingPageViewModel,
  response: GetPNRResponse
): ReassuranceSectionUiState {
  val pnrInfo = PnrInfo(response)
  // Unlike the flight section, these actions also depend on the view model's current bag-tracker
  // state, read once when the section is built.
  val actions = TripSupportActions.getAdditionalActions(
    FlightDataUtils.getItinerary(response)?.iropType,
    pnrInfo.isUmnrEligible,
    pnrInfo.isRebookEligible,
    viewModel.airlineBagTrackerState().value
  )
  // Each view or button flag is true only when its action type is in the returned actions; for
  // example, with no CANCEL_TRIP entry the cancel button is hidden. Track bags is wired as a
  // lambda calling openBagTracker directly, while the others use action objects.
  return ReassuranceSectionUiState(
    showSeatsView = mutableStateOf(TripSupportActionType.VIEW_OR_CHANGE_SEATS in actions),
    showTrackBagsView = mutableStateOf(TripSupportActionType.TRACK_BAGS in actions),
    showServicesRequestsView = mutableStateOf(TripSupportActionType.VIEW_SERVICE_REQUESTS in actions),
    cancelTripButton = mutableStateOf(TripSupportActionType.CANCEL_TRIP in actions),
    onSeatsViewClick = OnViewOrChangeSeatsClickedAction(viewModel),
    onTrackBagsClick = { viewModel.openBagTracker() },
    onServiceRequestsClick = OnViewServiceRequestsClickedAction(viewModel),
    onCancelTripClick = OnCancelTripClickedAction(viewModel),
  )
}

/**
 * Renders the success layout with default section states and a fixed confirmation number, without
 * any view model.
 */
@Composable
private fun TripSupportLandingScreenPreview() {
  SuccessContent(
    confirmationNumber = "ABCDE",
    flightDetailsSectionUiState = FlightDetailsSectionUiState(),
    reassuranceSectionUiState = ReassuranceSectionUiState(),
    additionalSupportSectionUiState = AdditionalSupportSectionUiState()
  )
}

@Composable
private fun SuccessContent(
  confirmationNumber: String,
  flightDetailsSectionUiState: FlightDetailsSectionUiState,
  reassuranceSectionUiState: ReassuranceSectionUiState,
  additionalSupportSectionUiState: AdditionalSupportSectionUiState,
) {
  // The header, flight details, reassurance card and support section stack top to bottom in this
  // order, separated by mediumMargin.
  Column(
    verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin),
    horizontalAlignment = Alignment.Start
  ) {
    TripSupportHeader(confirmationNumber)
    FlightItineraryDetailsView(flightDetailsSectionUiState)
    ReassuranceView(reassuranceSectionUiState)
    AdditionalSupportSection(uiState = additionalSupportSectionUiState)
  }
}

@Composable
private fun ErrorContent(onPnrResponseErrorDialogClicked: () -> Unit) {
  // A new dialog model is made on each composition. apply dismisses CustomProgress first, so the
  // progress view is not left showing beneath the error dialog, and then shows the model at once.
  val errorDialogModel = AlertDialogModel(
    false,
    stringResource(StringIds.errorDialogTitle)
  ).apply {
    CustomProgress.dismiss()
    show()
  }
  // The fully qualified name reaches the library AlertDialog, because this file declares its own
  // private AlertDialog with the same name.
  com.cynorix.mobile.library.compose.dialogs.AlertDialog(errorDialogModel) {
    Column(horizontalAlignment = Alignment.Start) {
      Text(text = stringResource(id = StringIds.errorDialogMessage))
      buttonSection {
        // The button closes the dialog, then runs the given action.
        ErrorDialogButton(errorDialogModel, onPnrResponseErrorDialogClicked)
      }
    }
  }
}

@Composable
private fun DisplayAlertDialog(event: TripSupportLandingScreenEvent?) {
  // Only the two dialog event types draw anything here; every other event, including null, falls
  // to the no-op branch.
  when (event) {
    is TripSupportLandingScreenEvent.FlightProtection -> FlightProtectionDialog(dialog = event)
    is TripSupportLandingScreenEvent.CompletedItineraryDialog -> CompletedItineraryAlertDialog(dialog = event)
    else -> { /* No-Op */
    }
  }
}

@Composable
private fun CompletedItineraryAlertDialog(dialog: TripSupportLandingScreenEvent.CompletedItineraryDialog) {
  // No secondary text or action is passed, so this dialog gets only its primary button.
  AlertDialog(
    title = stringResource(ResourceIds3.completedItineraryTitle),
    bodyText = stringResource(ResourceIds3.completedItineraryMessage),
    primaryButtonText = stringResource(StringIds.alertPrimaryButton),
    primaryButtonOnClick = dialog.onPrimaryButtonClicked
  )
}

/**
 * A dialog when displaying ancillary flight protection info.
 */
@Composable
private fun FlightProtectionDialog(dialog: TripSupportLandingScreenEvent.FlightProtection) {
  // The body text names the flight that the selection keeps or takes.
  AlertDialog(
    title = stringResource(ResourceIds3.flightProtectionTitle),
    bodyText = getFlightDialogBodyText(
      context = LocalContext.current,
      itinerary = dialog.itinerary,
      iropTripProtectionType = dialog.iropFlightProtectionType
    ),
    primaryButtonText = stringResource(ResourceIds3.flightProtectionPrimaryButton),
    secondaryButtonText = stringResource(ResourceIds3.flightProtectionSecondaryButton),
    primaryButtonOnClick = dialog.onPrimaryButtonClicked,
    secondaryButtonOnClick = dialog.onSecondaryButtonClicked
  )
}

/**
 * Shared by both event dialogs, this lays out a centred title, the body inside a page section, and
 * the buttons below them.
 */
@Composable
private fun AlertDialog(
  title: String,
  bodyText: String,
  primaryButtonText: String,
  secondaryButtonText: String? = null,
  primaryButtonOnClick: () -> Unit = {},
  secondaryButtonOnClick: (() -> Unit)? = null
) {
  // As in ErrorContent, the model is shown right after CustomProgress is dismissed. No title is
  // passed to the model; the title is drawn as a Text instead.
  val alertDialogModel = AlertDialogModel(false).apply {
    CustomProgress.dismiss()
    show()
  }
  com.cynorix.mobile.library.compose.dialogs.AlertDialog(alertDialogModel) {
    Column(
      modifier = Modifier.fillMaxWidth(),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Text(
        text = title,
        style = AirlineDimens.fonts.titleStyle
      )
    }

    PageSectionView {
      AlertDialogBodyText(bodyText)
    }

    buttonSection {
      // The secondary button shows only with both its text and its action.
      AlertDialogButtons(
        primaryButtonText,
        secondaryButtonText,
        secondaryButtonOnClick,
        alertDialogModel,
        primaryButtonOnClick
      )
    }
  }
}
