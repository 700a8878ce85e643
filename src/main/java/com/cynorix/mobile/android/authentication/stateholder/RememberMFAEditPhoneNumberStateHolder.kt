/*
 * Creates or restores an MFAEditPhoneNumberStateHolder in composition through rememberSaveable and
 * the holder's saver. The JvmName places this top-level function in a JVM class called
 * MFAEditPhoneNumberStateHolderKt.
 */
@file:JvmName("MFAEditPhoneNumberStateHolderKt")

package com.cynorix.mobile.android.authentication.stateholder

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.cynorix.mobile.library.compose.definitions.controls.ControlState

import resources.StringRes2

/**
 * The four states are passed as inputs, so a different MutableState instance for any of them
 * discards the saved holder and builds a new one. Defaults are an empty number, the "United States
 * (+1)" label, enter_phone_number and NORMAL.
 */
@Composable
fun rememberMFAEditPhoneNumberStateHolder(
    phoneNumber: MutableState<String> = remember { mutableStateOf("") },
    countryCode: MutableState<String> = remember { mutableStateOf("United States (+1)") },
    phoneNumberError: MutableState<Int> = remember { mutableStateOf(StringRes2.enter_phone_number) },
    phoneNumberTextFieldState: MutableState<ControlState> = remember { mutableStateOf(ControlState.NORMAL) },
) =
    rememberSaveable(
        phoneNumber,
        countryCode,
        phoneNumberError,
        phoneNumberTextFieldState,
        saver = MFAEditPhoneNumberStateHolder.saver,
    ) {
        MFAEditPhoneNumberStateHolder(
            phoneNumber,
            countryCode,
            phoneNumberError,
            phoneNumberTextFieldState
        )
    }
