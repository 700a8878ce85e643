/*
 * Remembers an OTPVerificationStateHolder across recreation using its saver.
 */
package com.cynorix.mobile.android.authentication.stateholder

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
internal fun rememberOTPVerificationStateHolder(context: Context, otpTargets: OTPTargets, defaultOTPValue: String) =
    rememberSaveable(inputs = arrayOf(defaultOTPValue),
        saver = OTPVerificationStateHolder.saver) {
        OTPVerificationStateHolder(context, otpTargets, defaultOTPValue)
    }
