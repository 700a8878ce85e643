package com.cynorix.mobile.android.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

/**
 * The SkyMiles login form: what was typed, and the validation flags the view model keeps. Some
 * screens read a field under another name: userName is smNumber, keepLoggedIn is rememberMe,
 * isBiometricChecked is biometric, lastNameVisible is requiresLastName, and showGuestOptions and
 * showLoyaltyPromo are showLinks.
 */
class LoginFormSection {
    val smNumber = MutableLiveData("")
    val password = MutableLiveData("")
    val lastName = MutableLiveData("")

    val isSmNumberValid: MutableState<Boolean> = mutableStateOf(false)
    val isPasswordValid: MutableState<Boolean> = mutableStateOf(false)

    /** Valid while no last name is required. */
    val isLastNameValid: MutableState<Boolean> = mutableStateOf(true)
    val requiresLastName: MutableState<Boolean> = mutableStateOf(false)

    val rememberMe: MutableState<Boolean> = mutableStateOf(true)
    val biometric: MutableState<Boolean> = mutableStateOf(false)
    val showLinks: MutableState<Boolean> = mutableStateOf(true)

    val userName get() = smNumber
    val keepLoggedIn get() = rememberMe
    val isBiometricChecked get() = biometric
    val showGuestOptions get() = showLinks

    fun lastNameVisible(): MutableState<Boolean> = requiresLastName

    fun showLoyaltyPromo(): MutableState<Boolean> = showLinks
}
