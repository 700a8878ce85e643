/*
 * Shows a one-button alert dialog with a title, a message and a primary action, plus previews that
 * render it using string resources. The dialog's model is created once for each title and shown at
 * once. The button dismisses the model and then runs the caller's click handler.
 */
package com.cynorix.mobile.android.basemodule.flydeltaui.dialog

import android.content.res.Configuration
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import com.cynorix.mobile.library.compose.composables.elements.PageView
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.buttonSection
import com.cynorix.mobile.library.compose.dialogs.AlertDialog
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

import resources.StringIds

@Composable
fun CustomAlertDialog(
    title: String,
    message: String,
    primaryButtonText: String,
    primaryButtonOnClick: () -> Unit = {}
) {
    // The model is remembered with title as its key, so it survives recomposition. A new title
    // builds a fresh model that is shown again, while changes to message or button text reuse the
    // current model.
    val alertDialogModel = remember(title) {
        AlertDialogModel(
            isEventTriggered = false,
            title = title
        ).apply { show() }
    }

    AlertDialog(model = alertDialogModel) {
        Column(modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment =  Alignment.Start) {
            Text(text = message)

            buttonSection {
                // The click first dismisses the model and then calls primaryButtonOnClick, so the
                // caller's handler runs after the dialog is told to close. The default handler
                // does nothing.
                PrimaryButton(
                    text = primaryButtonText,
                    onClick = {
                        alertDialogModel.dismiss()
                        primaryButtonOnClick()
                    }
                )
            }

        }
    }
}

@Composable
private fun CustomAlertDialogPreview() {
    // Wraps the dialog in PageView with the default no-op button handler.
    PageView {
        CustomAlertDialog(
            title = stringResource(id = StringIds.alert_dialog_title),
            message = stringResource(id = StringIds.alert_dialog_message),
            primaryButtonText = stringResource(id = StringIds.ok_btn_title)
        )
    }
}

/**
 * Same content as the preview above, rendered in night UI mode.
 */
@ExperimentalAnimationApi
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun CustomAlertDialogDarkModePreview() {
    PageView {
        CustomAlertDialog(
            title = stringResource(id = StringIds.alert_dialog_title),
            message = stringResource(id = StringIds.alert_dialog_message),
            primaryButtonText = stringResource(id = StringIds.ok_btn_title)
        )
    }
}
