/*
 * Keeps a chat transcript for the UI. On creation it opens the chat through the repository, then
 * appends each message the repository emits to a state flow that screens observe. Sent text
 * appears only if the repository emits it.
 */
package com.cynorix.mobile.android.concierge.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cynorix.mobile.android.core.domain.concierge.repository.ChatMessage
import com.cynorix.mobile.android.core.domain.concierge.repository.ChatRepository

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ChatViewModel(private val repository: ChatRepository) : ViewModel() {

    private val messagesFlow = MutableStateFlow<List<ChatMessage>>(emptyList())
    val messages: StateFlow<List<ChatMessage>> = messagesFlow.asStateFlow()

    /**
     * Collection starts only after initiateChat returns. If that call throws, no messages are
     * collected.
     */
    init {
        viewModelScope.launch {
            repository.initiateChat()

            repository.chatMessages.collect {
                addMessage(it)
            }
        }
    }

    fun sendMessage(message: String) {
        viewModelScope.launch {
            // "  hi " is sent as "hi", and blank input is sent as an empty string.
            repository.sendMessage(message.trim())
        }
    }

    /**
     * Each append builds a new list, so collectors see a fresh value per message.
     */
    private fun addMessage(message: ChatMessage) {
        messagesFlow.update { currentList ->
            currentList + message
        }
    }
}
