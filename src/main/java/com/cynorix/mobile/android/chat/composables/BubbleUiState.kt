package com.cynorix.mobile.android.chat.composables

/**
 * What one chat bubble shows: plain text, a list-picker answer (the chosen option, its
 * description and the options offered), or the error form of either.
 */
sealed class BubbleUiState {
    data class Text(val text: String) : BubbleUiState()

    data class Error(val text: String) : BubbleUiState()

    data class ListPicker(
        val selection: String,
        val description: String,
        val options: List<String> = emptyList()
    ) : BubbleUiState()

    data class ErrorListPicker(
        val selection: String,
        val description: String,
        val options: List<String> = emptyList()
    ) : BubbleUiState()
}
