/*
 * Builds an add/edit phone number form in Jetpack Compose and validates it when Save is tapped.
 * Each field helper creates a TextFieldViewModel bound to a piece of PhoneNumberFormViewModel
 * state, renders it (device type and area code only when their feature checks pass) and returns
 * it, so AddEditPhoneNumberView can hand all five to the button section. During composition those
 * helpers also write the isDeviceTypeRequired and isAreaCodeRequired flags, which the is...Valid
 * functions read later inside the Save click handler. On Save every validator runs and sets error
 * text on its own field, and the phone number is added or updated only when all of them pass.
 */
package com.cynorix.mobile.android.profile.composables

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.cynorix.mobile.android.DeltaApplication
import com.cynorix.mobile.android.ResourceIds
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.profile.ProfileTracker
import com.cynorix.mobile.android.profile.viewmodel.PhoneNumberFormViewModel
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens

/**
 * The tracker is optional; with null, as in the preview, every tracking call below is skipped by
 * the safe calls.
 */
@Composable
fun AddEditPhoneNumberView(addEditPhoneNumberViewModel: PhoneNumberFormViewModel, omniture: ProfileTracker? = null) {
    PageView {
        // Read once here and passed to the area code and phone number fields so their Done IME
        // action can clear focus.
        val focusManager = LocalFocusManager.current

        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start,
        ) {
            // Each helper renders its own field into this Column, so this call order is the
            // on-screen order; a disabled device type or area code field leaves no gap but still
            // yields a model.
            val deviceTypeTextField = deviceTypeTextField(addEditPhoneNumberViewModel)
            val locationTextField = locationTextField(addEditPhoneNumberViewModel)
            val countryRegionCodeTextField = countryRegionCodeTextField(addEditPhoneNumberViewModel)
            val areaCodeTextField = areaCodeTextField(addEditPhoneNumberViewModel, focusManager)
            val phoneNumberTextField = phoneNumberTextField(addEditPhoneNumberViewModel, focusManager)

            // The button section gets the models from this composition, so validation sees the
            // values bound at the last recomposition.
            buttonSection {
                AddEditButtonPhone(
                    deviceTypeTextField,
                    locationTextField,
                    countryRegionCodeTextField,
                    areaCodeTextField,
                    phoneNumberTextField,
                    addEditPhoneNumberViewModel,
                    omniture
                )
            }
        }
    }
}

/**
 * requiredFailed holds true when the field passes. It is also true when the field is not required
 * because deviceTypeTextField found the feature disabled, so a hidden field never blocks saving.
 */
private fun isDeviceTypeValid(
    addEditPhoneNumberViewModel: PhoneNumberFormViewModel, deviceTypeTextFieldViewModel: TextFieldViewModel
): Boolean {
    val requiredFailed =
        if (addEditPhoneNumberViewModel.isDeviceTypeRequired.value) deviceTypeTextFieldViewModel.validate() else true

    // Only a failing check sets text here; a passing field gets no call.
    if (!requiredFailed) deviceTypeTextFieldViewModel.setErrorText(
        DeltaApplication.getAppContext().getString(ResourceIds.device_type_phone_required),
    )

    return requiredFailed
}

/**
 * Location has no required flag and is always validated. The returned value comes from a second
 * validate() call made after any error text is set.
 */
private fun isLocationValid(locationTextFieldViewModel: TextFieldViewModel): Boolean {
    if (!locationTextFieldViewModel.validate()) {
        locationTextFieldViewModel.setErrorText(
            DeltaApplication.getAppContext().getString(ResourceIds.temp_location_required),
        )
    }

    return locationTextFieldViewModel.validate()
}

/**
 * Same pattern as isLocationValid: validate() decides the message, and a second validate() call is
 * returned.
 */
private fun isCountryRegionCodeValid(countryRegionCodeTextFieldViewModel: TextFieldViewModel): Boolean {
    if (!countryRegionCodeTextFieldViewModel.validate()) {
        countryRegionCodeTextFieldViewModel.setErrorText(
            DeltaApplication.getAppContext().getString(ResourceIds.country_phone_required),
        )
    }

    return countryRegionCodeTextFieldViewModel.validate()
}

/**
 * When the area code is not required, requiredFailed stays false and lengthFailed keeps its
 * default of true, so the field passes without any check. Otherwise the result is validate(). A
 * missing value takes precedence over a format problem, so only one message is ever set.
 */
private fun isAreaCodeValid(
    addEditPhoneNumberViewModel: PhoneNumberFormViewModel, areaCodeTextFieldViewModel: TextFieldViewModel
): Boolean {
    var requiredFailed: Boolean = false
    if (addEditPhoneNumberViewModel.isAreaCodeRequired.value) requiredFailed =
        !areaCodeTextFieldViewModel.validateRequired()
    var lengthFailed: Boolean = true
    if (addEditPhoneNumberViewModel.isAreaCodeRequired.value) lengthFailed = areaCodeTextFieldViewModel.validate()

    when {
        requiredFailed -> areaCodeTextFieldViewModel.setErrorText(
            DeltaApplication.getAppContext()
                .getString(ResourceIds.area_code_required),
        )

        // Reached only when the required check passed but validate() failed. A digits-only value
        // such as "123456" gets the max-chars message, while "12a" gets the invalid message.
        !lengthFailed -> when {
            TextUtils.isDigitsOnly(addEditPhoneNumberViewModel.areaCode.value) -> {
                areaCodeTextFieldViewModel.setErrorText(
                    DeltaApplication.getAppContext().getString(ResourceIds.area_code_max_chars),
                )
            }

            else -> areaCodeTextFieldViewModel.setErrorText(
                DeltaApplication.getAppContext().getString(ResourceIds.area_code_invalid),
            )
        }
    }

    return lengthFailed
}

/**
 * Phone number is always treated as required, with no flag. The required check only chooses the
 * message; the returned value is the validate() result.
 */
private fun isPhoneNumberValid(
    addEditPhoneNumberViewModel: PhoneNumberFormViewModel, phoneNumberTextFieldViewModel: TextFieldViewModel
): Boolean {
    val requiredFailed: Boolean = !phoneNumberTextFieldViewModel.validateRequired()
    val lengthFailed: Boolean = phoneNumberTextFieldViewModel.validate()
    when {
        requiredFailed -> phoneNumberTextFieldViewModel.setErrorText(
            DeltaApplication.getAppContext().getString(ResourceIds.phone_number_required),
        )

        // Any value containing a non-digit, such as "555-1234", skips the length checks and gets
        // the general validation message.
        !lengthFailed -> when {
            TextUtils.isDigitsOnly(addEditPhoneNumberViewModel.phoneNumber.value) -> {
                when {
                    // For a digits-only value that failed validate(), "12345" (length 5) gets the
                    // minimum message and "123456789012345" (length 15) gets the max message,
                    // matching the seven-to-fourteen range given to the field's regex.
                    addEditPhoneNumberViewModel.phoneNumber.value.length < "7".toInt() -> {
                        phoneNumberTextFieldViewModel.setErrorText(
                            DeltaApplication.getAppContext()
                                .getString(ResourceIds.phone_number_minimum_validation),
                        )
                    }

                    addEditPhoneNumberViewModel.phoneNumber.value.length > "14".toInt() -> {
                        phoneNumberTextFieldViewModel.setErrorText(
                            DeltaApplication.getAppContext()
                                .getString(ResourceIds.phone_number_max_chars),
                        )
                    }
                }
            }

            else -> phoneNumberTextFieldViewModel.setErrorText(
                DeltaApplication.getAppContext().getString(ResourceIds.phone_number_validation),
            )
        }
    }

    return lengthFailed
}

/**
 * Renders Save, Cancel and, for an existing entry, Delete, using the field models built by
 * AddEditPhoneNumberView.
 */
@Composable
private fun AddEditButtonPhone(
    deviceTypeTextField: TextFieldViewModel,
    locationTextField: TextFieldViewModel,
    countryRegionCodeTextField: TextFieldViewModel,
    areaCodeTextField: TextFieldViewModel,
    phoneNumberTextField: TextFieldViewModel,
    addEditPhoneNumberViewModel: PhoneNumberFormViewModel,
    omniture: ProfileTracker?,
    ) {
    // Captured during composition because the click lambdas below run outside it and cannot read
    // LocalContext themselves.
    val context = LocalContext.current
    PrimaryButton(
        stringResource(id = ResourceIds.save_button_text)
    ) {
        // All five validators run into separate vals before the combined check, so every invalid
        // field gets its error text. Chaining the calls with && would stop at the first failure
        // and leave later fields unmarked.
        val isDeviceTypeValid = isDeviceTypeValid(addEditPhoneNumberViewModel, deviceTypeTextField)
        val isAreaCodeValid = isAreaCodeValid(addEditPhoneNumberViewModel, areaCodeTextField)
        val isLocationValid = isLocationValid(locationTextField)
        val isCountryRegionCodeValid = isCountryRegionCodeValid(countryRegionCodeTextField)
        val isPhoneNumberValid = isPhoneNumberValid(addEditPhoneNumberViewModel, phoneNumberTextField)

        // If any field fails, a single general error dialog with an OK button and no listener is
        // shown on top of the per-field messages.
        if (isDeviceTypeValid && isLocationValid &&
            isCountryRegionCodeValid && isAreaCodeValid && isPhoneNumberValid
        ) {
            // Edit mode chooses between update and add. The save is tracked right after either
            // call, since no return value is read.
            if (addEditPhoneNumberViewModel.isEditMode()) addEditPhoneNumberViewModel.updatePhoneNumber()
            else addEditPhoneNumberViewModel.addPhoneNumber()

            omniture?.trackPhoneSaved()
        } else DialogHelper.showMessageDialog(
            context,
            context.getString(ResourceIds.confirm_modal_title),
            context.getString(ResourceIds.phone_data_error_text),
            ResourceIds.ok_button_text,
            null
        )
    }

    // The cast requires the composition's LocalContext to be an Activity; any other context type
    // makes it throw ClassCastException.
    SecondaryButton(
        text = stringResource(id = ResourceIds.cancel_button_text),
        onClick = {
            (context as Activity).finish()
        })

    // Delete is shown only when both conditions hold, so a new entry never offers it.
    if (addEditPhoneNumberViewModel.isCountryCodeEnabled() && addEditPhoneNumberViewModel.isEditMode()) {
        SecondaryButton(
            text = stringResource(id = ResourceIds.delete_button_text),
            onClick = {
                val title = context.getString(ResourceIds.delete_modal_title)
                val message = context.getString(ResourceIds.delete_modal_message)
                val deleteLableOk = context.getString(ResourceIds.delete_confirm_button_text)
                val deleteLabelCancel = context.getString(ResourceIds.delete_cancel_button_text)

                DialogHelper.createActionDialog(
                    context, title, message, deleteLableOk, deleteLabelCancel, true,
                    { _ ->
                        addEditPhoneNumberViewModel.removePhoneNumber()
                        // Tracked only after the user confirms and removePhoneNumber() has been
                        // called, whereas trackDeletePhoneModal below fires as soon as the dialog
                        // is shown.
                        omniture?.trackDeleteNotifPhoneAlert()
                    },
                    null
                ).show()

                omniture?.trackDeletePhoneModal()
            }
        )
    }
}

/**
 * Location picker backed by phoneTypeState: the shown value is read from it and a chosen option is
 * written back, which recomposes the field. It is always rendered, so isLocationValid always
 * applies.
 */
@Composable
private fun locationTextField(addEditPhoneNumberViewModel: PhoneNumberFormViewModel): TextFieldViewModel {
    val label = stringResource(id = ResourceIds.phone_location_field_label)

    val locationTextField = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = addEditPhoneNumberViewModel.phoneTypeState.value,
        options = addEditPhoneNumberViewModel.locations.map { ImageTitle(title = it) }
            .toMutableList(),
        title = label,
        onOptionSelected = { selectedLocation: String ->
            addEditPhoneNumberViewModel.phoneTypeState.value = selectedLocation
        }
    )

    primaryTextField(locationTextField)
    return locationTextField
}

/**
 * Device type picker over deviceTypes, writing the chosen option to deviceType. Its model is
 * returned even when the field is hidden.
 */
@Composable
private fun deviceTypeTextField(addEditPhoneNumberViewModel: PhoneNumberFormViewModel): TextFieldViewModel {
    val label = stringResource(id = ResourceIds.phone_device_item_label)

    val deviceTypeTextField = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = addEditPhoneNumberViewModel.deviceType.value,
        options = addEditPhoneNumberViewModel.deviceTypes.map { ImageTitle(title = it) }
            .toMutableList(),
        title = label,
        onOptionSelected = { selectedDeviceType: String ->
            addEditPhoneNumberViewModel.deviceType.value = selectedDeviceType
        }
    )

    // This write runs on every composition, keeping isDeviceTypeRequired in step with
    // isDeviceTypeEnabled(). When the feature is off the field is not rendered and
    // isDeviceTypeValid skips it.
    if (addEditPhoneNumberViewModel.isDeviceTypeEnabled()) {
        addEditPhoneNumberViewModel.isDeviceTypeRequired.value = true
        primaryTextField(deviceTypeTextField)
    } else {
        addEditPhoneNumberViewModel.isDeviceTypeRequired.value = false
    }
    return deviceTypeTextField
}

/**
 * Picker over countryCodes. Selecting an option clears isCountryRegionCodeRequired and stores the
 * choice in countryRegionCode; the field is always rendered and validated.
 */
@Composable
private fun countryRegionCodeTextField(addEditPhoneNumberViewModel: PhoneNumberFormViewModel): TextFieldViewModel {
    val label = stringResource(id = ResourceIds.phone_country_region_code_item_label)

    val countryRegionCodeTextField = TextFieldViewModel(
        type = TextFieldType.PICKER,
        value = addEditPhoneNumberViewModel.countryRegionCode.value,
        options = addEditPhoneNumberViewModel.countryCodes.map { ImageTitle(title = it) }
            .toMutableList(),
        title = label,
        onOptionSelected = { selectedCountryRegionCode: String ->
            addEditPhoneNumberViewModel.isCountryRegionCodeRequired.value = false
            addEditPhoneNumberViewModel.countryRegionCode.value = selectedCountryRegionCode
        }
    )

    primaryTextField(countryRegionCodeTextField)
    return countryRegionCodeTextField
}

/**
 * Typed text goes straight into areaCode. Because a new model is built on each composition, its
 * value is re-read from that state rather than kept in this object.
 */
@Composable
private fun areaCodeTextField(
    addEditPhoneNumberViewModel: PhoneNumberFormViewModel, focusManager: FocusManager
): TextFieldViewModel {
    val label = stringResource(id = ResourceIds.phone_area_code_dropdown_label)

    // One to five digits
    val areaCodeTextField = TextFieldViewModel(
        value = addEditPhoneNumberViewModel.areaCode.value,
        keyboardType = KeyboardType.Phone,
        title = label,
        regex = "^[0-9]{1,5}+$",
        onImeActionDone = { focusManager.clearFocus() },
        onValueChange = { selectedAreaCode: String ->
            addEditPhoneNumberViewModel.areaCode.value = selectedAreaCode
        }
    )

    // The field is rendered and required only when isExtensionEnabled() is true. Otherwise
    // isAreaCodeRequired is false and isAreaCodeValid passes the field without checking it.
    if (addEditPhoneNumberViewModel.isExtensionEnabled()) {
        addEditPhoneNumberViewModel.isAreaCodeRequired.value = true
        primaryTextField(areaCodeTextField)
    } else {
        addEditPhoneNumberViewModel.isAreaCodeRequired.value = false
    }

    return areaCodeTextField
}


/**
 * Renders the whole screen with a form model from ProfileViewModelPreviewProvider and no tracker.
 */
@Composable
private fun AddEditPhoneNumberPreview(
    @PreviewParameter(ProfileViewModelPreviewProvider::class) viewModelTest: PhoneNumberFormViewModel
) {
    AddEditPhoneNumberView(viewModelTest)
}

/**
 * Always rendered and always checked by isPhoneNumberValid. Typed text goes to phoneNumber, and
 * Done clears focus just like the area code field.
 */
@Composable
private fun phoneNumberTextField(
    addEditPhoneNumberViewModel: PhoneNumberFormViewModel, focusManager: FocusManager
): TextFieldViewModel {
    val label = stringResource(id = ResourceIds.phone_number_field_label)

    // Seven to fourteen digits
    val phoneNumberTextField = TextFieldViewModel(
        value = addEditPhoneNumberViewModel.phoneNumber.value,
        keyboardType = KeyboardType.Phone,
        title = label,
        regex = "^[0-9]{7,14}+$",
        onImeActionDone = { focusManager.clearFocus() },
        onValueChange = { selectedPhoneNumber: String ->
            addEditPhoneNumberViewModel.phoneNumber.value = selectedPhoneNumber
        }
    )

    primaryTextField(phoneNumberTextField)
    return phoneNumberTextField
}
