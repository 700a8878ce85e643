/*
 * Feedback outcome: success wraps the returned ConversationFeedback, and error holds a
 * NetworkError that may be null.
 */
package chat.state

import com.cynorix.mobile.android.core.domain.assist.model.ConversationFeedback
import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class FeedbackResult {
    data class Success(val messageFeedback: ConversationFeedback) : FeedbackResult()

    data class Error(val error: NetworkError?) : FeedbackResult()
}
