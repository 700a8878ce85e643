/*
 * Declares the chat operations, the consent requirement and the observable message and thinking
 * streams that callers use, on top of WebSocketTestHelper.
 */
package com.cynorix.mobile.android.core.domain.concierge.repository

import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface ChatRepository : WebSocketTestHelper {
    // User interaction
    suspend fun sendMessage(message: String)

    suspend fun initiateChat()

    suspend fun sendFeedback()

    val isConsentRequired: Consent

    val chatMessages: SharedFlow<ChatMessage>

    /**
     * A StateFlow always holds a current value, so a new collector gets the latest thinking flag
     * at once.
     */
    val isThinking: StateFlow<Boolean>
    suspend fun resetForRelaunch()
}
