/*
 * Pairs a next-gen-message flag with one AlertDialogModel created per instance, and showDialog and
 * hideDialog forward to its show and dismiss.
 */
package com.cynorix.mobile.android.mydelta.skymiles.viewmodel

import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

class NextGenMessageDialogState(
    val isNextGenMessage: Boolean = false
) {
    val dialog = AlertDialogModel()

    fun showDialog() {
        dialog.show()
    }

    fun hideDialog() {
        dialog.dismiss()
    }

}
