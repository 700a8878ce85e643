package com.cynorix.mobile.android.login

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

/**
 * Data class to keep all the new login form fields in one place
 */
data class LoginScreenForm(
    val username: MutableLiveData<String> = MutableLiveData(""),
    val password: MutableLiveData<String> = MutableLiveData(""),
    val lastname: MutableLiveData<String> = MutableLiveData(""),

    val usernameValid: MutableState<Boolean> = mutableStateOf(false),
    val passwordValid: MutableState<Boolean> = mutableStateOf(false),
    val lastnameValid: MutableState<Boolean> = mutableStateOf(false),

    val biometricsChecked: MutableState<Boolean> = mutableStateOf(false),
    val rememberMeChecked: MutableState<Boolean> = mutableStateOf(true),

    val showLastName: MutableState<Boolean> = mutableStateOf(false),
    val showLinks: MutableState<Boolean> = mutableStateOf(true),
)
