package com.cynorix.mobile.android.triprequirement.composables

import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.unit.dp
import com.cynorix.mobile.android.R
import com.cynorix.mobile.android.core.domain.addressfields.response.AddressFieldLineValues
import com.cynorix.mobile.android.util.InputValidator
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryCheckbox
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

// Matches text enclosed in parentheses.
private val parenthesesPattern = Regex("\\((.*?)\\)")

private val ofacTag = "ofac"

/**
 * Returns nothing. Callers learn the outcome only through the control states and error flags this
 * writes.
 */
private fun validateFields(
    context: Context,
    dateOfBirthState: TextFieldViewModel,
    passportNumberTextState: TextFieldViewModel,
    confirmPassportNumberTextState: TextFieldViewModel,
    expirationDateState: TextFieldViewModel,
    citizenShipState: TextFieldViewModel,
    residenceCountyState: TextFieldViewModel,
    isAcceptTermsChecked: MutableState<Boolean>,
    acceptTermsControlState: MutableState<ControlState>,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>,
    residenceCountyStateOrProvince: TextFieldViewModel,
) {
    showValidationErrors(
        context,
        dateOfBirthState,
        passportNumberTextState,
        confirmPassportNumberTextState,
        expirationDateState,
        citizenShipState,
        residenceCountyState,
        isAcceptTermsChecked,
        acceptTermsControlState,
        selectedState,
        stateTextError,
        residenceCountyStateOrProvince,
    )
}

/**
 * Composable because the option titles and label come from stringResource, which resolves them in
 * the current locale. The chosen option's text is written into selectedLicense.
 */
@Composable
private fun getLicensesPickerModel(selectedLicense: MutableState<String>): TextFieldViewModel =
    TextFieldViewModel(
        type = TextFieldType.PICKER,
        options = mutableListOf(
            ImageTitle(title = stringResource(R.string.ofac_license_option_1)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_2)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_3)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_4)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_5)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_6)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_7)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_8)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_9)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_10)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_11)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_12)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_13)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_14)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_15)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_16)),
            ImageTitle(title = stringResource(R.string.ofac_license_option_17)),
        ),
        label = stringResource(R.string.ofac_license_picker_label),
        onOptionSelected = { option -> selectedLicense.value = option },
    )

// Resets every field to the normal state, then flags the ones that fail validation.
private fun showValidationErrors(
    context: Context,
    dateOfBirthState: TextFieldViewModel,
    passportNumberTextState: TextFieldViewModel,
    confirmPassportNumberTextState: TextFieldViewModel,
    expirationDateState: TextFieldViewModel,
    citizenShipState: TextFieldViewModel,
    residenceCountyState: TextFieldViewModel,
    isAcceptTermsChecked: MutableState<Boolean>,
    acceptTermsControlState: MutableState<ControlState>,
    selectedState: MutableState<AddressFieldLineValues>,
    stateTextError: MutableState<Boolean>,
    residenceCountyStateOrProvince: TextFieldViewModel,
) {
    // Clear every field's error first so a field fixed since the last attempt does not keep its
    // old error. Only fields that fail a check below are set back to ERROR.
    dateOfBirthState.controlState.value = ControlState.NORMAL
    passportNumberTextState.controlState.value = ControlState.NORMAL
    confirmPassportNumberTextState.controlState.value = ControlState.NORMAL
    expirationDateState.controlState.value = ControlState.NORMAL
    citizenShipState.controlState.value = ControlState.NORMAL
    residenceCountyState.controlState.value = ControlState.NORMAL
    residenceCountyStateOrProvince.controlState.value = ControlState.NORMAL
    // The terms error is only ever set here, never cleared. AcceptTermsLayout returns it to NORMAL
    // once the box is checked.
    if (!isAcceptTermsChecked.value) {
        acceptTermsControlState.value = ControlState.ERROR
    }
    if (dateOfBirthState.text.value != confirmPassportNumberTextState.text.value) {
        dateOfBirthState.controlState.value = ControlState.ERROR
        dateOfBirthState.updateErrorText(context.getString(R.string.ofac_birth_date_format_error))
    }
    if (!InputValidator.isValidEmail(confirmPassportNumberTextState.text.value)) {
        confirmPassportNumberTextState.controlState.value = ControlState.ERROR
        confirmPassportNumberTextState.updateErrorText(context.getString(R.string.ofac_passport_number_format_error))
    }
    // isBlank treats whitespace-only input the same as empty, so spaces alone still fail.
    if (passportNumberTextState.text.value.isBlank()) {
        passportNumberTextState.controlState.value = ControlState.ERROR
        passportNumberTextState.updateErrorText(context.getString(R.string.ofac_passport_entry_error))
    }
    if (expirationDateState.text.value.isBlank()) {
        expirationDateState.controlState.value = ControlState.ERROR
        expirationDateState.updateErrorText(context.getString(R.string.ofac_expiration_date_error))
    }
    if (citizenShipState.text.value.isBlank()) {
        citizenShipState.controlState.value = ControlState.ERROR
        citizenShipState.updateErrorText(context.getString(R.string.ofac_citizenship_error))
    }
    if (residenceCountyState.text.value.isBlank()) {
        residenceCountyState.controlState.value = ControlState.ERROR
        residenceCountyState.updateErrorText(context.getString(R.string.ofac_residence_country_error))
    }
    if (residenceCountyStateOrProvince.text.value.isBlank()) {
        residenceCountyStateOrProvince.controlState.value = ControlState.ERROR
        residenceCountyStateOrProvince.updateErrorText(context.getString(R.string.ofac_residence_state_error))
    }
    // This flag is both set and cleared on every call, so it always matches whether the selected
    // state value is currently blank.
    stateTextError.value = selectedState.value.value.isBlank()
}

@SuppressLint("UnrememberedMutableState")
@Composable
private fun AcceptTermsLayout(
    isAcceptTermsChecked: MutableState<Boolean>,
    acceptTermsControlState: MutableState<ControlState>,
) {
    // Read once so the visible error text and the spoken description stay the same string.
    val acceptTermsText = stringResource(R.string.ofac_accept_terms_alert)
    Column(
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
        horizontalAlignment = Alignment.Start
    ) {
        primaryCheckbox(
            checked = isAcceptTermsChecked,
            controlState = acceptTermsControlState,
        ) {
            textWithLink(modifier = Modifier.padding(0.dp), text = stringResource(R.string.ofac_terms_of_service_alert))
        }
        if (acceptTermsControlState.value == ControlState.ERROR) {
            Text(
                modifier = Modifier
                    .focusable()
                    .clearAndSetSemantics {
                        contentDescription = acceptTermsText
                        // Polite announces the message when it appears without interrupting speech
                        // already in progress.
                        liveRegion = LiveRegionMode.Polite
                    },
                text = acceptTermsText,
                color = AirlineDimens.colors.errorTextColor,
                style = AirlineDimens.fonts.bodySmall,
            )
        }
        // Checking the box while it shows an error switches the state back to NORMAL during
        // composition. That state change triggers another recomposition, which drops the error
        // Text above. This check sits after the error Text, so the message is still emitted in the
        // pass that detects the change and disappears on the next one.
        if (
            isAcceptTermsChecked.value &&
            acceptTermsControlState.value == ControlState.ERROR
        ) {
            acceptTermsControlState.value = ControlState.NORMAL
        }
        Text(
            text = stringResource(R.string.ofac_form_footer_text),
            style = AirlineDimens.fonts.bodySmall,
        )
    }
}
