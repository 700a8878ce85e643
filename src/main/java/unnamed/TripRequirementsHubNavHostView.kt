/*
 * Builds the navigation graph for the trip requirements flow: a hub screen as the start
 * destination plus one destination per requirement form, all sharing one
 * TripRequirementsHubViewModel. The hub renders from the view model's UI state. When a document is
 * selected, handleDocumentClick turns it into a route string of path segments and opens the
 * matching form. Each form reads its values from back-stack arguments and the view model, and
 * submits through the view model. Each destination observes the submit event LiveData through
 * onSubmitEventsOf, which shows progress and error dialogs and pops back on success. Links and
 * country are stored in the view model before navigating, so the visa, upload and attest forms can
 * read them back after the route opens.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable

import ColorResources.AnimResources
import ColorResources.StringIds

import tripstates.TripRequirementsErrorUiState as ErrorState
import tripstates.TripRequirementsLoaded as LoadedState
import tripstates.TripRequirementsInitialState as RedactedState
import tripstates.TripRequirementErrorState as SubmitError
import tripstates.SubmitEvent
import tripstates.SubmitFailedState as SubmitFailure
import tripstates.SubmitLoadingState as SubmitLoading
import tripstates.SubmitSuccessState as SubmitSuccess

import com.cynorix.mobile.android.StringResources
import com.cynorix.mobile.android.basemodule.commons.util.DateFormatter
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.commons.tracking.TrackingContext
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.basemodule.viewmodel.navigateToRoute
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.core.domain.triprequirements.response.RequirementsResponse
import com.cynorix.mobile.android.triprequirement.DocumentType
import com.cynorix.mobile.android.triprequirement.TripRequirementsHelper
import com.cynorix.mobile.android.triprequirement.TripRequirementsTracker
import com.cynorix.mobile.android.triprequirement.composables.TermsAndConditionsView
import com.cynorix.mobile.android.triprequirement.composables.WhatToUploadView
import com.cynorix.mobile.android.triprequirement.composables.DorveVexFormView
import com.cynorix.mobile.android.triprequirement.composables.GovernmentFormSelfAttestView
import com.cynorix.mobile.android.triprequirement.composables.GovernmentFormUploadView
import com.cynorix.mobile.android.triprequirement.composables.OfacFormView
import com.cynorix.mobile.android.triprequirement.composables.RedactedHubView
import com.cynorix.mobile.android.triprequirement.composables.ReturnOnwardFormView
import com.cynorix.mobile.android.triprequirement.composables.TripRequirementsHubView
import com.cynorix.mobile.android.triprequirement.composables.VisaFormView
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.model.Passenger
import com.cynorix.mobile.android.triprequirement.model.TripRequirement
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
import com.cynorix.mobile.services.util.ServicesConstants
import com.cynorix.mobile.library.compose.composables.elements.DatePickerModel
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

import dagger.hilt.android.internal.managers.FragmentComponentManager

import app.referencedata.States

import trip.requirements.routes.CtcFormRoute
import trip.requirements.routes.GovernmentAttestFormRoute
import trip.requirements.routes.GovernmentUploadFormRoute
import trip.requirements.routes.OfacFormRoute
import trip.requirements.routes.OnwardDateFormRoute
import trip.requirements.routes.VisaRoute
import trip.requirements.routes.WhatToUploadRoute

import java.util.Date
import java.util.Locale

/**
 * Hosts the graph with the hub as start destination. The startDestination string must match the
 * route that addHubRoute registers, "trip_requirements_hub". Callbacks that leave this graph
 * (passport scan and edit, file picking, check-in, selection change) come from the caller and are
 * forwarded unchanged to the routes that use them.
 */
@Composable
internal fun tripRequirementsHubNavHost(
    navController: NavHostController,
    viewModel: TripRequirementsHubViewModel,
    scanPassportClick: (passengerName: String, passengerResourceId: String, isEmContactFilled: Boolean) -> Unit,
    editPassportClick: (passengerName: String, isEmContactFilled: Boolean) -> Unit,
    formSelectFileClick: () -> Unit,
    checkInClick: (passengerResourceIds: MutableList<Passenger>, tripRequirement: TripRequirement?) -> Unit,
    onSelectionChange: (tripRequirement: TripRequirement?) -> Unit
) {
    // Every route is added to the same builder with the same view model instance. State one
    // destination stores, such as the selected document, links or country, is therefore visible to
    // the next destination.
    NavHost(navController = navController, startDestination = "trip_requirements_hub") {
        addHubRoute(builder = this, viewModel, navController, scanPassportClick, editPassportClick, checkInClick, onSelectionChange)
        addVisaRoute(builder = this, navController, viewModel)
        addReturnOnwardRoute(builder = this, viewModel, navController = navController)
        addGovernmentUploadRoute(builder = this, navController, formSelectFileClick, viewModel)
        addGovernmentAttestRoute(builder = this, viewModel, navController = navController)
        // The what-to-upload and terms routes take no view model; they use only their route
        // arguments, the nav controller and the activity.
        addWhatToUploadRoute(builder = this, navController = navController)
        addOfacRoute(builder = this, viewModel, navController)
        addTermsRoute(builder = this, navController = navController)
        addDorveVexRoute(builder = this, viewModel, navController = navController)
    }
}

/**
 * Registers the start destination. It collects the view model's UI state and shows the loaded hub,
 * the redacted hub or an error dialog; any other state draws nothing. It also subscribes to submit
 * events like the form destinations do.
 */
private fun addHubRoute(
    builder: NavGraphBuilder,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController,
    scanPassportClick: (passengerName: String, passengerResourceId: String, isEmContactFilled: Boolean) -> Unit,
    editPassportClick: (passengerName: String, isEmContactFilled: Boolean) -> Unit,
    checkInClick: (passengerResourceIds: MutableList<Passenger>, tripRequirement: TripRequirement?) -> Unit,
    onSelectionChange: (tripRequirement: TripRequirement?) -> Unit
) {
    builder.composable("trip_requirements_hub") {
        // collectAsState recomposes this destination each time the state flow emits, so the when
        // below is re-evaluated on every state change.
        val uiState by viewModel.getUiState().collectAsState()
        // Resolves the hosting activity from the composition context; the cast throws if that
        // activity is not a ComponentActivity.
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        // Created lazily, so a tracker is built only when the terms or done actions actually use it.
        val omniture = lazy { TripRequirementsTracker(TrackingContext(activity)) }
        // Back from the hub does not pop the nav stack. It passes the activity and the view
        // model's current requirements response to finishWithRequirements.
        customBackHandler(
            onBack = {
                finishWithRequirements(activity, viewModel.getRequirementsResponse())
            }
        )
        when (uiState) {
            is LoadedState -> {
                // The visa action receives this context. handleDocumentClick below reads
                // LocalContext again and passes it on to navigateToVisaForm, which uses it to
                // build the form title.
                val context = LocalContext.current
                // Most hub callbacks are action objects built from the view model, nav controller,
                // activity or tracker. Check-in and selection change are plain lambdas that
                // forward to the caller; check-in copies the passengers with toMutableList to
                // match the caller's MutableList parameter.
                TripRequirementsHubView(
                    navigateToVisaForm = VisaFormAction(viewModel, navController, context),
                    navigateToReturnOnwardDateForm = OnwardDateFormAction(navController),
                    navigateToGovernmentAttestForm = LinksNavigationAction(viewModel, navController),
                    navigateToGovernmentUploadForm = GovernmentFormAction(viewModel, navController),
                    navigateToOfacForm = OfacFormAction(navController),
                    navigateToDorveVex = CtcFormAction(navController),
                    onTermsClick = TermsAndConditionsAction(navController, omniture),
                    onCheckInClick = { passengers, tripRequirement ->
                        checkInClick(passengers.toMutableList(), tripRequirement)
                    },
                    onAddContactClick = EmergencyContactAction(viewModel),
                    closeButtonClick = ReturnRequirementsAction(activity, viewModel),
                    scanPassport = ScanPassportAction(viewModel, scanPassportClick),
                    editPassport = EditPassportAction(viewModel, editPassportClick),
                    viewModel = viewModel,
                    onDoneClick = DoneTapAction(activity, viewModel, omniture),
                    onSelectionChange = { tripRequirement -> onSelectionChange(tripRequirement) }
                )

                // Called during composition rather than from a click handler. It acts only when
                // `selectedDocument` was set by a document click, and it clears that field itself.
                handleDocumentClick(viewModel, navController, scanPassportClick, LocalContext.current)

            }

            // The redacted state shows a reduced hub whose only wired action is close.
            RedactedState -> RedactedHubView(closeButtonClick = ReturnRequirementsResultAction(activity, viewModel))

            ErrorState -> {
                // Requested directly from composition while the state is ErrorState. The dialog's
                // button ignores its dialog parameter and hands the view model's requirements
                // response to finishWithRequirements.
                DialogHelper.showCancelableDialog(
                    LocalContext.current, stringResource(StringIds.requirements_error_title), stringResource(
                        StringIds.requirements_error_message
                    ), StringIds.dialog_button, false
                ) { dialog ->
                    finishWithRequirements(activity, viewModel.getRequirementsResponse())
                }
            }

            else -> Unit
        }
        // The hub subscribes with an empty success callback. Submit events still drive the
        // progress and error dialogs here, but success does nothing further.
        viewModel.getSubmitEvent().onSubmitEventsOf {
        }
    }
}

/**
 * Visa destination. Links and country come from the view model, where navigateToVisaForm stored
 * them before navigating. Passenger, destination and form names come from the route's path
 * arguments.
 */
private fun addVisaRoute(
    builder: NavGraphBuilder, navController: NavHostController, viewModel: TripRequirementsHubViewModel
) {
    builder.composable(VisaRoute.routePattern) { navBackStackEntry ->
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        val links = viewModel.getLinks()
        val country = viewModel.getCountry()
        // Only the first link whose source is "government" is used, and likewise "vendor" below.
        // If links is null or has no such entry, the link is null and the matching button is
        // marked unavailable.
        val govLink = links?.firstOrNull { it.source == "government" }
        val vendorLink = links?.firstOrNull { it.source == "vendor" }
        // Keyed on Unit, so the visa screen is tracked once when this destination enters
        // composition, not on each recomposition.
        LaunchedEffect(Unit) {
            TripRequirementsTracker(TrackingContext(activity)).trackVisaScreen()
        }
        // A missing argument becomes an empty string through orEmpty, so the form still renders
        // without that segment.
        val passengerName =
            navBackStackEntry.arguments?.getString("passengerName").orEmpty()
        val destination = navBackStackEntry.arguments?.getString("countryName").orEmpty()
        val formName = navBackStackEntry.arguments?.getString("formName").orEmpty()
        // Close uses ReturnToHubAction with the activity and view model, while back goes through
        // NavigateUpBooleanAction with the nav controller alone.
        VisaFormView(
            passengerName = passengerName,
            countryName = destination,
            confirmButtonClick = SubmitVisaFormAction(links, viewModel, navBackStackEntry, country),
            governmentVisaButtonClick = OpenGovernmentLinkAction(govLink, activity),
            sherpaButtonClick = OpenSherpaLinkAction(vendorLink, activity),
            closeButtonClick = ReturnToHubAction(activity, viewModel),
            backButtonClick = NavigateUpBooleanAction(navController),
            sherpaLinkAvailable = vendorLink != null,
            governmentLinkAvailable = govLink != null,
            formName = formName
        )

        // After a successful visa submit, the observer pops this form off the stack and returns to
        // the hub.
        viewModel.getSubmitEvent().onSubmitEventsOf {
            navController.popBackStack()
        }
    }
}

/**
 * Return or onward date destination. Form state lives in remembered MutableStates that are passed
 * straight into the view, so the submit lambda reads whatever the user last set.
 */
private fun addReturnOnwardRoute(
    builder: NavGraphBuilder,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController
) {
    builder.composable(OnwardDateFormRoute.routePattern) {navBackStackEntry ->
        val dateControlState = remember { mutableStateOf(ControlState.NORMAL) }
        val isApplyAllChecked = remember { mutableStateOf(false) }
        val isReturnDateUnknown = remember { mutableStateOf(false) }
        val returnDate = remember { mutableStateOf<Date?>(null) }
        val passengerResourceId =
            navBackStackEntry.arguments?.getString("passengerResourceId").orEmpty()
        val tripId = navBackStackEntry.arguments?.getString("tripId").orEmpty()
        // Prefills the form from the passport requirement, which carries this passenger's return
        // date for the trip. Each field is written only when the stored value is non-null.
        val requiredTrip = viewModel.getPassportRequirement(passengerResourceId, tripId)
        requiredTrip?.let {
            it.returnDateDeclined?.let { value -> isReturnDateUnknown.value = value }
            // The stored return date is a yyyy-MM-dd string, parsed in the device's default locale
            // before it fills the picker.
            it.returnDate?.let { dateReturn ->
                returnDate.value = DateUtil.parseDateWithLocale(
                    dateReturn, "yyyy-MM-dd", false, Locale.getDefault()
                )
            }
        }
        // Used as oldestPastSelectableDate for the picker. When the view model has no last arrival
        // date, the current moment from Date() is used instead.
        val lastArrivalDate = viewModel.getLastArrivalLocalDate()?.let {
            DateFormatter.parseDateDefaultZone(it)
        } ?: run {
            Date()
        }
        val hintText = stringResource(StringResources.return_date_hint)
        // The model shares the remembered state objects, so the view, the prefill above and the
        // submit check all read and write the same returnDate and dateControlState. Dates are
        // displayed as MMM dd, yyyy, unlike the yyyy-MM-dd storage format.
        val datePickerModel = DatePickerModel(
            instructionalMessage = "",
            state = dateControlState,
            hint = hintText,
            dateFormatString = "MMM dd, yyyy",
            selectedDate = returnDate,
            oldestPastSelectableDate = lastArrivalDate
        )

        // Back and close both only navigate up here. isMultiPaxTrip is true when the view model
        // holds more than one passenger resource id: two ids give true, one gives false.
        ReturnOnwardFormView(
            passengerName = navBackStackEntry.arguments?.getString(
                "passengerName"
            ) ?: "",
            isApplyAllChecked = isApplyAllChecked,
            isReturnOnwardDateUnknown = isReturnDateUnknown,
            datePickerModel = datePickerModel,
            backButtonClick = {
                navController.navigateUp()
            },
            closeButtonClick = {
                navController.navigateUp()
            },
            submitButtonClick = {
                // A known date must be picked; otherwise the picker shows its error.
                if (!isReturnDateUnknown.value && datePickerModel.selectedDate.value == null) {
                    datePickerModel.state.value = ControlState.ERROR
                } else {
                    // Reached when a date is picked or the unknown box is checked; with the box
                    // checked, a null date is submitted. The two checkbox MutableState objects are
                    // passed themselves, while the date is passed as its current value.
                    viewModel.submitReturnOnwardDate(
                        isApplyAllChecked,
                        isReturnDateUnknown,
                        datePickerModel.selectedDate.value,
                        passengerResourceId
                    )
                }
            },
            isMultiPaxTrip = viewModel.getPassengerResourceIds().size > 1
        )

        // A successful submit pops the date form and returns to the previous destination.
        viewModel.getSubmitEvent().onSubmitEventsOf {
            navController.popBackStack()
        }
    }

}

/**
 * Government upload destination. The link is found in the view model by the linkId path argument,
 * which navigateToGovernmentForm sets before navigating. An unknown id gives a null selfTestLink
 * and an empty form name.
 */
private fun addGovernmentUploadRoute(
    builder: NavGraphBuilder,
    navController: NavHostController,
    selectFileClick: () -> Unit,
    viewModel: TripRequirementsHubViewModel
) {
    builder.composable(GovernmentUploadFormRoute.routePattern) { navBackStackEntry ->
        val linkId = navBackStackEntry.arguments?.getString("linkId").orEmpty()
        val countryCode = navBackStackEntry.arguments?.getString("countryCode").orEmpty()
        val selfTestLink = viewModel.getLink(linkId)
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        // Tracks the upload screen once per entry into composition.
        LaunchedEffect(Unit) {
            trackGovUploadFormScreenOnLaunch(activity)
        }
        val passengerName = navBackStackEntry.arguments?.getString(
            "passengerName"
        ).orEmpty()

        // Back calls resetUploadState on the view model before navigating up. Upload progress
        // reaches the view through the LiveData passed as uploadViewState, and the other buttons
        // use action objects built from the link, activity, view model, country code or back-stack
        // entry.
        GovernmentFormUploadView(
            passengerName = passengerName,
            formName = selfTestLink?.text.orEmpty(),
            completeButtonClick = SpokeGovernmentUploadFormScreenAction2(selfTestLink, activity),
            closeButtonClick = SpokeGovernmentUploadFormScreenAction3(activity, viewModel),
            whatToUploadClick = SpokeGovernmentUploadFormScreenAction4(selfTestLink, countryCode, navController),
            selectFileClick = selectFileClick,
            submitFileClick = SpokeGovernmentUploadFormScreenAction5(viewModel, navBackStackEntry),
            cancelUploadClick = SpokeGovernmentUploadFormScreenAction6(viewModel),
            backButtonClick = {
                viewModel.resetUploadState()
                navController.navigateUp()
            },
            uploadViewState = viewModel.getUploadStateLiveData()
        )
        // Success pops the upload form in the same way as the other forms.
        viewModel.getSubmitEvent().onSubmitEventsOf {
            navController.popBackStack()
        }
    }
}

/**
 * Self-attest destination. Like the upload form, it finds its link by linkId in the view model;
 * handleDocumentClick fills the view model with setLinks before navigating here.
 */
private fun addGovernmentAttestRoute(
    builder: NavGraphBuilder,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController
) {
    builder.composable(GovernmentAttestFormRoute.routePattern) { navBackStackEntry ->
        val linkId = navBackStackEntry.arguments?.getString("linkId").orEmpty()
        val selfAttestLink = viewModel.getLink(linkId)
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        // Tracks the attest screen once when this destination enters composition.
        LaunchedEffect(Unit) {
            trackGovFormScreenOnLaunch(activity)
        }
        val passengerName = navBackStackEntry.arguments?.getString(
            "passengerName"
        ).orEmpty()

        // Unlike the upload form, back goes through an action object built from the nav controller
        // alone. Confirm receives the link, the view model and the back-stack entry.
        GovernmentFormSelfAttestView(
            passengerName = passengerName,
            formName = selfAttestLink?.text.orEmpty(),
            completeButtonClick = SpokeGovernmentAttestFormScreenAction2(selfAttestLink, activity),
            closeButtonClick = SpokeGovernmentAttestFormScreenAction3(activity, viewModel),
            confirmButtonClick = SpokeGovernmentAttestFormScreenAction4(selfAttestLink, viewModel, navBackStackEntry),
            backButtonClick = SpokeGovernmentAttestFormScreenAction5(navController)
        )
        // Success pops the attest form off the stack.
        viewModel.getSubmitEvent().onSubmitEventsOf {
            navController.popBackStack()
        }
    }
}

/**
 * Informational page that reads only formName and countryCode from its arguments and uses no view
 * model; OK pops it off the stack.
 */
private fun addWhatToUploadRoute(
    builder: NavGraphBuilder, navController: NavHostController
) {
    builder.composable(WhatToUploadRoute.routePattern) { navBackStackEntry ->
        val formName = navBackStackEntry.arguments?.getString("formName").orEmpty()
        WhatToUploadView(
            formName = formName, okButtonClick = {
                navController.popBackStack()
            }, countryCode = navBackStackEntry.arguments?.getString(
                "countryCode"
            ).orEmpty()
        )
    }
}

/**
 * OFAC destination. It builds a state list from the app's reference data and passes it with a
 * country code to the view model's fetchStates. The view shows the results through
 * getStatesLiveData.
 */
private fun addOfacRoute(
    builder: NavGraphBuilder,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController
) {
    builder.composable(OfacFormRoute.routePattern) {navBackStackEntry ->
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity

        // Any failure while building the state list yields an empty list rather than crashing the
        // screen.
        val addressFields = kotlin.runCatching {
            // Each map entry becomes AddressFieldLineValues(value, key), so the map's value goes
            // first and its key second. An entry with key K and value V yields
            // AddressFieldLineValues(V, K).
            States(activity, true).getStateCodeMap().map {
                AddressFieldLineValues(it.value, it.key)
            }
        }.getOrNull() ?: emptyList()

        // The OFAC screen is tracked once per entry, not on each recomposition.
        LaunchedEffect(Unit) {
            TripRequirementsTracker(TrackingContext(activity)).trackOfacScreen()
        }

        // Loads US states by default on each composition. countrySelected reloads them when the
        // user picks another country.
        viewModel.fetchStates("US", addressFields)
        // Close hands the view model's response to finishWithRequirements, while back only
        // navigates up. Submit reads tripId and passengerResourceId from the route at tap time,
        // using empty strings when they are missing.
        OfacFormView(
            passengerName = navBackStackEntry.arguments?.getString(
                "passengerName"
            ) ?: "",
            countries = viewModel.getCountries(),
            backButtonClick = {
                navController.navigateUp()
            },
            closeButtonClick = {
                finishWithRequirements(activity, viewModel.getRequirementsResponse())
            },
            submitButtonClick = { ofacInfo ->
                viewModel.submitOfac(
                    navBackStackEntry.arguments?.getString("tripId").orEmpty(),
                    navBackStackEntry.arguments?.getString("passengerResourceId").orEmpty(),
                    ofacInfo
                )
            },
            countrySelected = { countryCode ->
                viewModel.fetchStates(countryCode, addressFields)
            },
            contactInformationViewState = viewModel.getStatesLiveData()
        )
        // A successful OFAC submit pops this form.
        viewModel.getSubmitEvent().onSubmitEventsOf {
            navController.popBackStack()
        }
    }
}

/**
 * Terms and conditions page; it needs only the nav controller and the activity.
 */
private fun addTermsRoute(
    builder: NavGraphBuilder, navController: NavHostController
) {
    builder.composable("trip_requirements_t_and_c") {
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        // A tracker is built on each composition of this destination. The LaunchedEffect sends the
        // screen event once, and the privacy lambda uses the instance it captured.
        val tracker = TripRequirementsTracker(TrackingContext(activity))
        LaunchedEffect(Unit) {
            tracker.trackTermsScreen()
        }
        // The privacy policy address is resolved against the web URL from ServicesConstants and
        // opened with the activity. The tap is tracked after the open call.
        TermsAndConditionsView(
            backButtonClick = {
                navController.popBackStack()
            }, privacyPolicyClick = {
                openUrl(
                    activity,
                    ServicesConstants.resolveServerUrl(
                        ServicesConstants.getInstance().webUrl,
                        "http://help.carrier.example/gb/en/policies/privacy-policy.html"
                    )
                )
                tracker.trackTermsPrivacyTap()
            }
        )
    }
}

/**
 * Form destination for the CONTACT_TRACING document type, registered under CtcFormRoute. It takes
 * countries and saved contact information from the view model and a state picker list from
 * reference data.
 */
private fun addDorveVexRoute(
    builder: NavGraphBuilder,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController
) {
    builder.composable(CtcFormRoute.routePattern) {navBackStackEntry ->
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        val omniture = lazy {
            TripRequirementsTracker(TrackingContext(activity))
        }
        // Unlike the OFAC list, this excludes territories, and a failure yields null instead of an
        // empty list. sortedBy then also stays null, and the view receives null as
        // statePickerList.
        val usStates = kotlin.runCatching {
            States(activity, true).getStateCodeMapExcludingTerritories().map {
                AddressFieldLineValues(it.value, it.key)
            }
        }.getOrNull()
        // Sorted by the value field, which holds the map's value because the constructor receives
        // the value first.
        val sortedStates = usStates?.sortedBy { it.value }
        val passengerResourceId = navBackStackEntry.arguments?.getString("passengerResourceId") ?: ""

        // isInTransit is fixed to false here. isMultiPaxTrip uses the same more-than-one-passenger
        // rule as the date form.
        DorveVexFormView(
            passengerName = navBackStackEntry.arguments?.getString("passengerName") ?: "",
            tripId = navBackStackEntry.arguments?.getString("tripId") ?: "",
            countries = viewModel.getCountries(),
            backButtonClick = SpokeDorveVexFormScreenAction1(navController),
            onWebLinkClick = SpokeDorveVexFormScreenAction2(activity, omniture),
            closeButtonClick = SpokeDorveVexFormScreenAction3(navController),
            submitButtonClick = SpokeDorveVexFormScreenAction4(viewModel),
            contactInformation = viewModel.getContactInformation(passengerResourceId),
            selectedPassengerResourceId = passengerResourceId,
            statePickerList = sortedStates,
            isInTransit = false,
            isMultiPaxTrip = viewModel.getPassengerResourceIds().size > 1
        )
        // A successful submit pops this form.
        viewModel.getSubmitEvent().onSubmitEventsOf {
            navController.popBackStack()
        }
    }
}

/**
 * Shows or hides the shared progress dialog. Every submit event branch below calls it, so a
 * progress dialog from SubmitLoading is dismissed by any later event.
 */
private fun setLoadingVisible(context: Context, loading: Boolean) {
    if (loading) CustomProgress.showProgress(
        context, "", false
    ) else CustomProgress.dismissProgress()
}

/**
 * Observes submit events and handles showing loading and success/failure dialogs.
 */
@Composable
private fun MutableLiveData<SubmitEvent>.onSubmitEventsOf(onSubmitSuccess: () -> Unit) {
    // context and activity are read from the composition. The observer lambda captures them along
    // with the host View used for post.
    val context = LocalContext.current
    val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    // The hosting View is used only to post the success callback to the main thread's message
    // queue, so the callback runs after the current event dispatch has finished.
    val displayViewObserver = LocalView.current
    // rememberUpdatedState lets the long-lived observer call the latest onSubmitSuccess passed by
    // the destination, even though the DisposableEffect registers the observer only once.
    val currentOnSubmitSuccess by rememberUpdatedState(onSubmitSuccess)
    // The observer is bound to the destination's lifecycle owner. LiveData stops delivering when
    // that owner is inactive and removes the observer once it is destroyed. It is added once, not
    // on each recomposition, and removed when this destination leaves composition.
    val observer = Observer<SubmitEvent> { event ->
        when {
            // Loading, success and failure are matched with ==, each compared as one value.
            // SubmitError is matched by type because it carries a networkError.
            event == SubmitLoading -> setLoadingVisible(context, true)
            event == SubmitSuccess -> {
                setLoadingVisible(context, false)
                displayViewObserver.post {
                    // Checked when the posted runnable runs, not when the event arrives. If the
                    // destination is no longer RESUMED by then, for example because the user has
                    // left it, the success callback is skipped.
                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(
                            Lifecycle.State.RESUMED
                        )
                    ) {
                        currentOnSubmitSuccess()
                    }

                }
            }

            // A plain failure hides the progress and shows the generic error dialog with no
            // message; it neither navigates nor finishes.
            event == SubmitFailure -> {
                setLoadingVisible(context, false)
                DialogHelper.showErrorDialog(
                    context, null
                )
            }

            event is SubmitError -> {
                setLoadingVisible(context, false)
                // The defaults are the tech-difficulty message and the default title. A non-empty
                // errorMessage replaces the message, and a non-empty getErrorTitle result replaces
                // the title. An error with a message but a null title shows that message under the
                // default title.
                var message = context.getString(StringIds.tech_diff_error)
                var title: CharSequence = context.getString(StringIds.default_error_title)
                event.networkError?.let {
                    if (it.errorMessage.isNullOrEmpty().not()) {
                        message = it.errorMessage ?: ""
                    }
                    val error = it.getErrorTitle(context.resources)
                    if (error.isNullOrEmpty().not()) {
                        title = error ?: ""
                    }
                }
                // Dismissing this dialog calls finishWithRequirements with a null response. The
                // close and back paths instead pass the view model's response.
                DialogHelper.showMessageDialog(
                    context, message, title, StringIds.dialog_button
                ) { finishWithRequirements(activity, null) }
            }

            else -> {
                // Any other event only hides the progress dialog.
                setLoadingVisible(context, false)
            }
        }
    }
    // The keys are the LiveData and the lifecycle owner. If either changes, the old observer is
    // removed and the current one is registered.
    DisposableEffect(this, lifecycleOwner) {
        observe(lifecycleOwner, observer)
        onDispose { removeObserver(observer) }
    }
}

/**
 * Prepares the view model for the visa form and navigates to it. Links and country are stored
 * first because the visa destination reads them from the view model, not from the route.
 */
fun navigateToVisaForm(
    document: Document,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController,
    context: Context
) {
    document.run {
        val links = document.links
        viewModel.setLinks(links)
        val list = viewModel.getCountries()
        // The display name is looked up in `viewModel.getCountries()` by the document's country code.
        // It is empty when the code is missing or not found.
        val countryName = list.find {
            it.countryCode == country?.code
        }?.name.orEmpty()
        viewModel.setCountry(country)
        val tripId = tripResourceId
        val passengerResourceId = document.passengerResourceId
        val passengerName = document.passengerName
        // The source segment is the linkId of the first link, or empty when there are no links.
        val source = links?.firstOrNull()?.linkId.orEmpty()
        val formName = TripRequirementsHelper.getDocumentTitle(document, context)
        // Segments follow the order trip, passenger, name, source, country name, form name. For
        // example, tripId T1, passenger P1 named Ann, link L1, country France and title Visa give
        // VisaRoute.path plus /T1/P1/Ann/L1/France/Visa.
        navigateSafely(
            VisaRoute.path + "/$tripId/$passengerResourceId/$passengerName/$source/$countryName/$formName", navController
        )
    }
}

/**
 * Prepares the upload form. It stores the document's links in the view model and navigates with
 * the first linkId as the link segment; the upload destination looks the link up again by that id.
 */
fun navigateToGovernmentForm(
    document: Document,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController
) {
    document.run {
        val links = document.links
        viewModel.setLinks(links)
        val tripId = tripResourceId
        val passengerResourceId = document.passengerResourceId
        val passengerName = document.passengerName
        val source = links?.firstOrNull()?.linkId.orEmpty()
        // The last segment is the country code itself, not a display name. The upload form reads
        // it back as countryCode.
        val countryCode = document.country?.code
        navigateSafely(
            GovernmentUploadFormRoute.path + "/$tripId/$passengerResourceId/$passengerName/$source/$countryCode", navController
        )
    }
}

/**
 * Opens the flow for the selected document, then clears the selection.
 */
fun handleDocumentClick(
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController,
    scanPassportClick: (passengerName: String, passengerResourceId: String, isEmContactFilled: Boolean) -> Unit,
    context: Context
) {
    viewModel.getSelectedDocument()?.let { document ->
        document.run {
            // Unlike in the two navigate helpers, ids and name are defaulted to empty strings
            // here. The route segments built in this function for the date, OFAC, contact and
            // attest forms therefore hold an empty value rather than a missing one.
            val tripId = tripResourceId.orEmpty()
            val passengerResourceId = document.passengerResourceId.orEmpty()
            val passengerName = document.passengerName.orEmpty()
            val source = links?.firstOrNull()?.linkId.orEmpty()
            // Each document type maps to one flow. Any other type falls to else and does nothing,
            // apart from the selection being cleared below.
            when (document.documentType) {
                // Passport does not navigate within this graph. It records the check-in passenger
                // and document status in the view model, then calls the scan callback supplied by
                // the caller.
                DocumentType.PASSPORT -> {
                    viewModel.setCheckInPassenger(document.selectedPassenger, document.documentStatus)
                    scanPassportClick(passengerName, passengerResourceId, document.isEmergencyContactFilled
                    )
                }

                DocumentType.VISA -> {
                    navigateToVisaForm(document, viewModel, navController, context)
                }

                // Contact tracing uses navigateToRoute from the base module instead of
                // navigateSafely. Its segments are the same trip, passenger and name used by the
                // date and OFAC forms.
                DocumentType.CONTACT_TRACING -> {
                    navController.navigateToRoute(
                        CtcFormRoute.path + "/$tripId/$passengerResourceId/$passengerName"
                    )
                }

                DocumentType.RETURN_DATE -> navigateSafely(
                    OnwardDateFormRoute.path + "/$tripId/$passengerResourceId/$passengerName", navController
                )

                DocumentType.GOVERNMENT_HEALTH_FORM -> {
                    navigateToGovernmentForm(document, viewModel, navController)
                }

                DocumentType.OFAC_FORM -> {
                    navigateSafely(
                        OfacFormRoute.path + "/$tripId/$passengerResourceId/$passengerName",navController
                    )
                }

                // Self-declaration stores the links itself before navigating, since the attest
                // form finds its link in the view model by the source segment. Links L1 and L2
                // give source L1.
                DocumentType.SELF_DECLARATION_FORM -> {
                    viewModel.setLinks(links)
                    navigateSafely(
                        GovernmentAttestFormRoute.path + "/${tripId}/${passengerResourceId}/${passengerName}/${source}", navController
                    )
                }

                else -> Unit
            }
        }
    }
    // Runs for every outcome, including no selection and unhandled types. The next composition of
    // the hub therefore does not repeat the same navigation.
    viewModel.setSelectedDocument(null)
}

