/*
 * Holds preview content for the MFA screens, each stored as a `@Composable () -> Unit` value in an
 * object, so every lambda is built once when its object is first used. Each lambda renders one
 * view with fixed strings from `StringRes2` or sample data, and passes empty callbacks.
 */
package com.cynorix.mobile.android.authentication.view.composables

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.android.core.domain.authentication.model.Device
import strings.StringRes2

/**
 * Passes an empty trailing lambda, so taps in this preview do nothing.
 */
object MfaErrorViewSingletons {
    val errorViewPreview: @Composable () -> Unit = {
        MfaErrorView {}
    }
}

object MfaFailureViewSingletons {
    val failureViewPreview: @Composable () -> Unit = {
        // First parameter is left at its default
        MfaFailureContent(onRetryClick = {})
    }
}

object MfaPushNotificationVerificationViewSingletons {
    val errorMessagePreview: @Composable () -> Unit = {
        MfaErrorMessage(stringResource(StringRes2.pushErrorMessage))
    }

    val verifiedSuccessPreview: @Composable () -> Unit = {
        MFAVerifiedSuccessView(stringResource(StringRes2.verifiedMessage), true)
    }

    val failurePreview: @Composable () -> Unit = {
        MfaFailureView(
            stringResource(StringRes2.failureTitle),
            stringResource(StringRes2.failureMessage)
        )
    }

    /**
     * Calls the view with no arguments, so it renders entirely from its parameter defaults.
     */
    val verificationViewPreview: @Composable () -> Unit = {
        MfaPushNotificationVerificationView()
    }
}

object MfaSelectVerificationMethodViewSingletons {
    /**
     * Keeps the last tapped device's type in remembered state and shows it in a `Text` below the
     * list, so tapping the `Email` entry displays `Email` and a null type shows `null`; the three
     * sample devices cover SMS, a suggested email and a mobile device with a friendly name.
     */
    val selectPreview1: @Composable () -> Unit = {
        var str by remember { mutableStateOf("") }
        val deviceList = listOf(
            Device("123", "SMS", "+15555550123"),
            Device(
                identifier = "1234", type = "Email", obscuredProviderValue = "a****@mail.example",
                isSuggested = true
            ),
            Device(identifier = "12345", type = "MOBILE", friendlyName = "Pixel 5")
        )
        
        MfaSelectVerificationMethodView(devices = deviceList,
            onDeviceClick = { device -> str = device.type ?: "null" }, // Handle null with a default
            onConfirmClick = {})
        
        Text(text = str)
    }
}
