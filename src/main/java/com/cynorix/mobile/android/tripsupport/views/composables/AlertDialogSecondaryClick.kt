/*
 * Click handler for a dialog's secondary button: invoke dismisses the dialog model, then runs the
 * caller's callback.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

internal class AlertDialogSecondaryClick(private val alertDialogModel: AlertDialogModel, private val secondaryButtonOnClick: (() -> Unit)) : () -> Unit {
    override fun invoke() {
        alertDialogModel.dismiss()
        secondaryButtonOnClick.invoke()
    }
}
