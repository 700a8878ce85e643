/*
 * Draws the single button of an error dialog, with its label taken from a string resource.
 * Pressing it dismisses the dialog model and then runs the given callback.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel
import resources.StringIds

@Composable
internal fun ErrorDialogButton(
    errorDialogModel: AlertDialogModel,
    onPnrResponseErrorDialogClicked: () -> Unit,
) {
    // ErrorDialogDismissAction wraps both arguments, which fixes the order: the dialog is
    // dismissed first, and the callback runs second.
    PrimaryButton(
        text = stringResource(StringIds.errorDialogButtonText),
        onClick = ErrorDialogDismissAction(errorDialogModel, onPnrResponseErrorDialogClicked),
    )
}
