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
import com.cynorix.mobile.android.triprequirement.composables.dorveVexFormView
import com.cynorix.mobile.android.triprequirement.composables.governmentFormSelfAttestView
import com.cynorix.mobile.android.triprequirement.composables.governmentFormUploadView
import com.cynorix.mobile.android.triprequirement.composables.ofacFormScreenContent
import com.cynorix.mobile.android.triprequirement.composables.redactedHubView
import com.cynorix.mobile.android.triprequirement.composables.returnOnwardFormView
import com.cynorix.mobile.android.triprequirement.composables.tripRequirementsHubView
import com.cynorix.mobile.android.triprequirement.composables.visaFormView
import com.cynorix.mobile.android.triprequirement.model.Document
import com.cynorix.mobile.android.triprequirement.model.Passenger
import com.cynorix.mobile.android.triprequirement.model.TripRequirement
import com.cynorix.mobile.android.triprequirement.viewmodel.TripRequirementsHubViewModel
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
    // The start destination string must stay equal to the hub route registered in `addHubRoute`.
    NavHost(navController = navController, startDestination = "trip_requirements_hub") {
        addHubRoute(builder = this, viewModel, navController, scanPassportClick, editPassportClick, checkInClick, onSelectionChange)
        addVisaRoute(builder = this, navController, viewModel)
        addReturnOnwardRoute(builder = this, viewModel, navController = navController)
        addGovernmentUploadRoute(builder = this, navController, formSelectFileClick, viewModel)
        addGovernmentAttestRoute(builder = this, viewModel, navController = navController)
        addWhatToUploadRoute(builder = this, navController = navController)
        addOfacRoute(builder = this, viewModel, navController)
        addTermsRoute(builder = this, navController = navController)
        addDorveVexRoute(builder = this, viewModel, navController = navController)
    }
}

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
        val uiState by viewModel.uiStateFlow.collectAsState()
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        // Created lazily, so a tracker is built only when the terms or show-all actions actually
        // use it.
        val omniture by lazy { TripRequirementsTracker(TrackingContext(activity)) }
        // On the hub, back closes the activity and returns the current requirements response
        // instead of popping the navigation stack.
        customBackHandler(
            onBack = {
                finishWithRequirements(activity, viewModel.getRequirementsResponse())
            }
        )
        when (uiState) {
            is LoadedState -> {
                val context = LocalContext.current
                tripRequirementsHubView(
                    { document ->
                        navigateToVisaForm(document, viewModel, navController, context)
                    },
                    {
                        navController.popBackStack()
                    },
                    { document ->
                        navigateToGovernmentForm(document, viewModel, navController)
                    },
                    { route ->
                        viewModel.selectedDocument = null
                        navigateSafely(route, navController)
                    },
                    { route ->
                        navigateSafely(route, navController)
                    },
                    { route ->
                        navigateSafely(route, navController)
                    },
                    {
                        omniture.trackTermsAndConditionsScreen()
                        // This route string must match the one registered in `addTermsRoute`.
                        navigateSafely("trip_requirements_t_and_c", navController)
                    },
                    checkInClick,
                    { document ->
                        viewModel.selectedDocument = document
                    },
                    {
                        finishWithRequirements(activity, viewModel.getRequirementsResponse())
                    },
                    { passengerName, passengerResourceId, isEmContactFilled ->
                        viewModel.removeWarningAlert()
                        scanPassportClick(passengerName, passengerResourceId, isEmContactFilled)
                    },
                    { passengerName, isEmContactFilled ->
                        viewModel.removeWarningAlert()
                        editPassportClick(passengerName, isEmContactFilled)
                    },
                    viewModel,
                    {
                        // Reloads without the progress indicator. The redacted view's reload below
                        // shows it instead.
                        viewModel.showAllRequirements {
                            viewModel.getRequirements(tracker = omniture, showProgress = false)
                        }
                    },
                    onSelectionChange
                )

                // Called during composition rather than from a click handler. It acts only when
                // `selectedDocument` was set by the document-click callback above, and it clears
                // that field itself.
                handleDocumentClick(viewModel, navController, scanPassportClick, LocalContext.current)

            }

            RedactedState -> redactedHubView(onSeeAllClick = {
                viewModel.showAllRequirements {
                    viewModel.getRequirements(
                        tracker = TripRequirementsTracker(TrackingContext(activity)),
                        showProgress = true
                    )
                }
            })

            ErrorState -> {
                // Shown while composing the error state. Dismissing it closes the activity with
                // whatever response is currently held.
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
        // The hub registers with an empty success action. It still shows the progress and error
        // dialogs for submits, but it never pops itself.
        viewModel.exposedSubmitEvent.onSubmitEventsOf {
        }
    }
}

private fun addVisaRoute(
    builder: NavGraphBuilder, navController: NavHostController, viewModel: TripRequirementsHubViewModel
) {
    builder.composable(VisaRoute.routePattern) { navBackStackEntry ->
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        val links = viewModel.links
        val country = viewModel.country
        // Uses the first link whose source is "government" or "vendor". The matching button is
        // offered only when that link exists.
        val govLink = links?.firstOrNull { it.source == "government" }
        val vendorLink = links?.firstOrNull { it.source == "vendor" }
        LaunchedEffect(Unit) {
            TripRequirementsTracker(TrackingContext(activity)).trackVisaState()
        }
        val passengerName =
            navBackStackEntry.arguments?.getString("passengerName").orEmpty()
        val destination = navBackStackEntry.arguments?.getString("countryName").orEmpty()
        val hasVendorForm = vendorLink != null
        val hasGovForm = govLink != null
        val formName = navBackStackEntry.arguments?.getString("formName").orEmpty()
        visaFormView(
            passengerName = passengerName,
            destinationCountryName = destination,
            onListClick = {
                viewModel.updateVisaByFormIdAndTrackList(links, navBackStackEntry, country)
            },
            onGovFormClick = {
                govLink?.let { openUrl(activity, it.text) }
            },
            onVendorFormClick = {
                vendorLink?.let { openUrl(activity, it.text) }
            },
            onConfirmClick = {
                viewModel.updateVisaFormByDocIdAndCountryName(activity)
            },
            backAction = {
                navController.popBackStack()
            },
            hasVendorForm = hasVendorForm,
            hasGovForm = hasGovForm,
            title = formName
        )

        viewModel.exposedSubmitEvent.onSubmitEventsOf {
            navController.popBackStack()
        }
    }
}

private fun addReturnOnwardRoute(
    builder: NavGraphBuilder,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController
) {
    builder.composable(OnwardDateFormRoute.routePattern) {navBackStackEntry ->
        val dateUnknown = remember { mutableStateOf(ControlState.NORMAL) }
        val itemOfActivities = remember { mutableStateOf(false) }
        val dateUnknownBoolean = remember { mutableStateOf(false) }
        val returnDate = remember { mutableStateOf<Date?>(null) }
        val passengerResourceId =
            navBackStackEntry.arguments?.getString("passengerResourceId").orEmpty()
        val tripId = navBackStackEntry.arguments?.getString("tripId").orEmpty()
        // Prefills the form from the stored requirement for this passenger and trip. Each field is
        // written only when the stored value is non-null.
        val requiredTrip = viewModel.findRequirement(passengerResourceId, tripId)
        requiredTrip?.let {
            it.returnDateDeclined?.let { value -> dateUnknownBoolean.value = value }
            it.returnDate?.let { dateReturn ->
                returnDate.value = DateUtil.parseDateWithLocale(
                    dateReturn, "yyyy-MM-dd", false, Locale.getDefault()
                )
            }
        }
        // The earliest selectable return date is the last arrival date. When that is unknown, the
        // current time is used.
        val lastArrivalDate = viewModel.lastArrivalDate?.let {
            DateFormatter.parseDateDefaultZone(it)
        } ?: run {
            Date()
        }
        val placeHolderReturnDate = stringResource(StringResources.return_date_placeholder)
        val hintText = stringResource(StringResources.return_date_hint)
        val displayedReturnDate = remember { mutableStateOf(placeHolderReturnDate) }

        // Keyed on the two state holders, so the lambda survives recomposition. Each toggle flips
        // the flag and disables the picker while the date is marked unknown.
        val onDateUnknownChange =
            remember(dateUnknownBoolean, dateUnknown) {
                {
                    dateUnknownBoolean.value = !dateUnknownBoolean.value
                    dateUnknown.value =
                        if (dateUnknownBoolean.value) ControlState.DISABLED else ControlState.NORMAL
                }
            }
        val datePickerModel = DatePickerModel(
            controlState = dateUnknown,
            displayedDateText = displayedReturnDate,
            placeHolderText = "",
            hintText = hintText,
            dateFormat = "MMM dd, yyyy",
            selectedDate = returnDate,
            lowerBound = lastArrivalDate,
            onUnknownDateCheckChanged = onDateUnknownChange
        )

        returnOnwardFormView(
            passengerName = navBackStackEntry.arguments?.getString(
                "passengerName"
            ) ?: "",
            itemOfActivities = itemOfActivities,
            dateUnknown = dateUnknownBoolean,
            datePickerModel = datePickerModel,
            cancelAction = {
                navController.popBackStack()
            },
            doneAction = {
                navController.popBackStack()
            },
            onOkClick = {
                viewModel.setReturnGroundTransported(
                    dateUnknownBoolean, datePickerModel, itemOfActivities, passengerResourceId
                )
            },
            showAllPassengerLabels = viewModel.passengerResourceIds.size > 1
        )

        viewModel.exposedSubmitEvent.onSubmitEventsOf {
            navController.popBackStack()
        }
    }

}

private fun addGovernmentUploadRoute(
    builder: NavGraphBuilder,
    navController: NavHostController,
    selectFileClick: () -> Unit,
    viewModel: TripRequirementsHubViewModel
) {
    builder.composable(GovernmentUploadFormRoute.routePattern) { navBackStackEntry ->
        val linkId = navBackStackEntry.arguments?.getString("linkId").orEmpty()
        val countryCode = navBackStackEntry.arguments?.getString("countryCode").orEmpty()
        val selfTestLink = viewModel.findLinkById(linkId)
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        LaunchedEffect(Unit) {
            TripRequirementsTracker(TrackingContext(activity)).trackGovernmentForm()
        }
        val passengerName = navBackStackEntry.arguments?.getString(
            "passengerName"
        ).orEmpty()
        val linkText = selfTestLink?.text.orEmpty()

        governmentFormUploadView(
            passengerName = passengerName,
            selfTestLink = linkText,
            selfTestLinkAction = {
                selfTestLink?.let {
                    openUrl(activity, it.text)
                    TripRequirementsTracker(TrackingContext(activity)).trackGovernmentSite()
                }

            },
            emailMeLink = {
                TripRequirementsTracker(TrackingContext(activity)).trackGovernmentEmail()
                viewModel.sendDocEmail()
            },
            sendPhotosClick = {
                navController.navigate(
                    WhatToUploadRoute.path + "/${selfTestLink?.text}/${countryCode}"
                )
                {
                    // `launchSingleTop` stops a second copy of this screen from stacking on top of
                    // itself. `restoreState` brings back any state previously saved for it.
                    launchSingleTop = true
                    restoreState = true
                }
            },
            selectAFileAction = selectFileClick,
            retryAction = {
                viewModel.sendUploadFiles(navBackStackEntry)
            },
            cancelRetryAction = {
                viewModel.resetUploadState()
            },
            closeAction = {
                viewModel.resetUploadState()
                navController.popBackStack()
            },
            exposedUiState = viewModel.uploadStateLiveData
        )
        viewModel.exposedSubmitEvent.onSubmitEventsOf {
            navController.popBackStack()
        }
    }
}

private fun addGovernmentAttestRoute(
    builder: NavGraphBuilder,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController
) {
    builder.composable(GovernmentAttestFormRoute.routePattern) { navBackStackEntry ->
        val linkId = navBackStackEntry.arguments?.getString("linkId").orEmpty()
        val selfAttestLink = viewModel.findLinkById(linkId)
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        LaunchedEffect(Unit) {
            TripRequirementsTracker(TrackingContext(activity)).trackSelfAttestForm()
        }
        val passengerName = navBackStackEntry.arguments?.getString(
            "passengerName"
        ).orEmpty()
        val attestText = selfAttestLink?.text.orEmpty()

        governmentFormSelfAttestView(
            passengerName = passengerName,
            attestText = attestText,
            onAttestLinkClick = {
                selfAttestLink?.let {
                    openUrl(activity, it.text)
                    TripRequirementsTracker(TrackingContext(activity)).trackGovernmentSite()
                }
            },
            confirmClick = {
                TripRequirementsTracker(TrackingContext(activity)).trackConfirmSelfAttestForm()
                viewModel.submitSelfAttest()
            },
            isDoneClicked = {
                viewModel.submitSelfAttest(selfAttestLink, navBackStackEntry)
            },
            cancel = {
                navController.popBackStack()

            }
        )
        viewModel.exposedSubmitEvent.onSubmitEventsOf {
            navController.popBackStack()
        }
    }
}

private fun addWhatToUploadRoute(
    builder: NavGraphBuilder, navController: NavHostController
) {
    builder.composable(WhatToUploadRoute.routePattern) { navBackStackEntry ->
        val formName = navBackStackEntry.arguments?.getString("formName").orEmpty()
        WhatToUploadView(
            title = formName, onCancel = {
                navController.popBackStack()
            }, countryCode = navBackStackEntry.arguments?.getString(
                "countryCode"
            ).orEmpty()
        )
    }
}

private fun addOfacRoute(
    builder: NavGraphBuilder,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController
) {
    builder.composable(OfacFormRoute.routePattern) {navBackStackEntry ->
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity

        // Any failure while building the state list yields null rather than crashing the screen.
        val addressFields = kotlin.runCatching {
            States(activity, true).stateCodeMap.map {
                AddressFieldLineValues(it.value, it.key)
            }
        }.getOrNull()

        LaunchedEffect(Unit) {
            TripRequirementsTracker(TrackingContext(activity)).trackOfacForm()
        }

        // Loads US states by default on each composition. The `getStates` callback reloads when
        // the user picks another country.
        viewModel.fetchStates("US", addressFields)
        ofacFormScreenContent(
            passengerName = navBackStackEntry.arguments?.getString(
                "passengerName"
            ) ?: "",
            countries = viewModel.countries,
            backClick = {
                navController.popBackStack()
            },
            cancelAction = {
                finishWithRequirements(activity, viewModel.getRequirementsResponse())
            },
            onSubmitClicked = { stateLiveData, permanentAddress, brazilNationality ->
                viewModel.getAlphaTwoCountryCode()
                viewModel.checkSelectedOfac(navBackStackEntry, stateLiveData, permanentAddress, brazilNationality)
            },
            getStates = { countryCode ->
                viewModel.fetchStates(countryCode, addressFields)
            },
            exposedUiState = viewModel.exposedStatesLiveData
        )
        viewModel.exposedSubmitEvent.onSubmitEventsOf {
            navController.popBackStack()
        }
    }
}

private fun addTermsRoute(
    builder: NavGraphBuilder, navController: NavHostController
) {
    builder.composable("trip_requirements_t_and_c") {
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        // One tracker serves both the screen-view event and each link click on this destination.
        val tracker = TripRequirementsTracker(TrackingContext(activity))
        LaunchedEffect(Unit) {
            tracker.trackTermsAndConditionsScreen()
        }
        TermsAndConditionsView(
            backAction = {
                navController.popBackStack()
            }, onClickAction = { url ->
                tracker.trackTermsAndConditionsLink()
                openUrl(activity, url)
            }
        )
    }
}

private fun addDorveVexRoute(
    builder: NavGraphBuilder,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController
) {
    builder.composable(CtcFormRoute.routePattern) {navBackStackEntry ->
        val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
        val omniture by lazy {
            TripRequirementsTracker(TrackingContext(activity))
        }
        // Unlike the OFAC form, this list excludes territories. Any failure yields null, which the
        // sort below keeps as null.
        val usStates = kotlin.runCatching {
            States(activity, true).stateCodeMapExcludingTerritories.map {
                AddressFieldLineValues(it.value, it.key)
            }
        }.getOrNull()
        val sortedStates = usStates?.sortedBy { it.value }
        val passengerResourceId = navBackStackEntry.arguments?.getString("passengerResourceId") ?: ""

        dorveVexFormView(
            passengerName = navBackStackEntry.arguments?.getString("passengerName") ?: "",
            tripId = navBackStackEntry.arguments?.getString("tripId") ?: "",
            countries = viewModel.countries,
            backClick = {
                navController.popBackStack()
            },
            onLinkClick = { url ->
                omniture.trackLinkClick(url)
                openUrl(activity, url)
            },
            cancelAction = {
                navController.popBackStack()
            },
            onSubmitClicked = { contactInformation -> viewModel.onCtcSubmit(contactInformation) },
            passengerContactInformationViewState = viewModel.findContactInformation(
                passengerResourceId = passengerResourceId,
            ),
            passengerResourceId = passengerResourceId,
            addressLineState = sortedStates,
            isAsyncFlow = false,
            isMultipleToggleVisible = viewModel.passengerResourceIds.size > 1
        )
        viewModel.exposedSubmitEvent.onSubmitEventsOf {
            navController.popBackStack()
        }
    }
}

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
    val context = LocalContext.current
    val activity = FragmentComponentManager.findActivity(LocalContext.current) as ComponentActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    val displayViewObserver = LocalView.current
    // The observer is bound to the destination's lifecycle owner. LiveData stops delivering when
    // that owner is inactive and removes the observer once it is destroyed.
    observe(lifecycleOwner) { event ->
        when {
            event == SubmitLoading -> setLoadingVisible(context, true)
            event == SubmitSuccess -> {
                setLoadingVisible(context, false)
                // Success is posted to the view's next main-loop pass, and `onSubmitSuccess` then
                // runs only if this destination's lifecycle owner is RESUMED. Every route observes
                // the same `exposedSubmitEvent`. Navigation Compose keeps back-stack entries that
                // are not on top below RESUMED, so only the visible screen pops itself.
                displayViewObserver.post {
                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(
                            Lifecycle.State.RESUMED
                        )
                    ) {
                        onSubmitSuccess()
                    }

                }
            }

            event == SubmitFailure -> {
                setLoadingVisible(context, false)
                DialogHelper.showErrorDialog(
                    context, null
                )
            }

            event is SubmitError -> {
                setLoadingVisible(context, false)
                // The fallback message and title are replaced only by non-empty values from
                // `networkError`. A null `networkError` keeps both defaults.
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
                DialogHelper.showMessageDialog(
                    context, message, title, StringIds.dialog_button
                ) { finishWithRequirements(activity, null) }
            }

            else -> {
                // Any event not matched above hides the progress indicator, so an unexpected event
                // never leaves it showing.
                setLoadingVisible(context, false)
            }
        }
    }
}

fun navigateToVisaForm(
    document: Document,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController,
    context: Context
) {
    document.run {
        val links = document.links
        // Stores the links and country on the view model, because the visa screen reads them from
        // there rather than from route arguments.
        viewModel.links = links
        val list = viewModel.countries
        // The display name is looked up in `viewModel.countries` by the document's country code.
        // It is empty when the code is missing or not found.
        val countryName = list.find {
            it.countryCode == country?.code
        }?.name.orEmpty()
        viewModel.country = country
        val tripId = tripResourceId
        val passengerResourceId = document.passengerResourceId
        val passengerName = document.passengerName
        // The first link's `linkId` is used as the source segment. It is empty when the document
        // has no links.
        val source = links?.firstOrNull()?.linkId.orEmpty()
        val formName = TripRequirementsHelper.utils.getDocumentTitle(document, context)
        // The segment order must match `VisaRoute`'s pattern, because the visa screen reads
        // `passengerName`, `countryName` and `formName` back from these arguments by name.
        navigateSafely(
            VisaRoute.path + "/$tripId/$passengerResourceId/$passengerName/$source/$countryName/$formName", navController
        )
    }
}

fun navigateToGovernmentForm(
    document: Document,
    viewModel: TripRequirementsHubViewModel,
    navController: NavHostController
) {
    document.run {
        val links = document.links
        viewModel.links = links
        val tripId = tripResourceId
        val passengerResourceId = document.passengerResourceId
        val passengerName = document.passengerName
        val source = links?.firstOrNull()?.linkId.orEmpty()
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
    viewModel.selectedDocument?.let { document ->
        document.run {
            // Missing values become empty path segments rather than the text "null".
            val tripId = tripResourceId.orEmpty()
            val passengerResourceId = document.passengerResourceId.orEmpty()
            val passengerName = document.passengerName.orEmpty()
            val source = links?.firstOrNull()?.linkId.orEmpty()
            when (document.documentType) {
                DocumentType.PASSPORT -> {
                    // The passenger and document status are saved before the passport flow is
                    // handed to the caller.
                    viewModel.saveTravelDocument(document.selectedPassenger, document.documentStatus)
                    scanPassportClick(passengerName, passengerResourceId, document.isEmergencyContactFilled
                    )
                }

                DocumentType.VISA -> {
                    navigateToVisaForm(document, viewModel, navController, context)
                }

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

                DocumentType.SELF_DECLARATION_FORM -> {
                    // The links are stored before navigating. The attest screen resolves its link
                    // from the `linkId` passed as the last segment.
                    viewModel.links = links
                    navigateSafely(
                        GovernmentAttestFormRoute.path + "/${tripId}/${passengerResourceId}/${passengerName}/${source}", navController
                    )
                }

                else -> Unit
            }
        }
    }
    // Clearing the selection here is what keeps a document click to a single navigation. This
    // function runs on every recomposition of the hub's loaded state, so a selection left in place
    // would reopen the same flow each time.
    viewModel.selectedDocument = null
}

