package app.dialog2

import androidx.compose.runtime.mutableStateOf
import resources.StringIds
import com.cynorix.mobile.library.compose.dialogs.AlertDialogModel

class DialogState (val buttons: List<DialogButton>, private val title: Int, private val body: Int?) {
    /**
     * Starts hidden; the private setter stops outside code from swapping in another model.
     */
    var dialogState = AlertDialogModel(false)
        private set
    val titleState = mutableStateOf(title)
    // Falls back to the default body text when no body is given
    val bodyState = mutableStateOf(body ?: StringIds.default_body)

    fun open() {
        dialogState.show()
    }

    fun close() {
        dialogState.dismiss()
    }
}
