/*
 * Click handler for a dialog's primary button: invoke dismisses the given dialog model first, then
 * runs the supplied callback.
 */
package com.cynorix.mobile.android.tripsupport.views.composables

import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

internal class AlertDialogPrimaryClick(private val alertDialogModel: AlertDialogModel, private val primaryButtonOnClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        alertDialogModel.dismiss()
        primaryButtonOnClick.invoke()
    }
}
