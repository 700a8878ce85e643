package com.cynorix.mobile.android.assist.states

import com.cynorix.mobile.android.assist.model.AssistResponse

/**
 * One slot of the Assist chat: waiting for the reply, the reply, or a failed reply (which may still
 * carry recommendations to show).
 */
sealed class AssistConversationViewState {
    object ConversationLoading : AssistConversationViewState()
    data class Success(val messageModel: AssistResponse) : AssistConversationViewState()
    data class Error(val recommendations: List<String>?) : AssistConversationViewState()
}
