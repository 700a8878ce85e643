/*
 * Holds the observable state of a phone number edit form and checks a number against a chosen
 * country. validatePhoneNumber writes its verdict into the shared error and field-state values,
 * which a Compose screen can read. The companion saver flattens all four states into a map so the
 * holder can be rebuilt after recreation.
 */
package com.cynorix.mobile.android.authentication.stateholder

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.mapSaver

import com.cynorix.mobile.android.authentication.viewmodel.MFAEnrollmentViewModel
import com.cynorix.mobile.android.core.commons.model.Countries
import com.cynorix.mobile.library.compose.definitions.controls.ControlState

import resources.StringRes2

class MFAEditPhoneNumberStateHolder(
    val phoneNumber: MutableState<String>,
    countryCode: MutableState<String>,
    val phoneNumberError: MutableState<Int>,
    val phoneNumberTextFieldState: MutableState<ControlState>
) {

    /**
     * The setter is private, so callers can change the held value but cannot swap in another
     * MutableState.
     */
    var countryCode = countryCode
        private set

    /**
     * Validates the phoneNumber argument, not the held phoneNumber state, and returns the result
     * while also updating the error and field states.
     */
    fun validatePhoneNumber(
        context: Context,
        countries: Countries,
        country: String,
        phoneNumber: String
    ): Boolean {
        var isValid = false
        // An empty number fails at once with the enter_phone_number message, before any country
        // lookup.
        if (phoneNumber.isEmpty()) {
            phoneNumberError.value = StringRes2.enter_phone_number
            phoneNumberTextFieldState.value = ControlState.ERROR
            return false
        }
        // Finds the country whose built label equals the given country string; when no label
        // matches, isValid stays false and the number is reported as invalid.
        countries.countryCodes.find { countryCode ->
            countryCode.run {
                val countryItem = MFAEnrollmentViewModel.buildCountryPhoneLabel(
                    context,
                    countryCode
                )
                countryItem == country
            }
        }?.let {
            // The full number including the country code must be 5 to 20 characters long.
            isValid = it.phoneCode.length + phoneNumber.length <= 20 &&
                    phoneNumber.length + it.phoneCode.length >= 5
        }
        // Example: phone code "+1" (2 characters) with a 10-digit number gives 12, which passes;
        // with a 19-digit number it gives 21 and fails. On success only the field state is reset,
        // and the error value keeps whatever it held before.
        if (!isValid) {
            phoneNumberError.value = StringRes2.invalid_phone_number
            phoneNumberTextFieldState.value = ControlState.ERROR
        } else {
            phoneNumberTextFieldState.value = ControlState.NORMAL
        }
        return isValid
    }

    companion object {
        /**
         * Saves the four values under fixed keys; restore casts each one back to its type and
         * wraps it in a fresh MutableState.
         */
        val saver: Saver<MFAEditPhoneNumberStateHolder, *> = mapSaver(
            save = {
                mapOf(
                    "phone_number" to it.phoneNumber.value,
                    "country_code" to it.countryCode.value,
                    "phone_number_error" to it.phoneNumberError.value,
                    "phone_number_text_field_state" to it.phoneNumberTextFieldState.value
                )
            },
            restore = {
                MFAEditPhoneNumberStateHolder(
                    mutableStateOf(it["phone_number"] as String),
                    mutableStateOf(it["country_code"] as String),
                    mutableStateOf(it["phone_number_error"] as Int),
                    mutableStateOf(it["phone_number_text_field_state"] as ControlState)
                )
            }
        )
    }
}
