/*
 * Click handler that dismisses the error dialog model and only then calls the supplied callback,
 * so the dialog is already closed when that callback runs.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

internal class ErrorDialogDismissAction(private val errorDialogModel: AlertDialogModel, private val onPnrResponseErrorDialogClicked: () -> Unit) :
    () -> Unit {
    override fun invoke() {
        errorDialogModel.dismiss()
        onPnrResponseErrorDialogClicked.invoke()
    }
}
