/*
 * Tells a view to show a progress dialog with a string-resource message, or to hide it.
 */
package app.ui.progress

import androidx.annotation.StringRes

sealed class ProgressDialogState {
    data class DisplayProgressDialog(@StringRes val messageId: Int) : ProgressDialogState()
    object HideProgressDialog : ProgressDialogState()
}
