/*
 * Renders the choose-bags step of a baggage form wizard as a page holding the form's title, its
 * static text, one radio group per section of the "chooseBagsList" control, an error line, a
 * continue button and a footer note. The outer view takes the form and the per-section selection
 * lists from the view model and passes them to the list view, handing over the same view model in
 * both its wizard and baggage roles. The button asks the view model to validate every selection.
 * The result comes back through the observed form state, and a launched effect turns it into
 * navigation or an error display. A preview function builds a view model filled with sample wizard
 * data.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.FormWizardViewModel
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.mobile.android.core.domain.formwizard.response.AdditionalData
import com.cynorix.mobile.android.core.domain.formwizard.response.AdditionalRequestData
import com.cynorix.mobile.android.core.domain.formwizard.response.Api
import com.cynorix.mobile.android.core.domain.formwizard.response.Attributes
import com.cynorix.mobile.android.core.domain.formwizard.response.BagTypeData
import com.cynorix.mobile.android.core.domain.formwizard.response.Form
import com.cynorix.mobile.android.core.domain.formwizard.response.FormControl
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTracking
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTrackingAction
import com.cynorix.mobile.android.core.domain.formwizard.response.FormTrackingState
import com.cynorix.mobile.android.core.domain.formwizard.response.FormWizardResponse
import com.cynorix.mobile.android.core.domain.formwizard.response.Info
import com.cynorix.mobile.android.core.domain.formwizard.response.Method
import com.cynorix.mobile.android.core.domain.formwizard.response.OriginatorControl
import com.cynorix.mobile.android.core.domain.formwizard.response.ReviewReport
import com.cynorix.mobile.android.core.domain.formwizard.response.Row
import com.cynorix.mobile.android.core.domain.formwizard.response.RowData
import com.cynorix.mobile.android.core.domain.formwizard.response.RowSectionValidationRule
import com.cynorix.mobile.android.core.domain.formwizard.response.Section
import com.cynorix.mobile.android.core.domain.formwizard.response.SelectionCheckInCollectionView
import com.cynorix.mobile.android.core.domain.formwizard.response.SubmitAction
import com.cynorix.mobile.android.core.domain.formwizard.response.Tracking
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingAction
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingState
import com.cynorix.mobile.android.core.domain.formwizard.response.TransitionInfo
import com.cynorix.mobile.android.core.domain.formwizard.response.Validations
import com.cynorix.mobile.android.core.domain.formwizard.response.WizardDismissAlert
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.library.compose.composables.elements.PrimaryRadioGroup
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import baggage2.SelectionValidator.RowSelection

@Composable
fun BaggageSelectionView(
    viewModel: BaggageFormViewModel,
    onNavigateToBaggageDelivery: () -> Unit,
) {
    // The form is fetched again on every recomposition of this view, and its title and subTitle
    // fill the top bar.
    val form = viewModel.getChooseBagsForm()
    PageView(
        model = TopAppBarConfig(
            title = form.title,
            subtitle = form.subTitle,
        )
    ) {
        // The same object goes to both the FormWizardViewModel and the BaggageFormViewModel
        // parameters, so BaggageFormViewModel must be usable as a FormWizardViewModel.
        // bagSelections is read by position, so its lists must follow the order of the control's
        // sections.
        BaggageSelectionListView(
            baggageSelectionForm = form,
            multiChoiceSelections = viewModel.getFormState2().bagSelections,
            viewModel = viewModel,
            formViewModel = viewModel,
            onNavigateToBaggageDelivery = onNavigateToBaggageDelivery
        )
    }
}

/**
 * Requires multiChoiceSelections to hold at least one list per section of the chooseBagsList
 * control, because each section reads its list by index.
 */
@Composable
private fun BaggageSelectionListView(
    baggageSelectionForm: Form,
    multiChoiceSelections: List<SnapshotStateList<RowSelection>>,
    viewModel: FormWizardViewModel,
    formViewModel: BaggageFormViewModel,
    onNavigateToBaggageDelivery: () -> Unit,
) {
    // remember keeps the State object from the first composition. Reading it through the delegate
    // subscribes this composable to its value, and each new value restarts the effect below with
    // that value as its key.
    val formState by remember { viewModel.getFormState() }
    // Only the effect below changes this value, so the error display follows the latest formState
    // only after the effect has run.
    var controlState by remember { mutableStateOf(ControlState.NORMAL) }

    // Once the form is submitted, navigate on a successful validation or flag the error
    LaunchedEffect(formState) {
        if (formState.formSubmitted) {
            if (formState.isValidationSuccess) {
                // The bag tag map is rebuilt before navigation is requested, and the form state is
                // reset only after that request.
                formViewModel.buildBagTagMap()
                onNavigateToBaggageDelivery.invoke()
                viewModel.resetFormState()
            } else {
                controlState = ControlState.ERROR
            }
        } else {
            // Any form state that is not submitted clears a previously shown error.
            controlState = ControlState.NORMAL
        }
    }

    // The effect above is registered before this early return. If the form has no control with
    // this id, nothing below is drawn, including the button, so the step cannot be submitted.
    val bagsListControl: FormControl = baggageSelectionForm.controls.find { it.id == "chooseBagsList" } ?: return
    baggageSelectionForm.staticContent.forEach {
        Text(
            text = it,
            style = AirlineDimens.getFonts().body()
        )
    }
    // Each section's radio group writes into its own selection list. Picking a row rebuilds the
    // bag tag map and resets the form state. A row is labelled with fullName, or with bagNumber
    // when fullName is empty.
    bagsListControl.sections.forEachIndexed { index, section ->
        PrimaryRadioGroup(
            items = viewModel.getSectionChoices(section),
            title = section.value,
            multiChoiceSelections = multiChoiceSelections[index],
            onSelection = { _: RowSelection ->
                formViewModel.buildBagTagMap()
                viewModel.resetFormState()
            }
        ) { row -> Text(text = row.fullName.ifEmpty { row.bagNumber }, style = AirlineDimens.getFonts().body()) }
    }
    // The validation message shows only after a submitted form has failed validation.
    if (controlState == ControlState.ERROR) {
        Text(
            text = formState.validationError,
            color = AirlineDimens.getColors().error(),
            style = AirlineDimens.getFonts().body()
        )
    }

    buttonSection {
        // All sections' selections are flattened in section order, so sections with 1 and 2
        // selected rows yield one list of 3. No result is returned here, and the outcome reaches
        // this view only through formState and the effect.
        PrimaryButton(
            text = baggageSelectionForm.transitionInfo.buttonText,
            contentDescription = baggageSelectionForm.transitionInfo.buttonText,
            onClick = {
                viewModel.validateSelections(
                    multiChoiceSelections = multiChoiceSelections.flatten(),
                    validations = bagsListControl.validations
                )
            }
        )
    }
    // The footer note is drawn last, below the button section.
    Text(
        text = baggageSelectionForm.footerNote,
        style = AirlineDimens.getFonts().body()
    )
}

@Composable
fun BaggageSelectionViewPreview() {
    // The view model is built directly with new data sources, country data from the current
    // context, and a SavedStateHandle seeded with the bagId, lastName and isSearchByTagNumber
    // keys.
    val viewModel = BaggageFormViewModel(
        AddressFieldsDataSource(),
        FormWizardDataSource(),
        MyProfileDataSource(),
        CountryData(LocalContext.current),
        SavedStateHandle(
            mapOf(
                "bagId" to "8006064009",
                "lastName" to "Sample",
                "isSearchByTagNumber" to false
            )
        )
    )
    // The response is assigned before the view is composed. Its single form carries a control with
    // the id "chooseBagsList", which matches the lookup in BaggageSelectionListView, so its two
    // sections are drawn, and TransitionInfo supplies the button text "Continue".
    viewModel.wizardResponse = FormWizardResponse(
            listOf(
                Form(
                    "choose_bags",
                    AdditionalData("", "", "", ""),
                    "",
                    "Choose Bags",
                    "",
                    "Please select bags to include in your report.",
                    listOf("You may file a single report for up to 3 passengers using the same address.For multiple addresses, you must file separate reports."),
                    emptyList(),
                    "",
                    listOf(
                        FormControl(
                            "",
                            "",
                            "",
                            "",
                            "",
                            "chooseBagsList",
                            Info("", ""),
                            OriginatorControl("", ""),
                            "",
                            emptyList(),
                            Validations(
                                SelectionCheckInCollectionView(
                                    RowSectionValidationRule(0, ""),
                                    RowSectionValidationRule(0, ""),
                                    RowSectionValidationRule(0, "")
                                )
                            ),
                            listOf(
                                Section(
                                    "ALEX SAMPLE (1)",
                                    RowData(listOf(Row("", "", "Bag #630070064"))),
                                    AdditionalRequestData("", "")
                                ),
                                Section(
                                    "ALEX SAMPLE (2)",
                                    RowData(listOf(Row("", "", "Bag #6006064009"))),
                                    AdditionalRequestData("", "")
                                )
                            ),
                            Attributes("", emptyList(), ""),
                            BagTypeData(emptyList()),
                            ""
                        )
                    ),
                    emptyList(),
                    FormTracking("", FormTrackingAction("", ""), FormTrackingState("")),
                    "",
                    TransitionInfo("Continue"),
                    ""
                )
            ),
            SubmitAction(Api("", "", "", Method.POST, "")),
            WizardDismissAlert("", "", "", ""),
            ReviewReport(
                TransitionInfo(""),
                "",
                emptyList(),
                "",
                Tracking("", TrackingState(""), TrackingAction("", ""))
            )
        )
    // Navigation does nothing here, so a successful validation only rebuilds the map and resets
    // the state.
    BaggageSelectionView(
        viewModel = viewModel,
        onNavigateToBaggageDelivery = {}
    )
}
