package com.cynorix.mobile.android.assist.states

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.assist.model.ConversationFeedback

/**
 * Result of sending thumbs up/down feedback for one Assist reply.
 */
sealed class FeedbackState {
    data class FeedbackSubmitted(val feedback: ConversationFeedback) : FeedbackState()
    data class FeedbackFailed(val error: NetworkError?) : FeedbackState()
}
