/*
 * Builds the emergency contact edit screen in Compose. It shows four fields bound to the view
 * model's given name, surname, country and phone state, followed by Save and Cancel buttons. Each
 * field builder creates a TextFieldViewModel, draws it, and returns it so the button section can
 * validate it later. On Save, four validators set per-field errors; only if all pass does it build
 * a legacy request and a customer-id request wrapped for the facade, pass both with two flags to
 * updateEmergencyContact, and track the save. Otherwise it shows a dialog. Cancel finishes the
 * hosting Activity.
 */
package com.cynorix.mobile.android.profile.composables

import android.app.Activity
import android.content.Context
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
import com.cynorix.mobile.android.ResourceIds3
import com.cynorix.mobile.android.core.domain.profile.request.EmergencyContactRequest
import com.cynorix.mobile.android.core.domain.profile.request.LegacyEmergencyContactRequest
import com.cynorix.mobile.android.core.domain.profile.request.UpdateEmergencyContactInfoRequest
import com.cynorix.mobile.android.core.domain.profile.request.UpdateEmergencyContactRequest
import com.cynorix.mobile.android.basemodule.uikit.dialog.DialogHelper
import com.cynorix.mobile.android.profile.ProfileTracker
import com.cynorix.mobile.android.profile.viewmodel.EmergencyContactInfoViewModel
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.ButtonSection
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import designsystem.ColorResources
import toggles.FeatureFlagChecker

/**
 * Supplies the screen with a view model from EmergencyContactInfoPreviewProvider. The tracker
 * comes from the current context, and the flag checker from DeltaApplication.environmentsManager.
 * The Zulu flag, customer id and facade flag are all read from that view model.
 */
@Composable
fun EmergencyContactInfoViewMPreview(
    @PreviewParameter(EmergencyContactInfoPreviewProvider::class)
    viewModel: EmergencyContactInfoViewModel
) {
    val context = LocalContext.current
    val profileTracker = ProfileTracker(context)
    EmergencyContactInfoView(
        emergencyContactInfoViewModel = viewModel,
        omniture = profileTracker,
        isZuluEnabled = viewModel.isZuluEnabled,
        customerId = viewModel.customerId,
        togglesManager = FeatureFlagChecker(DeltaApplication.environmentsManager),
        isManageProfileFacadeRewriteEnabled = viewModel.isManageProfileFacadeRewriteEnabled
    )
}

@Composable
fun EmergencyContactInfoView(
    emergencyContactInfoViewModel: EmergencyContactInfoViewModel,
    omniture: ProfileTracker,
    isZuluEnabled: Boolean,
    customerId: String,
    togglesManager: FeatureFlagChecker,
    isManageProfileFacadeRewriteEnabled: Boolean
) {
    PageView(
        model = TopAppBarConfig(subtitle = stringResource(ResourceIds3.emergency_contact_title))
    ) {
        // The cast requires the screen to be hosted directly by an Activity, because any other
        // Context throws ClassCastException here. The button section later relies on the same
        // Activity to finish itself on Cancel.
        val context = LocalContext.current as Activity
        val manager = LocalFocusManager.current

        Column(
            verticalArrangement = Arrangement.Absolute.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.Start
        ) {
            // The builders are composables, so the order of these calls is the on-screen order:
            // first name, last name, country or region picker, phone. Each one returns the model
            // that the Save handler validates.
            val firstNameTextField =
                firstNameTextField(emergencyContactInfoViewModel, manager)
            val lastNameTextField = lastNameTextField(emergencyContactInfoViewModel, manager)

            val countryRegionCodeTextField =
                countryRegionCodeTextField(emergencyContactInfoViewModel)

            val phoneNumberTextField =
                phoneNumberEmergencyTextField(emergencyContactInfoViewModel, manager)

            EmergencyContactButtonSection(
                context,
                firstNameTextField,
                lastNameTextField,
                countryRegionCodeTextField,
                phoneNumberTextField,
                emergencyContactInfoViewModel,
                omniture,
                isZuluEnabled,
                customerId,
                togglesManager,
                isManageProfileFacadeRewriteEnabled
            )
        }
    }
}

@Composable
private fun EmergencyContactButtonSection(
    context: Context,
    firstNameTextField: TextFieldViewModel,
    lastNameTextField: TextFieldViewModel,
    countryRegionCodeTextField: TextFieldViewModel,
    phoneNumberTextField: TextFieldViewModel,
    emergencyContactInfoViewModel: EmergencyContactInfoViewModel,
    omniture: ProfileTracker,
    isZuluEnabled: Boolean,
    customerId: String,
    togglesManager: FeatureFlagChecker,
    isManageProfileFacadeRewriteEnabled: Boolean
) {
    ButtonSection {
        PrimaryButton(text = stringResource(id = ResourceIds3.global_save)) {
            // All four results are stored before they are combined. This way every validator runs
            // and marks its own field even when an earlier field already failed. Putting the calls
            // directly inside the && chain would short-circuit and leave later fields without
            // error text.
            val isFirstNameValid = validateFirstName(context, firstNameTextField, togglesManager)
            val isLastNameValid = validateLastName(context, lastNameTextField, togglesManager)
            val isCountryRegionCodeValid = validateCountryRegionCode(context, countryRegionCodeTextField)
            val isPhoneNumberValid = validatePhoneNumber(context, phoneNumberTextField)

            if (isFirstNameValid && isLastNameValid && isCountryRegionCodeValid && isPhoneNumberValid) {
                // The values are read from view model state at click time, not from the text field
                // models. The country display value is turned into a code through toCountryCode.
                val request = LegacyEmergencyContactRequest(
                        emergencyContactInfoViewModel.givenNameState.value,
                        emergencyContactInfoViewModel.surnameState.value,
                        emergencyContactInfoViewModel.phoneState.value,
                        emergencyContactInfoViewModel.toCountryCode(
                            emergencyContactInfoViewModel.countryState.value
                        )
                    )
                val zuluRequest = UpdateEmergencyContactInfoRequest(
                    customerId,
                    EmergencyContactRequest(
                        emergencyContactInfoViewModel.givenNameState.value,
                        emergencyContactInfoViewModel.surnameState.value,
                        emergencyContactInfoViewModel.phoneState.value,
                        emergencyContactInfoViewModel.toCountryCode(
                            emergencyContactInfoViewModel.countryState.value
                        )
                    )
                )
                val zuluFacadeRequest = UpdateEmergencyContactRequest(
                    zuluRequest
                )
                // Both request shapes are built on every save, and the two flags are handed over
                // with them. Choosing which one to send is left to updateEmergencyContact.
                emergencyContactInfoViewModel.updateEmergencyContact(
                    request,
                    isZuluEnabled,
                    zuluFacadeRequest,
                    isManageProfileFacadeRewriteEnabled
                )
                // The save is tracked right after the update is requested. Nothing here waits for
                // or checks the update's result.
                omniture.trackEmergencyContactSaved()
            } else {
                // The dialog shows one generic message. The field-specific messages were already
                // set on each model by the validators above.
                DialogHelper.showMessageDialog(
                    context,
                    context.getString(ResourceIds3.entry_error_title),
                    context.getString(ResourceIds3.emergency_contact_information),
                    ColorResources.dialog_accent,
                    null
                )
            }
        }

        // Cancel closes the Activity without saving. Edits made so far exist only in the view
        // model state.
        SecondaryButton(text = stringResource(id = ResourceIds3.global_cancel)) {
            (context as Activity).finish()
        }
    }
}

/**
 * The pattern requires a leading letter, then letters, apostrophes, dots, spaces or hyphens. For
 * example, "O'Neil" and "Mary-Ann" match, but "'Ann" and "J3" do not.
 */
@Composable
private fun firstNameTextField(
    emergencyContactInfoViewModel: EmergencyContactInfoViewModel,
    manager: FocusManager
): TextFieldViewModel =
    TextFieldViewModel(
        title = stringResource(id = ResourceIds3.emergency_contact_first_name),
        value = emergencyContactInfoViewModel.givenNameState.value,
        onImeActionDone = { manager.clearFocus() },
        onValueChange = { selectedFirstName ->
            emergencyContactInfoViewModel.givenNameState.value = selectedFirstName
        },
        regex = "^[A-Za-z]['A-Za-z. -]*$"
    ).apply {
        // apply draws the field during composition and then returns the same instance. The caller
        // therefore gets back the exact model that is on screen.
        primaryTextField(textFieldViewModel = this)
    }

@Composable
private fun lastNameTextField(
    emergencyContactInfoViewModel: EmergencyContactInfoViewModel,
    manager: FocusManager
): TextFieldViewModel =
    TextFieldViewModel(
        title = stringResource(id = ResourceIds3.emergency_contact_last_name),
        value = emergencyContactInfoViewModel.surnameState.value,
        onImeActionDone = { manager.clearFocus() },
        onValueChange = { selectedLastName ->
            emergencyContactInfoViewModel.surnameState.value = selectedLastName
        },
        regex = "^[A-Za-z]['A-Za-z. -]*$"
    ).apply {
        primaryTextField(textFieldViewModel = this)
    }

/**
 * The picker's options are rebuilt from getCountryList on each composition. A selection writes the
 * chosen title into countryState, and that title is what toCountryCode later converts. This field
 * has no regex.
 */
@Composable
private fun countryRegionCodeTextField(emergencyContactInfoViewModel: EmergencyContactInfoViewModel): TextFieldViewModel =
    TextFieldViewModel(
        title = stringResource(id = ResourceIds3.country_region_code),
        type = TextFieldType.PICKER,
        options = emergencyContactInfoViewModel.getCountryList().map { ImageTitle(title = it) }
            .toMutableList(),
        value = emergencyContactInfoViewModel.countryState.value,
        onOptionSelected = { selectedCountryRegionCode ->
            emergencyContactInfoViewModel.countryState.value = selectedCountryRegionCode
        }
    ).apply {
        primaryTextField(textFieldViewModel = this)
    }

/**
 * Accepts only 6 to 14 ASCII digits. For example, "123456" passes, while "12345" (five digits) and
 * "+15551234" fail.
 */
@Composable
private fun phoneNumberEmergencyTextField(
    emergencyContactInfoViewModel: EmergencyContactInfoViewModel,
    manager: FocusManager
): TextFieldViewModel =
    TextFieldViewModel(
        title = stringResource(id = ResourceIds3.emergency_contact_phone_number),
        keyboardType = KeyboardType.Phone,
        value = emergencyContactInfoViewModel.phoneState.value,
        onImeActionDone = { manager.clearFocus() },
        onValueChange = { selectedPhoneNumberEmergency ->
            emergencyContactInfoViewModel.phoneState.value = selectedPhoneNumberEmergency
        },
        regex = "^[0-9]{6,14}+$"
    ).apply {
        primaryTextField(textFieldViewModel = this)
    }

/**
 * validate() is called a second time for the return value. The error text is set only when the
 * first call fails.
 */
private fun validateCountryRegionCode(context: Context, model: TextFieldViewModel): Boolean {
    if (!model.validate()) {
        val errorMessage = context.getString(ResourceIds3.error_select_country_region_code)
        model.setErrorText(errorMessage)
    }
    return model.validate()
}

/**
 * The checks run in order: empty, then format via validate(), then a 15-character cap. The cap
 * applies only while the name_length_change flag is off. For example, a 16-letter name fails with
 * the flag off and passes with it on.
 */
private fun validateFirstName(
    context: Context,
    model: TextFieldViewModel,
    togglesManager: FeatureFlagChecker
): Boolean {
    // Emptiness is tested before format so that a blank field gets the "entry" message instead of
    // the format message. In that branch the return value is still whatever validate() reported.
    val isEmpty = model.isEmpty()
    var isValid = model.validate()
    if (isEmpty) {
        val errorMessage = context.getString(ResourceIds3.error_first_name_entry)
        model.setErrorText(errorMessage)
    } else if (!isValid) {
        val errorMessage = context.getString(ResourceIds3.error_first_name)
        model.setErrorText(errorMessage)
    } else if (!togglesManager.isFeatureEnabled("name_length_change") &&
        (model.textState.value as String).length > 15
    ) {
        // The error state is set by hand because validate() already passed and would not have
        // flagged a length problem.
        model.controlState.value = ControlState.ERROR
        val errorMessage = context.getString(ResourceIds3.error_first_name_length)
        model.setErrorText(errorMessage)
        isValid = false
    }

    return isValid
}

/**
 * Same order as the first name check, with a 2-character minimum that always applies. The
 * 20-character maximum applies only while name_length_change is off. For example, "L" fails the
 * minimum, while "Li" passes.
 */
private fun validateLastName(
    context: Context,
    model: TextFieldViewModel,
    togglesManager: FeatureFlagChecker
): Boolean {
    val isEmpty = model.isEmpty()
    var isValid = model.validate()
    if (isEmpty) {
        val errorMessage = context.getString(ResourceIds3.error_last_name_entry)
        model.setErrorText(errorMessage)
    } else if (!isValid) {
        val errorMessage = context.getString(ResourceIds3.error_last_name)
        model.setErrorText(errorMessage)
    } else if ((model.textState.value as String).length < 2) {
        model.controlState.value = ControlState.ERROR
        val errorMessage = context.getString(ResourceIds3.error_last_name_min_length)
        model.setErrorText(errorMessage)
        isValid = false
    } else if (!togglesManager.isFeatureEnabled("name_length_change")
        && (model.textState.value as String).length > 20
    ) {
        model.controlState.value = ControlState.ERROR
        val errorMessage = context.getString(ResourceIds3.error_last_name_max_length)
        model.setErrorText(errorMessage)
        isValid = false
    }

    return isValid
}

/**
 * The result is exactly validate()'s result. The branches below only choose which message to show.
 */
private fun validatePhoneNumber(
    context: Context,
    phoneNumberTextField: TextFieldViewModel
): Boolean {
    val isEmpty = phoneNumberTextField.isEmpty()
    val isValid = phoneNumberTextField.validate()
    if (isEmpty) {
        val errorMessage = context.getString(ResourceIds3.error_phone_number_entry)
        phoneNumberTextField.setErrorText(errorMessage)
    } else if (!isValid) {
        var errorMessage: String
        errorMessage =
            if (TextUtils.isDigitsOnly(phoneNumberTextField.textState.value)) {
                if ((phoneNumberTextField.textState.value as String).length > 14) {
                    context.getString(ResourceIds3.error_more_than_14_digits)
                } else {
                    context.getString(ResourceIds3.error_less_than_6_digits)
                }
            } else {
                context.getString(ResourceIds3.error_invalid_phone_number)
            }
        phoneNumberTextField.setErrorText(errorMessage)
    }
    return isValid
}
