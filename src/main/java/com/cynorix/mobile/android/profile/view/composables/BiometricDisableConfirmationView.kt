package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import biometric.BiometricSettingCallback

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
) {
    AlertDialog(
        onDismissRequest = { callback.updateBiometricSetting(true) },
        title = { Text(disableConfirmationTitle) },
        text = { Text(disableConfirmationMsg) },
        confirmButton = {
            TextButton(onClick = { callback.updateBiometricSetting(false) }) { Text(disableBtnLabel) }
        },
        dismissButton = {
            TextButton(onClick = { callback.updateBiometricSetting(true) }) { Text(cancelBtnLabel) }
        }
    )
}
