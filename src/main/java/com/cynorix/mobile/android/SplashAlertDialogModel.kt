/*
 * Pairs a splash dialog's string resource ids and two button callbacks with an AlertDialogModel,
 * which controls whether the dialog is visible.
 */
package com.cynorix.mobile.android

import androidx.annotation.StringRes
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

class SplashAlertDialogModel(
    @StringRes val message: Int,
    @StringRes val primaryButtonTitle: Int,
    @StringRes val secondaryButtonTitle: Int,
    val primaryButtonAction: () -> Unit,
    val secondaryButtonAction: () -> Unit,
    val alertDialogModel: AlertDialogModel
) {
    /**
     * Show and dismiss pass straight through to the wrapped model.
     */
    fun show() = alertDialogModel.show()

    fun dismiss() = alertDialogModel.dismiss()
}
