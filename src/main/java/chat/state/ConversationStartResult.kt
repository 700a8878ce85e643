/*
 * Models a conversation start as idle, as success carrying the conversation id and start time, or
 * as an error.
 */
package chat.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError

sealed class ConversationStartResult {
    object ConversationStartIdle : ConversationStartResult()
    data class Success(val conversationId: String, val conversationStartTime: String) :
        ConversationStartResult()

    data class Error(val error: NetworkError?) : ConversationStartResult()
}
