/*
 * Models the chat input as one of four sealed states; each keeps its strings private behind
 * getters, so a when over them can be exhaustive.
 */
package com.cynorix.mobile.android.chat.composables

sealed class ChatInputUiState {
    data class SimpleText(private val text: String): ChatInputUiState() {
        fun getText() = text
    }

    data class ErrorText(private val text: String): ChatInputUiState() {
        fun getText() = text
    }

    data class PickerUserInput(
        private val selection: String,
        private val description: String
    ): ChatInputUiState() {
        fun getSelection() = selection
        fun getDescription() = description
    }

    /**
     * Same fields as PickerUserInput, but a separate type for the error case.
     */
    data class ErrorListPicker(
        private val selection: String,
        private val description: String
    ): ChatInputUiState() {
        fun getSelection() = selection
        fun getDescription() = description
    }
}
