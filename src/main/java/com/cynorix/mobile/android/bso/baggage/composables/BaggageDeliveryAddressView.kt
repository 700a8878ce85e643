/*
 * Renders the baggage delivery address form in Compose, reading its state from
 * BaggageFormViewModel and sending every edit back through that view model's setters. Most address
 * values in the form state are pairs of a permanent side and a temporary side, and selectByFlag
 * chooses one side with isTemporaryAddress, so the same fields show either address. Some sections
 * appear only for certain values of addressType or deliveryOption, or when the form's controls or
 * the address-fields response supply them. On every recomposition the submit button's enabled
 * state is recomputed from the same state. Its click goes to the review report, the
 * permanent-address step or contact info. A preview builds the view model from local data sources
 * and a stub wizard response.
 */
package com.cynorix.mobile.android.bso.baggage.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.SavedStateHandle
import com.cynorix.mobile.android.basemodule.commons.util.DateUtil
import com.cynorix.mobile.android.basemodule.uikit.view.CustomProgress
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import com.cynorix.mobile.android.bso.baggage.viewmodel.FormWizardUiForm
import com.cynorix.mobile.android.core.commons.model.Countries
import com.cynorix.mobile.android.core.commons.util.CountryData
import com.cynorix.mobile.android.core.domain.addressfields.AddressFieldsDataSource
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLine
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldsResponse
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
import com.cynorix.mobile.library.compose.composables.elements.DatePickerModel
import com.cynorix.mobile.library.compose.composables.elements.DatePickerTextField
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import java.util.Date

/**
 * Entry point for the screen. It lays out the sections top to bottom in a spaced column and passes
 * each one only the values and setters it needs. The three navigation callbacks default to no-ops.
 * isZuluAddressFieldsCall is only forwarded to SelectCountry.
 */
@Composable
fun renderDeliveryAddressView(
    viewModel: BaggageFormViewModel,
    onNavigateToContactInfo: () -> Unit = {},
    onNavigateToReviewReport: () -> Unit = {},
    onNavigateToPermanentAddress: () -> Unit = {},
    isZuluAddressFieldsCall: Boolean
) {
    // The form gives the top bar its title and subtitle, and the type and location sections look
    // up their controls in it by id.
    val form = viewModel.getDeliveryAddressForm()
    val topBarConfig = TopAppBarConfig(title = form.title, subtitle = form.subTitle)
    PageView(model = topBarConfig) {
        Column(
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // The state is read inside the column, so the sections below all render from the same
            // snapshot of the form state.
            val formState = viewModel.getFormState2()
            renderTypeSection(
                form,
                formState.addressType,
                { addressType ->
                    viewModel.setAddress(addressType)
                },
                formState.deliveryOption,
                formState.isTemporaryAddress
            )

            // The location section is matched on the form's "Temporary Address" value, as validation
            // and routing are. It is hidden once the form is already on its temporary-address side.
            if (formState.addressType == "Temporary Address" && !formState.isTemporaryAddress) {
                renderLocationSection(
                    form,
                    formState.addressApartment,
                    { addressApartment ->
                        viewModel.setLocation(addressApartment)
                    },
                    formState.addressSuite,
                    { addressSuite ->
                        viewModel.setLocationName(addressSuite)
                    },
                    viewModel.getDateState()
                )
            }
            // The country picker shows the selected side of cityPair. isSubmitEnabled requires
            // that same side to be non-empty.
            renderCountrySection(
                viewModel.getCountries(),
                formState.cityPair.selectByFlag(formState.isTemporaryAddress),
                SelectCountry(viewModel, isZuluAddressFieldsCall)
            )
            // Each of the three values is taken from the side chosen by isTemporaryAddress. Each
            // edit goes back through its own setter.
            renderAddressForm(
                formState.addressLine1.selectByFlag(formState.isTemporaryAddress),
                formState.addressLine2.selectByFlag(formState.isTemporaryAddress),
                formState.city.selectByFlag(formState.isTemporaryAddress),
                { addressLine1 ->
                    viewModel.setAddressLine1(addressLine1)
                },
                { addressLine2 ->
                    viewModel.setAddressLine2(addressLine2)
                }, { city ->
                    viewModel.setCity(city)
                }

            )
            // The alternateName pair fills the state picker and the state pair fills the
            // postal-code field. isSubmitEnabled checks these same two pairs, for the required
            // state and for the non-empty last field.
            renderStateAndPostalCode(
                viewModel.getAddressFieldsResponse(),
                formState.alternateName.selectByFlag(formState.isTemporaryAddress),
                formState.state.selectByFlag(formState.isTemporaryAddress),
                { postalCode ->
                    viewModel.setPostalCode(postalCode)
                },
                { state, code ->
                    viewModel.setState(state, code)
                },
                { isRequired ->
                    viewModel.setAddressRequired(isRequired)
                }
            )
            // Delivery instructions are shown only for the DeliverMyBags option. They take no part
            // in enabling the submit button.
            if (formState.deliveryOption == "DeliverMyBags") {
                renderDeliveryInstructionsForm(
                    formState.comments,
                    { deliveryInstructions ->
                        viewModel.setDeliveryInstructions(deliveryInstructions)
                    }
                )
            }
            // The date state is passed here as well as to the location section, so the departure
            // date counts toward enabling the button.
            showDeliverySubmitForm(
                form,
                onNavigateToContactInfo,
                onNavigateToReviewReport,
                onNavigateToPermanentAddress,
                formState,
                viewModel.getDateState()
            )
        }
    }
}

/**
 * Picks one side of a permanent/temporary pair. For example, ("12 Main St", "") gives "12 Main St"
 * when the flag is false and "" when it is true.
 */
private fun Pair<String, String>.selectByFlag(isDelivery: Boolean): String = if (isDelivery) this.second else this.first

/**
 * Draws the primary button. Its enabled state comes from isSubmitEnabled and its click action from
 * navigateToNextStep.
 */
@Composable
private fun showDeliverySubmitForm(
    baggageDeliveryAddressForm: Form,
    onNavigateToContactInfo: () -> Unit,
    onNavigateToReviewReport: () -> Unit,
    onNavigateToPermanentAddress: () -> Unit,
    uiForm: FormWizardUiForm,
    departureDate: MutableState<Date?>
) {
    // The transition button text is used both as the visible label and, below, as the test tag.
    val label = baggageDeliveryAddressForm.transitionInfo.buttonText
    val isEnable = isSubmitEnabled(uiForm, departureDate)
    val id = baggageDeliveryAddressForm.transitionInfo.buttonText

    // The click lambda is remembered, keyed on the form state and the three callbacks. A new
    // lambda is built only when one of them changes, so the click never acts on a stale uiForm.
    val onSubmitAction = remember(uiForm, onNavigateToReviewReport, onNavigateToPermanentAddress, onNavigateToContactInfo) {
        {
            navigateToNextStep(
                uiForm,
                onNavigateToReviewReport,
                onNavigateToPermanentAddress,
                onNavigateToContactInfo
            )
        }
    }

    PrimaryButton(
        text = label,
        enabled = isEnable,
        testTag = id,
        onClick = onSubmitAction
    )
}

/**
 * Validates if the form submit button should be enabled.
 * Every value is taken from the permanent or delivery side of its pair.
 */
private fun isSubmitEnabled(
    uiForm: FormWizardUiForm,
    departureDate: MutableState<Date?>
): Boolean {
    // One flag decides which side of every pair below is validated.
    val isTempView = uiForm.isTemporaryAddress

    // 1. Address line 1 must not be empty
    val addressLabel1 = uiForm.addressLine1.selectByFlag(isTempView)
    val hasValidAddressLine1 = addressLabel1.isNotEmpty()

    // 2. A selected state is needed only when the state is flagged as required
    val stateRequiredFlags = uiForm.consentFlags.first.toString() to uiForm.consentFlags.second.toString()
    // Both flags are turned into strings and the chosen side is parsed with String.toBoolean,
    // which returns true only for "true" in any letter case. For example, flags (true, false) with
    // the temporary view give "false", so no state is required.
    val isStateRequired = stateRequiredFlags.selectByFlag(isTempView).toBoolean()

    val altNameLabel = uiForm.alternateName.selectByFlag(isTempView)
    // The required-state rule is checked against the alternateName side, the same value the state
    // picker displays.
    val hasValidState = isStateValid(isStateRequired, altNameLabel)

    // 3. A temporary address also needs its location details and departure date
    val isTemporaryAddressComplete = isTemporaryAddressComplete(
        uiForm.addressType,
        uiForm.addressApartment,
        uiForm.addressSuite,
        departureDate
    )

    // 4. Country, city and postal code must not be empty
    val cityPairValid = uiForm.cityPair.selectByFlag(isTempView).isNotEmpty()

    // city and state sides fill the city field and the postal-code field. Both must be non-empty.
    val cityLabel = uiForm.city.selectByFlag(isTempView)
    val stateLabel = uiForm.state.selectByFlag(isTempView)

    // All conditions must hold. A single empty required value keeps the button disabled.
    return hasValidAddressLine1 &&
            hasValidState &&
            isTemporaryAddressComplete &&
            cityPairValid &&
            cityLabel.isNotEmpty() &&
            stateLabel.isNotEmpty()
}

/**
 * Validates logic specific to Temporary Address fields (Location selection, Name, and Departure Date).
 * Returns true if the selected address type is not a Temporary Address, OR if it is a Temporary Address
 * and all required temporary fields have been filled.
 */
private fun isTemporaryAddressComplete(
    addressTypeSelected: String,
    locationSelected: String,
    locationName: String,
    departureDate: MutableState<Date?>
): Boolean =
    if (addressTypeSelected != "Temporary Address") {
        // Any address type other than the exact "Temporary Address" string passes without checking
        // the location fields.
        true
    } else {
        // This branch looks only at addressType, not isTemporaryAddress. So it still applies on
        // the temporary side, where the location section is hidden. A null departure date alone
        // keeps the button disabled.
        locationSelected.isNotEmpty() && locationName.isNotEmpty() && departureDate.value != null
    }

/**
 * Validates if the state must be required based on flag
 * and ensures a valid state string is selected if needed.
 */
private fun isStateValid(
    stateRequired: Boolean,
    stateSelected: String
): Boolean = !stateRequired || stateSelected.isNotEmpty()

/**
 * Routes navigation after form submission based on current form step and requirements.
 */
private fun navigateToNextStep(
    uiForm: FormWizardUiForm,
    onNavigateToReviewReport: () -> Unit,
    onNavigateToPermanentAddress: () -> Unit,
    onNavigateToContactInfo: () -> Unit
) {
    // A valid form always goes to the review report, whatever the address type.
    if (uiForm.isFormValid) {
        onNavigateToReviewReport()
    } else {
        // For an invalid form that is a temporary address not yet on its temporary side, the next
        // step is the permanent-address callback. Every other invalid case goes to contact info.
        // For example, "Temporary Address" with isTemporaryAddress false takes the first branch.
        if (uiForm.addressType == "Temporary Address" && !uiForm.isTemporaryAddress) {
            onNavigateToPermanentAddress()
        } else {
            onNavigateToContactInfo()
        }
    }
}

/**
 * Draws the location type picker, the location name field and the departure date picker for a
 * temporary address.
 */
@Composable
private fun renderLocationSection(
    baggageDeliveryAddressForm: Form,
    locationSelected: String,
    changeLocation: (String) -> Unit,
    locationName: String,
    changeLocationName: (String) -> Unit,
    departureDate: MutableState<Date?>
) {
    // If the form has no "locationType" control, none of the three fields is drawn, not even the
    // date picker.
    val control = baggageDeliveryAddressForm.controls.firstOrNull { control -> control.id == "locationType" } ?: return
    // The "*" is passed as a format argument to mark the field as required, matching the check in
    // isTemporaryAddressComplete.
    val label = stringResource(StringResources.locationTypeLabel, "*")
    // The picker options are the values of the control's data entries, in their given order.
    // Choosing one reports the displayed value string.
    primaryTextField(
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            options = control.attributes.data.map { ImageTitle(title = it.value) }
                .toMutableList(),
            value = locationSelected,
            title = label,
            hint = "",
            onOptionSelected = { value -> changeLocation(value) }
        )
    )
    val labelLocationName = stringResource(StringResources.locationNameLabel, "*")
    primaryTextField(
        TextFieldViewModel(
            value = locationName,
            hint = labelLocationName,
            onValueChange = { value -> changeLocationName(value) }
        )
    )

    val hintDeparture = stringResource(StringResources.departureDateLabel)
    // The earliest selectable date is the current moment, recomputed on each recomposition, so
    // past dates cannot be picked.
    val minDate = Date(System.currentTimeMillis())
    val maxDate = DateUtil.futureDate()

    // The picker is handed the MutableState itself rather than a callback, and a chosen date is
    // written into that state directly.
    DatePickerTextField(
        DatePickerModel(
            instructionalMessage = "",
            hint = hintDeparture,
            dateFormatString = "MM-dd-yyyy",
            selectedDate = departureDate,
            oldestPastSelectableDate = minDate,
            furthestFutureSelectableDate = maxDate
        )
    )
}

/**
 * Draws the country picker. Its options are the names in countryCodes, and the selected name is
 * reported through the given callback.
 */
@Composable
private fun renderCountrySection(
    countryList: Countries,
    countrySelected: String,
    changeCountrySelected: (String) -> Unit
) {
    // The required marker is appended to the string here, not passed as a format argument as the
    // other labels do.
    val label = stringResource(StringResources.countryLabel) + "*"
    primaryTextField(
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            options = countryList.countryCodes.map { ImageTitle(title = it.name) }
                .toMutableList(),
            value = countrySelected,
            hint = label,
            onOptionSelected = { value -> changeCountrySelected(value) }
        )
    )

}

@Composable
private fun renderAddressForm(
    addressLine1: String,
    addressLine2: String,
    citySelected: String,
    changeAddressLine1: (String) -> Unit,
    changeAddressLine2: (String) -> Unit,
    changeCity: (String) -> Unit
) {
    val labelLine1 = stringResource(StringResources.addressLine1Label, "*")
    primaryTextField(
        TextFieldViewModel(
            value = addressLine1,
            hint = labelLine1,
            onValueChange = { value -> changeAddressLine1(value) }
        )
    )

    val labelLine2 = stringResource(StringResources.addressLine2Label)
    primaryTextField(
        TextFieldViewModel(
            value = addressLine2,
            hint = labelLine2,
            onValueChange = { value -> changeAddressLine2(value) }
        )
    )

    val labelCity = stringResource(StringResources.cityLabel, "*")
    primaryTextField(
        TextFieldViewModel(
            value = citySelected,
            hint = labelCity,
            onValueChange = { value -> changeCity(value) }
        )
    )
}

/**
 * Draws the optional delivery instructions field.
 */
@Composable
private fun renderDeliveryInstructionsForm(
    deliveryInstructions: String,
    changeBaggageDeliveryInstructions: (String) -> Unit
) {
    val label = stringResource(StringResources.deliveryInstructionsLabel)
    // The field limits input to 500 characters and shows at most five lines.
    primaryTextField(
        TextFieldViewModel(
            maxLength = 500,
            value = deliveryInstructions,
            hint = label,
            maxLines = 5,
            onValueChange = { value -> changeBaggageDeliveryInstructions(value) },
        )
    )
}

/**
 * Draws the state picker when the address-fields response lists states, then always draws the
 * postal-code field.
 */
@Composable
private fun renderStateAndPostalCode(
    addressState: AddressFieldsResponse?,
    stateSelected: String,
    postalCode: String,
    changeBaggageDeliveryPostalCode: (String) -> Unit,
    changeBaggageDeliveryState: (String, String) -> Unit,
    stateRequired: (Boolean) -> Unit
) {
    // With no address-fields response there is no state picker, and the state is not required.
    addressState?.let {
        val apiLine7: AddressFieldLine = it.addressFields.addressLine7
        // The required flag follows the response's line 7, so a country without a required state
        // clears an earlier true. It runs on every recomposition.
        stateRequired(apiLine7.required.toBoolean())

        // Each state's display value becomes a picker option. The list is null when the line has
        // no values.
        val dropdownData: MutableList<ImageTitle>? =
            apiLine7.values?.map { item -> ImageTitle(title = item.value) }?.toMutableList()

        // The picker is shown only when the value list is both non-null and non-empty. Otherwise
        // only the required flag above is applied.
        val shouldShowPicker = apiLine7.values.isNullOrEmpty().not()

        if (shouldShowPicker) {
            val stateLabel = stringResource(StringResources.stateLabel, "*")
            // Maps a chosen display value back to its entry and reports the value together with
            // that entry's code. With duplicate display values, firstOrNull picks the code of the
            // earliest match.
            val localOnPickerChange = { value: String ->
                val stateData = apiLine7.values?.firstOrNull { stateData -> stateData.value == value }
                changeBaggageDeliveryState(value, stateData?.code.toString())
            }

            primaryTextField(
                TextFieldViewModel(
                    type = TextFieldType.PICKER,
                    options = dropdownData,
                    hint = stateLabel,
                    value = stateSelected,
                    onOptionSelected = localOnPickerChange
                )
            )
        }
    } ?: run {
        // With no response the state is not required, and any progress indicator is dismissed.
        stateRequired(false)
        CustomProgress.dismiss()
    }
    // The postal-code field is drawn whether or not a response exists.
    val postalCodeLabel = stringResource(StringResources.postalCodeLabel, "*")
    primaryTextField(
        TextFieldViewModel(
            value = postalCode,
            hint = postalCodeLabel,
            onValueChange = { postCode ->
                changeBaggageDeliveryPostalCode(postCode)
            }
        )
    )
}

/**
 * Draws the required-fields caption and, for the DeliverMyBags option, the address type picker.
 */
@Composable
private fun renderTypeSection(
    baggageDeliveryAddressForm: Form,
    addressSelected: String,
    changeAddress: (String) -> Unit,
    deliveryType: String,
    isDeliverMyBagsWithTemporaryAddress: Boolean
) {
    // If the form has no "addressType" control, nothing is drawn, not even the required-fields
    // caption.
    val control =
        baggageDeliveryAddressForm.controls.firstOrNull { control -> control.id == "addressType" }
            ?: return

    Text(
        text = baggageDeliveryAddressForm.fieldsIndicator,
        style = AirlineDimens.getFonts().caption
    )

    // The picker appears only for DeliverMyBags on the permanent side. On the temporary side the
    // address type cannot be changed here.
    if (deliveryType == "DeliverMyBags" && !isDeliverMyBagsWithTemporaryAddress) {
        primaryTextField(
            TextFieldViewModel(
                type = TextFieldType.PICKER,
                options = control.attributes.data.map { ImageTitle(title = it.value) }
                    .toMutableList(),
                value = addressSelected,
                title = control.label,
                hint = "",
                onOptionSelected = { value -> changeAddress(value) }
            )
        )

    }
}

// ═══════════════════════════════════════════════════════════════
// PREVIEW
// ═══════════════════════════════════════════════════════════════

@Preview
@Composable
private fun BaggageDeliveryAddressViewPreview() {
    // The preview's context is used only to build CountryData.
    val context = LocalContext.current
    // Seeds the saved state with the keys the view model is given at construction in the preview.
    val previewSavedStateHandle =
        SavedStateHandle(
            mapOf(
                "bagId" to "8006064009",
                "lastName" to "ToLGA",
                "isSearchByTagNumber" to false
            )
        )
    val dataSource = AddressFieldsDataSource()
    val formWizardSource = FormWizardDataSource()
    val countryData = CountryData(context)
    val myProfileDataSource = MyProfileDataSource()
    // The view model is built from data sources created with no arguments.
    val viewModel = BaggageFormViewModel(
        addressFieldsDataSource = dataSource,
        formWizardDataSource = formWizardSource,
        myProfileDataSource = myProfileDataSource,
        countryData = countryData,
        savedStateHandle = previewSavedStateHandle
    )
    // The wizard response is assigned directly, so getDeliveryAddressForm has a form to read in
    // the preview. Most positional fields are empty strings or empty lists.
    viewModel.wizardResponse = FormWizardResponse(
            listOf(
                Form(
                    "delivery_address",
                    AdditionalData("", "", "", ""),
                    "",
                    "Permanent Address",
                    "",
                    "Please enter a delivery address for your bags.",
                    listOf(""),
                    listOf(""),
                    "*Indicates required fields.",
                    emptyList(),
                    emptyList(),
                    FormTracking(
                        "",
                        FormTrackingAction("", ""),
                        FormTrackingState("")
                    ),
                    "",
                    TransitionInfo("Continue"),
                    ""
                )
            ),
            SubmitAction(
                Api(
                    "",
                    "",
                    "",
                    Method.POST,
                    ""
                )
            ),
            WizardDismissAlert(
                "",
                "",
                "",
                ""
            ),
            ReviewReport(
                TransitionInfo(""),
                "",
                emptyList(),
                "",
                Tracking(
                    "",
                    TrackingState(""),
                    TrackingAction("", "")
                )
            )
        )
    // Only isZuluAddressFieldsCall is set. The navigation callbacks keep their no-op defaults, so
    // the button has nowhere to go in the preview.
    renderDeliveryAddressView(viewModel, isZuluAddressFieldsCall = false)

}
