/*
 * Shows a delayed-baggage report screen whose content follows the view model's UI state: a
 * progress indicator while loading, the form's text and a continue button on success, and an error
 * alert that leads back to tracking on failure. BaggageDelayedReportView observes the state,
 * fetches the form through the view model on success, copies its title into remembered state that
 * feeds the top app bar, and passes the form to FileReport. Errors go to
 * NavigateBackToBaggageTrackingOnError, which owns its dialog model. The preview builds a view
 * model by hand and sets both its state and its wizard response before rendering.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.FormWizardViewModel
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.mobile.android.core.domain.formwizard.response.AdditionalData
import com.cynorix.mobile.android.core.domain.formwizard.response.Api
import com.cynorix.mobile.android.core.domain.formwizard.response.Form
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTracking
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTrackingAction
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTrackingState
import com.cynorix.mobile.android.core.domain.formwizard.response.FormWizardResponse
import com.cynorix.mobile.android.core.domain.formwizard.response.Method
import com.cynorix.mobile.android.core.domain.formwizard.response.ReviewReport
import com.cynorix.mobile.android.core.domain.formwizard.response.SubmitAction
import com.cynorix.mobile.android.core.domain.formwizard.response.Tracking
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingAction
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingState
import com.cynorix.mobile.android.core.domain.formwizard.response.TransitionInfo
import com.cynorix.mobile.android.core.domain.formwizard.response.WizardDismissAlert
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import resources.StringIds
import routes.Route

/**
 * onNavigateToChooseBags is called only from the form's button, and onNavigateToBaggageTrack only
 * from the error dialog's button.
 */
@Composable
fun BaggageDelayedReportView(
    viewModel: BaggageFormViewModel,
    onNavigateToChooseBags: () -> Unit,
    onNavigateToBaggageTrack: () -> Unit
) {
    val uiState by viewModel.uiState.observeAsState() // Observe the LiveData from ViewModel
    // The title lives in remembered state so that writing it in the Success branch recomposes the
    // page with the new top bar title; until Success arrives the bar shows an empty title.
    var title = remember { mutableStateOf("") }
    val topConfig = TopAppBarConfig(title = title.value)

    PageView(
        model = topConfig
    ) {
        // The route string doubles as the test tag, so UI tests can locate this screen by its
        // route.
        var viewModifier = Modifier.testTag(Route.ReportRoute.route)

        Column(
            modifier = viewModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val context = LocalContext.current
            // Rebinding the delegated state to a local val lets Kotlin smart-cast it in each
            // branch, which a delegated property does not allow, so uiState.error is reachable in
            // the Error branch.
            when (val uiState = uiState) {

                is FormWizardViewModel.UiState.Success -> {
                    // Hides the progress indicator that the Loading branch may have shown.
                    CustomProgress.hide()
                    // The form is read through the view model rather than from the Success state
                    // object, so what is shown depends on the view model's own data.
                    val delayedBaggageForm = viewModel.getDelayedBaggageForm()
                    title.value = delayedBaggageForm.title
                    FileReport(delayedBaggageForm,onNavigateToChooseBags)
                }

                is FormWizardViewModel.UiState.Error -> {
                    CustomProgress.hide()
                    // The dialog is composed for as long as the state stays Error, and its button
                    // is the only way off this branch.
                    NavigateBackToBaggageTrackingOnError(
                        uiState.error,
                        onNavigateBackToTrackingScreen = onNavigateToBaggageTrack
                    )
                }

                is FormWizardViewModel.UiState.Loading -> {
                    // Runs on each composition of this branch while loading, with an empty
                    // message.
                    CustomProgress.show(context, "", false)
                }

                else -> CustomProgress.hide()
            }
        }
    }
}

/**
 * Builds a view model from freshly constructed data sources and a saved-state handle holding a bag
 * id, a last name and a search-by-tag flag, then forces a Success state.
 */
@Preview
@Composable
private fun BaggageDelayedReportViewPreview() {
    val savedStateHandle = SavedStateHandle(
        mapOf(
            "bagId" to "8006064009",
            "lastName" to "ToLGA",
            "isSearchByTagNumber" to false
        )
    )
    val context = LocalContext.current
    val baggageFormViewModel = BaggageFormViewModel(
        AddressFieldsDataSource(),
        FormWizardDataSource(),
        MyProfileDataSource(context),
        CountryData(context), savedStateHandle
    )
    baggageFormViewModel.setUiState(
        FormWizardViewModel.UiState.Success(
            FormWizardResponse(
                listOf(
                    Form(
                        "delayed_baggage_report",
                        AdditionalData("", "", "", ""),
                        "",
                        "Delayed Baggage Report",
                        "",
                        "",
                        listOf(
                            "We're sorry your bags are delayed and we will make every effort to return them to you as soon as possible.",
                            "Please submit a Delayed Baggage Report with a valid address, contact information and bag description."
                        ), listOf(""), "", listOf(), listOf(), FormTracking(
                            "",
                            FormTrackingAction("", ""),
                            FormTrackingState("")
                        ), "", TransitionInfo("Continue"), ""
                    )
                ), SubmitAction(Api("", "", "", Method.POST, "")),
                WizardDismissAlert("", "", "", ""),
                ReviewReport(TransitionInfo(""), "", listOf(), "", Tracking("",
                    TrackingState(""), TrackingAction("","")))
            )
        )
    )
    // This response repeats the Success payload except for the button text, so the preview shows
    // which source the view reads.
    baggageFormViewModel.wizardResponse = FormWizardResponse(
            listOf(
                Form(
                    "delayed_baggage_report",
                    AdditionalData("", "", "", ""),
                    "",
                    "Delayed Baggage Report",
                    "",
                    "",
                    listOf(
                        "We're sorry your bags are delayed and we will make every effort to return them to you as soon as possible.",
                        "Please submit a Delayed Baggage Report with a valid address, contact information and bag description."
                    ), listOf(""), "", listOf(), listOf(), FormTracking(
                        "",
                        FormTrackingAction("", ""),
                        FormTrackingState("")
                    ), "", TransitionInfo("File a Report"), ""
                )
            ), SubmitAction(Api("", "", "", Method.POST, "")),
            WizardDismissAlert("", "", "", ""),
            ReviewReport(TransitionInfo(""), "", listOf(), "", Tracking("", TrackingState(""), TrackingAction("","")))
        )
    // Empty callbacks make both buttons do nothing in the preview.
    BaggageDelayedReportView(baggageFormViewModel, {}, {})
}

/**
 * Lays out each staticContent string as its own Text in list order, spaced by smallIconSize,
 * followed by one button; an empty list leaves just the button.
 */
@Composable
private fun FileReport(
    form: Form,
    onNavigateToChooseBags: () -> Unit
) {

    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {

        form.staticContent.forEach {
            Text(
                text=it,
                style = AirlineDimens.fonts.textStyle()
            )
        }

        buttonSection {
            // The button is always enabled, and its text is reused as the accessibility
            // description, so an empty buttonText gives an unlabeled button.
            PrimaryButton(
                text = form.transitionInfo.buttonText,
                enabled = true,
                contentDescription = form.transitionInfo.buttonText,
                onClick = { onNavigateToChooseBags() }
            )
        }
    }
}

/**
 * Builds and shows an alert titled with the shared error-title resource, with the error's message
 * as body and one button that returns to tracking.
 */
@Composable
private fun NavigateBackToBaggageTrackingOnError(error: NetworkError?, onNavigateBackToTrackingScreen: () -> Unit) {
    val context = LocalContext.current
    val headerImageDialogModel = AlertDialogModel(
        false,
        title = stringResource(id = StringIds.errorDialogTitle)
    )
    // The model is marked shown as soon as it is created, so the dialog appears on the same
    // composition that creates it.
    headerImageDialogModel.show()
    // A null error, or one whose message resolves to nothing, leaves the dialog body empty rather
    // than failing.
    val errorMessage = error?.getErrorMessage(context.resources) ?: ""
    AlertDialog(model = headerImageDialogModel) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(errorMessage)
            buttonSection {
                // Dismisses the dialog before invoking navigation, so it is closed by the time the
                // tracking screen takes over.
                PrimaryButton(
                    text = stringResource(id = StringResources.errorDialogButton),
                    onClick = {
                        headerImageDialogModel.dismiss()
                        onNavigateBackToTrackingScreen()
                    }
                )
            }
        }
    }
}
