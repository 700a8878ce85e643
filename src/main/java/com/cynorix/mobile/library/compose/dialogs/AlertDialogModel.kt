package com.cynorix.mobile.library.compose.dialogs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.cynorix.mobile.library.compose.composables.icons.IconItem

/**
 * State of an [AlertDialog]: whether it shows, and its image, title, message and close-button label.
 * [isEventTriggered], [dialogTitle] and [messageText] are other names for [isOpen], title and
 * message.
 */
class AlertDialogModel @JvmOverloads constructor(
    isOpen: Boolean = false,
    title: String? = null,
    message: String? = null,
    dialogCloseLabel: String? = null,
    isEventTriggered: Boolean = isOpen,
    dialogTitle: String? = title,
    messageText: String? = message,
    val image: IconItem? = null
) {
    /** Whether the dialog shows; the composition follows it. */
    var isShowing by mutableStateOf(isEventTriggered)
        private set

    val title: String? = dialogTitle
    val message: String? = messageText
    val dialogCloseLabel: String? = dialogCloseLabel

    fun show() {
        isShowing = true
    }

    fun dismiss() {
        isShowing = false
    }

    fun dismissDialog() = dismiss()
}
