/*
 * Renders one bag's description step in a form wizard, with color, type and brand pickers, a
 * free-text description and a submit button. BaggageDescriptionView reads the selected bag's form
 * and draft description from BaggageFormViewModel and passes plain values down to private
 * composables. Edits travel back up through view model method references: addBagColor,
 * setBagBrand, setBagDescription and advanceToNextBag. The ui form's selectedIndex chooses both
 * the form key and the list entry shown as the color value, so it must stay in range for both
 * collections. When an expected control id is missing, the section that needs it renders nothing.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.FormWizardUiForm
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.formwizard.FormWizardDataSource
import com.cynorix.mobile.android.core.domain.formwizard.response.AdditionalData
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
import com.cynorix.mobile.android.core.domain.formwizard.response.RowSectionValidationRule
import com.cynorix.mobile.android.core.domain.formwizard.response.SelectionCheckInCollectionView
import com.cynorix.mobile.android.core.domain.formwizard.response.SubmitAction
import com.cynorix.mobile.android.core.domain.formwizard.response.Tracking
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingAction
import com.cynorix.mobile.android.core.domain.formwizard.response.TrackingState
import com.cynorix.mobile.android.core.domain.formwizard.response.TransitionInfo
import com.cynorix.mobile.android.core.domain.formwizard.response.Validations
import com.cynorix.mobile.android.core.domain.formwizard.response.WizardDismissAlert
import com.cynorix.mobile.android.core.domain.profile.MyProfileDataSource
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

@Composable
private fun BaggageAdditionalDescriptionSection(
    additionalBagDescription: String,
    additionalBagDescriptionHint: String,
    changeAdditionalBagDescription: (String) -> Unit
) {
    // The field caps input at 500 characters and five lines. Each edit is passed straight to the
    // callback, so the caller owns the text and must feed it back in as additionalBagDescription.
    primaryTextField(
        textFieldViewModel = TextFieldViewModel(
            value = additionalBagDescription,
            hint = additionalBagDescriptionHint,
            maxLength = 500,
            maxLines = 5,
            onValueChange = { changeAdditionalBagDescription(it) }
        )
    )
}

/**
 * Brand picker whose options are the display values of the brand control's attribute data. The
 * shown value comes from the caller's bagBrand, not from the attributes.
 */
@Composable
private fun BaggageBrandAndDescription(
    bagBrandAttributes: Attributes,
    bagBrand: String,
    changeBaggageBrand: (String) -> Unit
) {
    // Despite its name, this holds the brand control's selectedValue and is used only as the
    // picker's hint.
    val selectedColor = bagBrandAttributes.selectedValue
    val listOfColors: MutableList<ImageTitle> =
        bagBrandAttributes.data.map { ImageTitle(title = it.value) }.toMutableList()

    primaryTextField(
        textFieldViewModel = TextFieldViewModel(
            type = TextFieldType.PICKER,
            value = bagBrand,
            options = listOfColors,
            hint = selectedColor,
            errorMessage = "",
            onOptionSelected = { changeBaggageBrand(it) }
        )
    )
}

/**
 * Draws the color picker and the bag type field in that order. Only the color picker edits state
 * in place; the type field hands off to another screen.
 */
@Composable
private fun BaggageColorAndType(
    bagColorAttributes: Attributes,
    bagColor: Pair<List<String>, Int>,
    changeBaggageColor: (String, String) -> Unit,
    bagTypeSelected: String,
    bagTypePlaceHolderText: String,
    onNavigateToBaggageType: () -> Unit
) {
    val listOfColors: MutableList<ImageTitle> =
        bagColorAttributes.data.map { ImageTitle(title = it.value) }.toMutableList()
    val selectedColor = bagColorAttributes.selectedValue

    // The shown value is bagColor.first at index bagColor.second, so that index must be within the
    // list. On selection, the chosen title is matched back to the attribute data to recover its
    // id, for example an entry with id "RD" and value "Red" yields changeBaggageColor("Red",
    // "RD"). first() throws if no entry carries that value, and duplicate values resolve to the
    // earliest entry.
    primaryTextField(
        textFieldViewModel = TextFieldViewModel(
            type = TextFieldType.PICKER,
            value = bagColor.first[bagColor.second],
            options = listOfColors,
            hint = selectedColor,
            errorMessage = "",
            onOptionSelected = { option ->
                changeBaggageColor(option, bagColorAttributes.data.filter { value -> value.value == option }.first().id)
            }
        )
    )

    // This external picker holds no options. A tap only invokes the navigation callback, while
    // bagTypeSelected is displayed and the bagType control's label acts as the placeholder.
    primaryTextField(
        textFieldViewModel = TextFieldViewModel(
            type = TextFieldType.EXTERNAL_PICKER,
            value = bagTypeSelected,
            hint = bagTypePlaceHolderText,
            errorMessage = "",
            onPickerClicked = { onNavigateToBaggageType() }
        )
    )
}

/**
 * Finds the bagColor, bagType and bagBrand controls by id and uses their attributes and label to
 * build the pickers.
 */
@Composable
private fun BaggageDescriptionForm(
    baggageDescriptionForm: Form,
    bagColor: Pair<List<String>, Int>,
    bagTypeSelected: String,
    onNavigateToBaggageType: () -> Unit,
    bagBrand: String,
    changeBaggageColor: (String, String) -> Unit,
    changeBaggageBrand: (String) -> Unit
) {
    // Each lookup returns early, so if any of the three ids is absent, neither picker group is
    // drawn. The description field and the button in the caller still render.
    val bagColorControl = baggageDescriptionForm.controls.firstOrNull {
        it.id == "bagColor"
    } ?: return
    val bagTypeControl =
        baggageDescriptionForm.controls.firstOrNull { it.id == "bagType" } ?: return
    val bagBrandControl = baggageDescriptionForm.controls.firstOrNull {
        it.id == "bagBrand"
    } ?: return
    // BaggageColor and Type
    BaggageColorAndType(
        bagColorControl.attributes,
        bagColor,
        changeBaggageColor,
        bagTypeSelected,
        bagTypeControl.label,
        onNavigateToBaggageType
    )
    // Brand and Description
    BaggageBrandAndDescription(
        bagBrandControl.attributes,
        bagBrand,
        changeBaggageBrand
    )
}

/**
 * Chooses where the submit button leads. The caller passes the zero-based selected bag index as
 * bagFiledIndex.
 */
@Composable
private fun BaggageDescriptionSubmitForm(
    baggageDescriptionButtonText: String,
    onNavigateToReviewReport: () -> Unit,
    bagFiledIndex: Int,
    uiForm: FormWizardUiForm,
    selectNextBag: () -> Unit
) {
    // Primary Button
    buttonSection {
        // The enabled flag mirrors uiForm.isSubmitEnabled. On click, bagIndex is the total number
        // of selections across all groups after flattening. The checks run in order: a valid form
        // always goes to the review report, then the last bag goes there too, otherwise the next
        // bag is selected. Example: with three selections, index 2 gives 3 == 3 and opens the
        // review report, while index 0 advances to the next bag.
        PrimaryButton(
            text = baggageDescriptionButtonText,
            enabled = uiForm.isSubmitEnabled,
            onClick = {
                val bagIndex = uiForm.bagSelections.flatten().size
                when {
                    // Navigate to review report page if form is valid
                    uiForm.isFormValid -> onNavigateToReviewReport()
                    // Navigate to review report page if last bag form is submitted
                    ((bagFiledIndex + 1) == bagIndex) -> onNavigateToReviewReport()
                    else -> selectNextBag() // Proceed to next bag field.
                }
            },
            contentDescription = baggageDescriptionButtonText
        )
    }
}

/**
 * Public entry point for the step. The two callbacks let the host perform navigation; this
 * composable only triggers it.
 */
@Composable
fun BaggageDescriptionView(
    viewModel: BaggageFormViewModel,
    onNavigateToBaggageType: () -> Unit,
    onNavigateToReviewReport: () -> Unit
) {
    // Reads the current form state once per composition, and every value below is derived from
    // this snapshot.
    val uiForm = viewModel.getFormState2()
    // elementAt follows the attributes map's iteration order, so the key depends on that order. It
    // throws if selectedIndex is not smaller than the number of keys.
    val bagKey = uiForm.attributes.keys.elementAt(uiForm.selectedIndex)
    val form = viewModel.getBagDescriptionForm(bagKey)
    // Without an additionalDescription control the whole page, including its top bar, is skipped.
    val bagDescriptionControl =
        form.controls.firstOrNull { it.id == "additionalDescription" } ?: return
    // The view model derives the top bar's title and subtitle from the selected form.
    PageView(
        model = TopAppBarConfig(
            title = viewModel.formatTitle(form),
            subtitle = viewModel.formatStaticContent(form),
        )
    ) {
        // Spaces the picker fields, the description field and the button section evenly, using the
        // theme's medium margin.
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumMargin)
        ) {
            // Show Baggage Description view
            BaggageDescriptionForm(
                form,
                Pair(uiForm.bagTagNumbers.first, uiForm.selectedIndex),
                viewModel.getCurrentDescription().bagType,
                onNavigateToBaggageType,
                viewModel.getCurrentDescription().brandName,
                viewModel::addBagColor,
                viewModel::setBagBrand
            )
            // Additional Description
            BaggageAdditionalDescriptionSection(
                viewModel.getCurrentDescription().additionalDescription,
                bagDescriptionControl.attributes.hint,
                viewModel::setBagDescription
            )
            // Button to navigate to the review report page, or to the next bag form when more bags remain.
            BaggageDescriptionSubmitForm(
                form.transitionInfo.buttonText,
                onNavigateToReviewReport,
                uiForm.selectedIndex,
                uiForm,
                viewModel::advanceToNextBag
            )
        }
    }
}

/**
 * Design-time preview that builds a view model from mock form data and renders the real view with
 * it.
 */
@Composable
@Preview
private fun BaggageDescriptionViewPreview() {
    // Seeds the saved state with bag id, last name and search-mode entries, which are passed to
    // the view model constructor.
    val savedStateHandle = SavedStateHandle(
        mapOf(
            "bagId" to "8006064009",
            "lastName" to "ToLGA",
            "isSearchByTagNumber" to false
        )
    )
    // A single control template with the hint text. The form below copies it under the other ids,
    // so all four controls share its empty validation and info data.
    val additionalDescriptionControl = FormControl(
        "", "", "", "", "", "additionalDescription",
        Info("", ""),
        OriginatorControl("", ""),
        "",
        listOf(),
        Validations(
            SelectionCheckInCollectionView(
                minNumberOfRows = RowSectionValidationRule(0, ""),
                maxNumberOfRows = RowSectionValidationRule(0, ""),
                maxNumberOfSections = RowSectionValidationRule(0, "")
            )
        ),
        listOf(),
        Attributes("", listOf(), "Enter Additional Description"),
        BagTypeData(listOf()),
        ""
    )
    // The controls list contains all four ids the view looks up, so none of the early returns
    // fire. TransitionInfo("Continue") supplies the button text.
    val mockForm = Form(
        "baggage_description_8006064009", AdditionalData("", "", "", ""),
        "", "Describe Bag 1", "",
        "Please enter a delivery address for your bags.",
        listOf("BBB ToLGA | Bag #6006064009 (1 of 1)"),
        listOf(""), "*Indicates required fields.",
        listOf(
            additionalDescriptionControl,
            additionalDescriptionControl.copy(
                id = "bagColor",
                attributes = Attributes("Select Color", listOf(), "")
            ),
            additionalDescriptionControl.copy(
                id = "bagType",
                label = "Select Bag Type"
            ),
            additionalDescriptionControl.copy(
                id = "bagBrand",
                attributes = Attributes("Select Brand", listOf(), "")
            )
        ),
        listOf(), FormTracking("", FormTrackingAction("", ""), FormTrackingState("")),
        "", TransitionInfo("Continue"), ""
    )
    // Constructs real data source instances. CountryData takes the current composition's context,
    // which is why this must run inside a composable.
    val baggageViewModel = BaggageFormViewModel(
        AddressFieldsDataSource(), FormWizardDataSource(),
        MyProfileDataSource(), CountryData(LocalContext.current), savedStateHandle
    )

    // Assigns the wizard response directly before rendering, so the form lookups in the view find
    // only the mock form.
    baggageViewModel.wizardResponse = FormWizardResponse(
            forms = listOf(mockForm),
            submitAction = SubmitAction(Api("", "", "", Method.POST, "")),
            wizardAlert = WizardDismissAlert("", "", "", ""),
            reviewReport = ReviewReport(
                transitionInfo = TransitionInfo(""),
                titleDescription = "",
                displaySequence = listOf(),
                title = "",
                tracking = Tracking(
                    "", TrackingState(""),
                    TrackingAction("", "")
                )
            )
        )

    // The navigation callbacks are no-ops, so tapping the type picker or the button does nothing
    // in the preview.
    BaggageDescriptionView(baggageViewModel, {}, {})
}
