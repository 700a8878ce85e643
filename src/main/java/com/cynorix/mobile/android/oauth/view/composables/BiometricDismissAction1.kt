/*
 * Callback for a dialog button that closes the dialog and clears the view model's loading state.
 */
package com.cynorix.mobile.android.oauth.view.composables

import com.cynorix.mobile.android.oauth.viewmodel.LoginViewModel
import app.dialog2.DialogButton
import app.dialog2.DialogState

internal class BiometricDismissAction1(
    private val dialog: DialogState,
    private val viewModel: LoginViewModel,
    private val alertDialogButton: DialogButton
) : () -> Unit {
    override fun invoke() {
        dialog.close()
        viewModel.setLoading(false)
        // Runs after the close and reset; a null action is skipped without affecting them.
        alertDialogButton.action?.invoke()
    }
}
