package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import biometric.BiometricSettingCallback
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme

/**
 * Asks whether to turn biometric sign-in off. The disable button turns it off; the cancel button and a tap
 * outside keep it on. Either way the callback gets the resulting setting (and closes the dialog).
 */
@Composable
fun BiometricDisableConfirmationView(
    disableConfirmationTitle: String,
    disableConfirmationMsg: String,
    cancelBtnLabel: String,
    disableBtnLabel: String,
    callback: BiometricSettingCallback
) = AirlineTheme {
    AlertDialog(
        onDismissRequest = { callback.updateBiometricSetting(true) },
        backgroundColor = AirlineDimens.colors.background, contentColor = AirlineDimens.colors.textColor,
        title = { Text(disableConfirmationTitle) },
        text = { Text(disableConfirmationMsg) },
        confirmButton = {
            TextButton(onClick = { callback.updateBiometricSetting(false) }, colors = ButtonDefaults.textButtonColors(contentColor = AirlineDimens.colors.link)) { Text(disableBtnLabel) }
        },
        dismissButton = {
            TextButton(onClick = { callback.updateBiometricSetting(true) }, colors = ButtonDefaults.textButtonColors(contentColor = AirlineDimens.colors.link)) { Text(cancelBtnLabel) }
        }
    )
}
