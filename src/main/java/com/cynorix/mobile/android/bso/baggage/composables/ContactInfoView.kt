package com.cynorix.mobile.android.bso.baggage.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.cynorix.mobile.android.bso.baggage.StringResources
import com.cynorix.mobile.android.bso.baggage.viewmodel.BaggageFormViewModel
import com.cynorix.mobile.android.core.commons.model.Countries
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.android.core.domain.formwizard.response.Form
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * Displays an email address form.
 *
 * @param emailAddress The current email address.
 * @param changeEmailAddress Callback to notify of email address changes.
 */
@Composable
private fun ContactAddressForm(
        emailAddress: String,
        emailHint: String,
        validEmail: Boolean,
        changeEmailAddress: (value: String) -> Unit
) {
    // The appended "*" marks the field as required, matching the phone and country hints; the
    // alternate email hint gets none.
    primaryTextField(
        TextFieldViewModel(
            title = "$emailHint*",
            controlState = if (validEmail) ControlState.NORMAL else ControlState.ERROR,
            value = emailAddress,
            keyboardType = KeyboardType.Email,
            hint = stringResource(StringResources.emailPlaceholder),
            onValueChange = { changeEmailAddress(it) }
        )
    )
}

/**
 * Displays an alternate email address form.
 *
 * @param alternateEmailAddress The current alternate email address.
 * @param changeAlternateEmailAddress Callback to notify of alternate email address changes.
 */
@Composable
private fun ContactAlternateEmailAddressForm(
    alternateEmailAddress: String,
    alternateEmailHint: String,
    changeAlternateEmailAddress: (value: String) -> Unit,
    validAlternateEmail: Boolean) {
    primaryTextField(
        TextFieldViewModel(
            controlState = if (validAlternateEmail) ControlState.NORMAL else ControlState.ERROR,
            title = alternateEmailHint,
            value = alternateEmailAddress,
            hint = stringResource(StringResources.emailPlaceholder),
            onValueChange = { changeAlternateEmailAddress(it) }
        )
    )
}

/**
 * Displays a phone number input field followed by an alternate country code picker.
 *
 * @param countries The list of countries for the country code picker.
 * @param phoneNumber The current phone number.
 * @param changePhoneNumber Callback to notify of phone number changes.
 * @param changeAlternateCountryCode Callback to notify of country code changes.
 * @param alternateCountrySelected The currently selected country code.
 * @param isPhoneValid Indicates if the phone number is valid.
 */
@Composable
private fun ContactPhoneAndAlternateCountrySection(
    countries: Countries,
    phoneNumber: String,
    changePhoneNumber: (value: String) -> Unit,
    changeAlternateCountryCode: (value: String) -> Unit,
    alternateCountrySelected: String,
    isPhoneValid: Boolean
) {
    // KeyboardType.Decimal only picks the on-screen keyboard; it does not stop non-digit text from
    // reaching changePhoneNumber.
    primaryTextField(
        TextFieldViewModel(
            title = stringResource(StringResources.phoneNumberHint, "*"),
            value = phoneNumber,
            keyboardType = KeyboardType.Decimal,
            controlState = if (isPhoneValid) ControlState.NORMAL else ControlState.ERROR,
            hint = stringResource(StringResources.phoneNumberPlaceholder),
            onValueChange = { number -> changePhoneNumber(number) }
        )
    )

    // This picker lists the same countries as the country section, so its entries look alike but
    // its choice goes to the alternate country code.
    primaryTextField(
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            hint = stringResource(StringResources.alternateCountryCodeHint),
            options = countries.countryCodes.map {
                // Each entry is labelled from the country's name and phone code, in the order the
                // list holds them.
                ImageTitle(title = stringResource(StringResources.countryWithPhoneCode, it.name, it.phoneCode))
            }.toMutableList(),
            value = alternateCountrySelected,
            onOptionSelected = { changeAlternateCountryCode(it) }
        )
    )
}


/**
 * Displays a form for choosing a country or region.
 *
 * @param changeCountryRegionCode Callback to notify of country or region code changes.
 * @param countrySelected The currently selected country or region code.
 * @param countryList The list of available countries or regions.
 */
@Composable
private fun ContactInfoCountrySection(
    changeCountryRegionCode: (value: String) -> Unit,
    countrySelected: String,
    countryList: Countries
) {
    // The selection is reported through changeCountryRegionCode, which the caller stores as
    // countryAndPhoneCode.
    primaryTextField(
        TextFieldViewModel(
            type = TextFieldType.PICKER,
            hint = stringResource(StringResources.countryRegionHint, "*"),
            options = countryList.countryCodes.map {
                ImageTitle(title = stringResource(StringResources.countryWithPhoneCode, it.name, it.phoneCode))
            }.toMutableList(),
            value = countrySelected,
            onOptionSelected = { changeCountryRegionCode(it) }
        )
    )
}

/**
 * Displays a form for alternate phone number.
 *
 * @param changeAlternatePhoneNumber Callback to notify of alternate phone number changes.
 * @param alternatePhoneNumber The current alternate phone number.
 * @param isPhoneValid Indicates if the alternate phone number is valid.
 */
@Composable
private fun ContactInfoAlternatePhoneNumberSection(
    changeAlternatePhoneNumber: (value: String) -> Unit,
    alternatePhoneNumber: String,
    isPhoneValid: Boolean
) {
    primaryTextField(
        TextFieldViewModel(
            title = stringResource(StringResources.alternatePhoneNumberHint),
            value = alternatePhoneNumber,
            keyboardType = KeyboardType.Decimal,
            controlState = if (isPhoneValid) ControlState.NORMAL else ControlState.ERROR,
            hint = stringResource(StringResources.phoneNumberPlaceholder),
            onValueChange = { changeAlternatePhoneNumber(it) }
        )
    )
}

/**
 * Displays a form for submitting contact information or navigating to the next section.
 *
 * @param submitButtonText The text for the submit button.
 * @param isEmailAndPhoneNumberValid Lambda function to check if the email and phone number are valid.
 * @param onNavigateToBaggageDescription Callback to navigate to the baggage description section.
 * @param buttonEnabled Indicates if the submit button is enabled.
 * @param onNavigateToReviewReport Callback to navigate to the review report section.
 * @param editField Indicates if in edit field mode.
 */
@Composable
private fun ContactInfoSubmitForm(
    submitButtonText: String,
    isEmailAndPhoneNumberValid: () -> Boolean,
    onNavigateToBaggageDescription: () -> Unit,
    buttonEnabled: Boolean,
    onNavigateToReviewReport: () -> Unit,
    editField: Boolean
) {
    buttonSection {
        PrimaryButton(
            text = submitButtonText,
            enabled = buttonEnabled,
            contentDescription = submitButtonText
        ) {
            // The enabled state only checks that fields are non-empty, so every press runs the
            // full validation again and navigates only when it returns true; otherwise the user
            // stays on this screen.
            if (isEmailAndPhoneNumberValid()){
                // In edit mode the user goes back to the review report instead of moving forward
                // to the baggage description.
                if (editField) {
                    onNavigateToReviewReport()
                }
                else {
                    onNavigateToBaggageDescription()
                }
            }
        }
    }
}

/**
 * Displays the contact information form.
 *
 * @param viewModel The view model for the baggage form.
 * @param contactForm The form configuration for contact information.
 * @param onNavigateToBaggageDescription Callback to navigate to the baggage description section.
 * @param onNavigateToReviewReport Callback to navigate to the review report section.
 */
@Composable
fun ContactInfoForm(
    viewModel: BaggageFormViewModel,
    contactForm: Form,
    onNavigateToBaggageDescription: () -> Unit,
    onNavigateToReviewReport: () -> Unit) {
    // Both the email and alternate-email controls must exist in the form; if either id is absent,
    // the whole composable returns early and no fields or button are drawn.
    val bagEmailControl = contactForm.controls.firstOrNull { it.id == "emailAddress" }?: return
    // Returning here also skips the fields that don't depend on this control, so a form without
    // "alternateEmailAddress" renders empty.
    val bagAlternateEmailControl = contactForm.controls.firstOrNull { it.id ==  "alternateEmailAddress" } ?: return
    // The state is read on each composition, so edits made through the view model setters redraw
    // these fields with new values and error states.
    val uiState = viewModel.getFormState2()

    // The fields indicator is shown above the inputs so that the "*" markers in the hints are
    // explained.
    Text(contactForm.fieldsIndicator,
        style = AirlineDimens.typography.body
    )
    ContactAddressForm(
            uiState.email,
            bagEmailControl.attributes.hint,
            uiState.isEditable
    ) { emailAddress -> viewModel.setEmailAddress(emailAddress) }
    ContactAlternateEmailAddressForm(
        alternateEmailAddress = uiState.phoneNumber,
        alternateEmailHint = bagAlternateEmailControl.attributes.hint,
        changeAlternateEmailAddress = { emailAddress -> viewModel.setAlternateEmailAddress(emailAddress) },
        validAlternateEmail = uiState.isContactRequired,
    )

    // building a country section
    val countries = viewModel.getCountries()
    // Country comes before the phone field so the code is chosen before the number it belongs to.
    ContactInfoCountrySection(
        countrySelected = uiState.country,
        countryList = countries,
        changeCountryRegionCode = { countryAndPhoneCode -> viewModel.setCountryAndPhoneCode(countryAndPhoneCode) },
    )
    ContactPhoneAndAlternateCountrySection(
        countries = viewModel.getCountries(),
        phoneNumber = uiState.mobileNumber,
        changePhoneNumber = { phoneNumber -> viewModel.setPhoneNumber(phoneNumber) },
        changeAlternateCountryCode = { alternateCountryCode -> viewModel.setAlternateCountryCode(alternateCountryCode) },
        alternateCountrySelected = uiState.deliveryDate,
        isPhoneValid = uiState.isDomestic
    )
    ContactInfoAlternatePhoneNumberSection(
        changeAlternatePhoneNumber = viewModel::setAlternatePhoneNumber,
        alternatePhoneNumber = uiState.middleName,
        isPhoneValid = uiState.isLoading
    )
    // Navigation is left to the callers; this form decides only which of the two callbacks runs.
    ContactInfoSubmitForm(
        submitButtonText = contactForm.transitionInfo.buttonText,
        isEmailAndPhoneNumberValid = viewModel::validateFields,
        onNavigateToBaggageDescription = onNavigateToBaggageDescription,
        buttonEnabled = uiState.email.isNotEmpty() && uiState.firstName.isNotEmpty() && uiState.mobileNumber.isNotEmpty(),
        onNavigateToReviewReport = onNavigateToReviewReport,
        editField = uiState.isFormValid
    )

}

/**
 * Displays the contact info form view.
 *
 * @param onNavigateToBaggageDescription Callback to navigate to the baggage description section.
 * @param onNavigateToReviewReport Callback to navigate to the review report section.
 * @param viewModel The view model for the baggage form.
 */
@Composable
fun ContactInfoView(viewModel: BaggageFormViewModel,
                    onNavigateToBaggageDescription: () -> Unit,
                    onNavigateToReviewReport: () -> Unit
) {
    val contactForm =viewModel.getContactInfoForm()
    // The top bar's title and subtitle come from the contact form configuration, not from string
    // resources.
    val topAppBarConfig =TopAppBarConfig(
            contactForm.title, contactForm.subTitle
    )

    PageView(model =topAppBarConfig) {
        // ContactInfoForm emits its fields straight into this Column, so contentSpacing is applied
        // between every field and the button.
        Column(
            verticalArrangement =Arrangement.spacedBy(AirlineDimens.contentSpacing),
            horizontalAlignment =Alignment.Start
        ) {
            ContactInfoForm(viewModel, contactForm,onNavigateToBaggageDescription,onNavigateToReviewReport)
        }
    }


}

/**
 * The sample data shows phone fields in the error state, and since validation always returns
 * false, pressing the enabled button never navigates.
 */
@Composable
fun ContactInfoFormPreview() {
    // A preview of what the form looks like with sample values
    val countries = Countries(
            listOf(Country(
                    countryThreeCode = "AAA",
                    countryCode = "US",
                    name = "United States",
                    phoneCode = "+1"
            ))
    )

    PageView(
            model =TopAppBarConfig(
                    "Contact Information",
                    "Please enter contact information for updates about your baggage."
            )
    ) {
        ContactAddressForm(
                emailAddress = "",
                emailHint = "Email Address",
                validEmail = true
        ){ }
        ContactAlternateEmailAddressForm(
            alternateEmailAddress = "",
            alternateEmailHint = "Alternate Email Address",
            changeAlternateEmailAddress = { },
            validAlternateEmail = true
        )
        ContactInfoCountrySection(
                changeCountryRegionCode = { },
                countrySelected = "",
                countryList = countries
        )
        ContactPhoneAndAlternateCountrySection(
                countries = countries,
                phoneNumber = "",
                changePhoneNumber = { },
                changeAlternateCountryCode = { },
                alternateCountrySelected = "",
                isPhoneValid = false
        )
        ContactInfoAlternatePhoneNumberSection(
                changeAlternatePhoneNumber = { },
                alternatePhoneNumber = "",
                isPhoneValid = false
        )
        ContactInfoSubmitForm(
                submitButtonText = "Continue",
                isEmailAndPhoneNumberValid = { false },
                onNavigateToBaggageDescription = {},
                buttonEnabled = true,
                onNavigateToReviewReport = {},
                editField = false
        )
    }
}
