/*
 * Lays out an alert dialog's action buttons: a primary button is always shown, and a secondary
 * button is shown only when both its label and its handler are supplied. Each button's click is
 * wrapped in a handler object that dismisses the dialog model before running the caller's
 * callback, so the dialog closes on either choice.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import androidx.compose.runtime.Composable
import com.cynorix.mobile.library.compose.composables.elements.buttons.PrimaryButton
import com.cynorix.mobile.library.compose.composables.elements.buttons.SecondaryButton
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

@Composable
internal fun AlertDialogButtons(
    primaryButtonText: String,
    secondaryButtonText: String?,
    secondaryButtonOnClick: (() -> Unit)?,
    alertDialogModel: AlertDialogModel,
    primaryButtonOnClick: () -> Unit,
) {
    PrimaryButton(
        text = primaryButtonText,
        onClick = AlertDialogPrimaryClick(alertDialogModel, primaryButtonOnClick),
    )

    // If the label or the handler is null, no secondary button is drawn, so a label passed without
    // a handler is quietly dropped.
    if (secondaryButtonText != null && secondaryButtonOnClick != null) {
        SecondaryButton(
            text = secondaryButtonText,
            onClick = AlertDialogSecondaryClick(alertDialogModel, secondaryButtonOnClick),
        )
    }
}
