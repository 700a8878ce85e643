/*
 * Same steps as BiometricDismissAction1: close the dialog, set loading to false, then run the
 * button's action.
 */
package com.cynorix.mobile.android.oauth.view.composables

import com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel
import app.dialog2.DialogButton
import app.dialog2.DialogState

internal class BiometricDismissAction2(
    private val dialog: DialogState,
    private val viewModel: LoginViewModel,
    private val alertDialogButton: DialogButton
) : () -> Unit {
    override fun invoke() {
        dialog.close()
        viewModel.setLoading(false)
        // Runs last, after the dialog is closed and loading is off; a null action is ignored.
        alertDialogButton.action?.invoke()
    }
}
