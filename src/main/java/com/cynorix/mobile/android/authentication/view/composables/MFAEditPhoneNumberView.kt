/*
 * Renders the phone-number edit step of multi-factor recovery: a country picker, a phone field and
 * a button that sends the chosen country code and number back out. The stateless view reads and
 * writes caller-owned MutableState values, so edits land directly in whoever supplied them. The
 * screen wrapper supplies those states from a remembered state holder and the country options from
 * the view model. On click, it passes the pair to the holder's validator before calling the outer
 * callback.
 */
package com.cynorix.mobile.android.authentication.view.composables

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Sms
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import com.cynorix.mobile.android.authentication.stateholder.rememberMFAEditPhoneNumberStateHolder
import com.cynorix.mobile.android.authentication.view.composables.components.MFARecoveryHeader
import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.core.commons.model.Country
import com.cynorix.mobile.library.compose.composables.elements.ImageTitle
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.TextFieldType
import com.cynorix.mobile.library.compose.composables.elements.TextFieldViewModel
import com.cynorix.mobile.library.compose.composables.elements.primaryTextField
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.composables.icons.IconItem
import com.cynorix.mobile.library.compose.definitions.controls.ControlState
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import strings.StringRes

/**
 * The view keeps no state of its own. Every displayed value comes from the passed states, and each
 * edit is written back into them, so the caller must keep those states alive across
 * recompositions. phoneNumberError carries a string resource id, with 0 meaning no error.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun MFAEditPhoneNumberView(
    countryList : List<Country>,
    phoneNumber : MutableState<String>,
    countryCode : MutableState<String>,
    phoneNumberError :  MutableState<Int>,
    phoneNumberTextFieldState: MutableState<ControlState>,
    onSendVerificationClick : (String, String) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MFARecoveryHeader(
            icon =  IconItem(imageVector = Icons.Filled.Sms
                , contentDescription = stringResource(id = StringRes.smsIconDescription)),
            title = stringResource(id = StringRes.editPhoneNumberTitle),
            description = stringResource(id = StringRes.editPhoneNumberDescription)) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = StringRes.countryLabel),
                    textAlign = TextAlign.Left,
                    style = AirlineDimens.fonts.textStyle,
                )

                // The list is rebuilt on every recomposition, in countryList order, with each
                // title built by buildCountryPhoneLabel. Reading LocalContext.current inside the
                // lambda compiles because map is inline, so the read stays in composable scope.
                val countriesDropDown = countryList.map {
                    val imageTitle = ImageTitle(title = MFAEnrollmentViewModel.buildCountryPhoneLabel(LocalContext.current, it))
                    imageTitle
                }.toMutableList()

                // The picker's control state is fixed at NORMAL, so it never shows an error look.
                // Whatever the picker hands to onOptionSelected becomes the new countryCode.value,
                // which is also what the picker displays next time.
                primaryTextField(
                    textFieldViewModel = TextFieldViewModel(
                        controlState = ControlState.NORMAL,
                        type = TextFieldType.PICKER,
                        value = countryCode.value,
                        options = countriesDropDown,
                        onOptionSelected = remember(countryCode) { { countryCode.value = it } }
                    )
                )
            }

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = StringRes.phoneNumberLabel),
                    textAlign = TextAlign.Left,
                    style = AirlineDimens.fonts.textStyle,
                )

                // Any nonzero phoneNumberError.value is resolved with stringResource, so it must
                // be a real string resource id or the lookup throws. For example, 0 gives an empty
                // errorMessage, while a valid id shows that text.
                primaryTextField(
                    textFieldViewModel = TextFieldViewModel(
                        controlState = phoneNumberTextFieldState.value,
                        keyboardType = KeyboardType.Phone,
                        value = phoneNumber.value,
                        helperText = stringResource(id = StringRes.phoneNumberDescription),
                        errorMessage = if (phoneNumberError.value != 0) stringResource(id = phoneNumberError.value) else "",
                        onValueChange = remember(phoneNumber) { { phoneNumber.value = it } }
                    )
                )
            }
        }

        buttonSection {
            // The remembered lambda reads .value only when clicked, so it sends the current
            // entries rather than those present at composition. For example, picking a country and
            // typing 5551234 sends (countryCode.value, "5551234").
            PrimaryButton(
                text = stringResource(id = StringRes.sendVerificationCode),
                contentDescription = stringResource(id = StringRes.sendVerificationCode),
                onClick = remember(onSendVerificationClick, countryCode, phoneNumber) {
                    { onSendVerificationClick(countryCode.value, phoneNumber.value) }
                }
            )
        }
    }
}

/**
 * The states here are created without remember, so each recomposition resets them to empty, 0 and
 * NORMAL. The lint suppression covers exactly that pattern. The callback ignores both arguments.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun MFAEditPhoneNumberViewPreview() {
    val countries = listOf(
        Country("USA", "US", "United States", "+1"),
        Country("IND", "IN", "India", "+91")
    )
    PageView {
        MFAEditPhoneNumberView(
            countries,
            mutableStateOf(""),
            mutableStateOf(""),
            mutableStateOf(0),
            mutableStateOf(ControlState.NORMAL)
        ) { _, _ -> }
    }
}

/**
 * Connects the stateless view to a remembered state holder and the view model, and puts validation
 * in front of the caller's callback.
 */
@Composable
fun MFAEditPhoneNumberViewScreen(
    onSendVerificationClick : (String, String) -> Unit,
    viewModel: MFAEnrollmentViewModel
) {
    // The context is captured during composition because the click lambda runs outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    val stateHolder = rememberMFAEditPhoneNumberStateHolder()
    // The picker options come from viewModel.countryList, while validation receives
    // viewModel.countries. These are two separate properties.
    MFAEditPhoneNumberView(
        viewModel.countryList,
        stateHolder.phoneNumber,
        stateHolder.countryCode,
        stateHolder.phoneNumberError,
        stateHolder.phoneNumberTextFieldState
    ) { countryCode, phoneNumber ->
        // Only continue when the number is valid for the selected country
        val isValidPhoneNumber = stateHolder.validatePhoneNumber(context, countries = viewModel.countries, country = countryCode,
            phoneNumber = phoneNumber)
        // If validation fails, nothing is forwarded, and the view shows whatever error id and
        // control state the holder's states then hold.
        if (isValidPhoneNumber) onSendVerificationClick(countryCode, phoneNumber)
    }
}
