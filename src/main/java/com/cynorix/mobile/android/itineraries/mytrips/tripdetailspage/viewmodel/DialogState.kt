/*
 * Bundles a dialog's buttons, title and body with one AlertDialogModel, which the dialog getter
 * exposes; showDialog and hideDialog call show and dismiss on that same model.
 */
package com.cynorix.mobile.android.itineraries.mytrips.tripdetailspage.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

class DialogState(
    val buttons: List<DialogButton>,
    private val title: Int,
    private val body: String? = null
) {
    private val dialogState = AlertDialogModel()

    val titleState: MutableState<Int> = mutableStateOf(title)
    /**
     * A null body becomes an empty string, so this state never holds null.
     */
    val bodyState: MutableState<String> = mutableStateOf(body?:"")

    val dialog: AlertDialogModel
        get() = dialogState

    fun showDialog() {
        dialogState.show()
    }

    fun hideDialog() {
        dialogState.dismiss()
    }
}
