/*
 * Builds the phone-number step of MFA setup: a title, a country-code picker, a phone-number field
 * and a send button. MFAAddPhoneNumberView holds no state of its own and reads and writes
 * MutableState objects passed in by its caller, so the caller owns the entered values, the error
 * text and the field's control state. MFAAddPhoneNumberViewScreen supplies those states from a
 * state holder and the countries from MfaProfileViewModel, and it wraps the button callback so
 * that validation runs before the outer handler. The preview composable feeds two sample countries
 * and new empty states into the same view.
 */
package com.cynorix.mobile.android.authentication.view.composables

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import com.cynorix.mobile.android.authentication.stateholder.rememberMFAEditPhoneNumberStateHolder
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.authentication.viewmodel.MfaProfileViewModel
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import resources.R

/**
 * Edits go straight back into phoneNumber and countryCode. phoneNumberError and
 * phoneNumberTextFieldState are only read here, so the caller has to set them for an error to
 * appear. phoneNumberError must always hold a real string resource id, because it is passed to
 * stringResource even when there is no error.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun MFAAddPhoneNumberView(
    countryList: List<Country>,
    phoneNumber: MutableState<String>,
    countryCode: MutableState<String>,
    phoneNumberError: MutableState<Int>,
    phoneNumberTextFieldState: MutableState<ControlState>,
    onSendVerificationClick: (countryCode: String, phoneNumber: String) -> Unit
) {
    // Needed because buildCountryPhoneLabel takes a Context to build each option's label.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.mediumLargePadding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The first group holds only the screen title. The outer column's larger spacing separates
        // it from the inputs and the button.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.profile_setup_title),
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = AirlineDimens.fonts.titleStyle
            )
        }
        // The picker and the phone field sit in one group with tighter spacing than the outer
        // column.
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Country code picker, one option per country
            primaryTextField(
                textFieldViewModel = TextFieldViewModel(
                    controlState = ControlState.NORMAL,
                    type = TextFieldType.PICKER,
                    value = countryCode.value,
                    options = countryList.map {
                        // Each option's title is the country's phone code label. The
                        // picked value is stored in countryCode as given and later passed to the
                        // click handler unchanged.
                        ImageTitle(
                            title = MFAEnrollmentViewModel.buildCountryPhoneLabel(
                                context,
                                it
                            )
                        )
                    }.toMutableList(),
                    hint = stringResource(R.string.country_code_title),
                    onOptionSelected = { countryCode.value = it }
                )
            )
            // Each keystroke replaces phoneNumber.value with no filtering or formatting. The
            // border state and error text come from caller state, so the field shows whatever they
            // currently hold.
            primaryTextField(
                textFieldViewModel = TextFieldViewModel(
                    keyboardType = KeyboardType.Phone,
                    value = phoneNumber.value,
                    hint = stringResource(R.string.phone_number_hint),
                    onValueChange = { phoneNumber.value = it },
                    controlState = phoneNumberTextFieldState.value,
                    errorMessage = stringResource(id = phoneNumberError.value)
                )
            )
        }
        // The button sends the current values of both states as they are, with no check here. Any
        // validation is up to the onSendVerificationClick the caller passes in.
        buttonSection {
            PrimaryButton(
                text = stringResource(id = R.string.send_verification_text_button_title),
                contentDescription = stringResource(id = R.string.send_verification_text_button_title),
                onClick = {
                    onSendVerificationClick(countryCode.value, phoneNumber.value)
                }
            )
        }
    }
}

/**
 * Renders the view with fixed data and a no-op click handler, so pressing the button does nothing.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun MFAAddPhoneNumberViewPreview() {
    // Two sample countries, so the picker shows exactly two options.
    val countryList = listOf(
        Country(
            countryThreeCode = "USA",
            countryCode = "US",
            name = "United States",
            phoneCode = "1"
        ),
        Country(
            countryThreeCode = "IND",
            countryCode = "IN",
            name = "India",
            phoneCode = "91"
        ),
    )
    PageView {
        // These are created inside PageView without remember, so recomposing this block starts
        // them from empty again. The SuppressLint on the function silences the lint check for
        // this.
        val countryCode = mutableStateOf("")
        val phoneNumber = mutableStateOf("")
        // Set to the hint string only because the view needs a valid resource id for errorMessage.
        val phoneNumberError = mutableStateOf(R.string.phone_number_hint)
        val phoneNumberTextFieldState = mutableStateOf(ControlState.NORMAL)
        MFAAddPhoneNumberView(
            countryList = countryList,
            phoneNumber = phoneNumber,
            countryCode = countryCode,
            phoneNumberError = phoneNumberError,
            phoneNumberTextFieldState = phoneNumberTextFieldState,
            onSendVerificationClick = { _, _ -> },
        )
    }
}

/**
 * The picker options come from viewModel.countryList, but validation is given viewModel.countries.
 * These are separate properties of the same view model.
 */
@Composable
fun MFAAddPhoneNumberViewScreen(viewModel: MfaProfileViewModel, onSendVerificationClick: (countryCode: String, phoneNumber: String) -> Unit) {
    val context = LocalContext.current
    // One holder provides all four field states and also runs validatePhoneNumber, so the value
    // the user types is the same one that gets checked.
    val phoneNumberViewModel = rememberMFAEditPhoneNumberStateHolder()
    MFAAddPhoneNumberView(
        countryList = viewModel.countryList,
        phoneNumber = phoneNumberViewModel.phoneNumber,
        countryCode = phoneNumberViewModel.countryCode,
        phoneNumberError = phoneNumberViewModel.phoneNumberError,
        phoneNumberTextFieldState = phoneNumberViewModel.phoneNumberTextFieldState,
        onSendVerificationClick = { countryCode: String, phoneNumber: String ->
            // Only continue when the entered number passes validation
            if (phoneNumberViewModel.validatePhoneNumber(context, viewModel.countries, countryCode, phoneNumber)) {
                // Forwards the same countryCode and phoneNumber the view passed up, unchanged.
                onSendVerificationClick(countryCode, phoneNumber)
            }
        }
    )
}
