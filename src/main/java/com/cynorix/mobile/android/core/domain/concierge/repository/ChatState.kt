/*
 * Models the chat lifecycle as a sealed set of states, so a when over ChatState can be exhaustive.
 */
package com.cynorix.mobile.android.core.domain.concierge.repository

sealed class ChatState {
    object Idle : ChatState()

    object Initializing : ChatState()

    /**
     * Only this state carries the conversation's identity and start time.
     */
    data class Active(
        val conversationId: String,
        val conversationStartTime: String,
    ) : ChatState()

    object Reconnecting : ChatState()

    data class Error(val exception: Throwable) : ChatState()
}
