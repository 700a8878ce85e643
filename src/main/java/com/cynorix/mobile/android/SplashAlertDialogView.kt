/*
 * Renders a SplashAlertDialogModel as a dialog. The wrapped AlertDialogModel decides whether it is
 * visible, and the body shows the message section above a primary and a secondary button. Each
 * button first dismisses the dialog through the model, then runs its own callback. A private
 * preview builds a sample model with empty callbacks and shows it inside the app theme.
 */
package com.cynorix.mobile.android

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource

import com.cynorix.mobile.library.compose.composables.elements.PageSectionView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.definitions.theme.AirlineTheme
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

@Composable
fun SplashAlertDialogView(splashAlertDialogModel: SplashAlertDialogModel) {
    // The content lambda is the dialog body; whether it appears at all is decided by the
    // alertDialogModel passed in.
    AlertDialog(alertDialogModel = splashAlertDialogModel.alertDialogModel) {
        SplashScreenPopup(splashAlertDialogModel)
    }
}

@Composable
private fun SplashScreenPopup(splashAlertDialogModel: SplashAlertDialogModel) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        PageSectionView {
            Text(text = stringResource(id = splashAlertDialogModel.message))
        }

        buttonSection {
            // Dismissing before invoking the action means the callback always runs after the
            // dialog has been asked to close, for both buttons.
            PrimaryButton(
                text = stringResource(id = splashAlertDialogModel.primaryButtonTitle),
                onClick = {
                    splashAlertDialogModel.dismiss()
                    splashAlertDialogModel.primaryButtonAction.invoke()
                }
            )

            SecondaryButton(
                text = stringResource(id = splashAlertDialogModel.secondaryButtonTitle),
                onClick = {
                    splashAlertDialogModel.dismiss()
                    splashAlertDialogModel.secondaryButtonAction.invoke()
                }
            )
        }
    }
}

@Composable
private fun SplashScreenAlertDialogPreview() {
    // SplashScreenPopup takes its text from the splash model's message id, not from this
    // messageText.
    val alertDialogModel = AlertDialogModel(false, messageText = stringResource(id = R.string.accessibility_text_info_cross))
    val splashAlertDialogModel = SplashAlertDialogModel(
        message = R.string.secure_your_account_title,
        primaryButtonTitle = R.string.setup_opt_message,
        secondaryButtonTitle = R.string.safe_browsing,
        primaryButtonAction = {},
        secondaryButtonAction = {},
        alertDialogModel = alertDialogModel
    )

    AirlineTheme {
        // show() is called directly during composition so that the preview renders the dialog in
        // its open state.
        splashAlertDialogModel.show()
        SplashAlertDialogView(splashAlertDialogModel = splashAlertDialogModel)
    }
}
