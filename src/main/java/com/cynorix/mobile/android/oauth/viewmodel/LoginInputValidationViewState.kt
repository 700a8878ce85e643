/*
 * Three per-field control states for the login form; each field starts as ControlState.NORMAL
 * unless a value is given.
 */
package com.cynorix.mobile.android.oauth.viewmodel

import com.cynorix.mobile.library.compose.definitions.controls.ControlState

data class LoginInputValidationViewState(
    val userNameValidationState: ControlState = ControlState.NORMAL,
    val passwordValidationState: ControlState = ControlState.NORMAL,
    val lastNameValidationState: ControlState = ControlState.NORMAL,
)
