/*
 * Shows a one-time passcode inside an alert dialog, driven by an AlertDialogModel the caller owns.
 * The public entry reads the current value from a mutable state holder and hands a plain string to
 * a private popup. The popup stacks a header, an info text, the passcode in large spaced type, a
 * progress bar and an OK button. The OK button first asks the model to dismiss the dialog and then
 * runs the caller's click handler.
 */
package com.cynorix.mobile.android.profile.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.sp

import com.cynorix.mobile.android.profile.R
import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.ProgressBar
import com.cynorix.mobile.library.compose.composables.elements.TopAppBarConfig
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineDimens
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

@Composable
fun OneTimePasscodeDialogView(
    passcode: MutableState<String>,
    fillPercentage: Float,
    alertDialogModel: AlertDialogModel,
    onClick: () -> Unit
) {
    // Reading passcode.value inside the dialog content lambda means a change to the passcode state
    // recomposes the dialog content with the new code.
    AlertDialog(alertDialogModel) {
        OneTimePasscodeModelPopup(passcode.value, fillPercentage, alertDialogModel, onClick)
    }
}

@Composable
private fun OneTimePasscodeModelPopup(
    passcode: String,
    fillPercentage: Float,
    alertDialogModel: AlertDialogModel,
    onClick: () -> Unit
) {
    // The description is resolved here because stringResource is composable and the semantics
    // lambda below is not, so it cannot be called there.
    val description = stringResource(R.string.one_time_passcode_content_description)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                contentDescription = description
            },
        verticalArrangement = Arrangement.spacedBy(AirlineDimens.smallIconSize)

    ) {
        Text(
            stringResource(R.string.one_time_passcode_header),
            color = AirlineDimens.colors.primaryTextColor(),
            style = AirlineDimens.fonts.headlineStyle()
        )

        Text(
            stringResource(R.string.one_time_passcode_info),
            color = AirlineDimens.colors.primaryTextColor(),
            style = AirlineDimens.fonts.bodyStyle()
        )

        // The passcode is shown exactly as passed, with letter spacing from smallTextSize (6 sp)
        // to set each character apart.
        Text(
            text = passcode,
            color = AirlineDimens.colors.primaryTextColor(),
            style = AirlineDimens.fonts.displayStyle(),
            letterSpacing = smallTextSize,
        )

        ProgressBar(fillPercentage = fillPercentage, fillColor = AirlineDimens.colors.progressBarColor())

        buttonSection {
            // Dismissal is requested through the model before the caller's handler runs, so the
            // handler always follows a dismiss call.
            PrimaryButton(
                stringResource(R.string.ok_alert_button_text),
                onClick = {
                    alertDialogModel.dismiss()
                    onClick()
                }
            )
        }
    }
}

@Composable
private fun OneTimePasscodeModelPreview() {
    PageView(model = TopAppBarConfig(darkEnabled = true)) {
    }
}

// Letter spacing between the passcode characters
private val smallTextSize = 6.0.sp
