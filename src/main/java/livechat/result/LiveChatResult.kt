/*
 * Outcome of a live chat call: a possibly null response or network error, branchable exhaustively
 * with when.
 */
package livechat.result

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.livechat.response.LiveChatResponse

sealed class LiveChatResult {
    data class Success(private val liveChatResponse: LiveChatResponse?) : LiveChatResult() {
        /**
         * Overrides the generated toString, printing SuccessResponse instead of Success.
         */
        override fun toString(): String {
            return "SuccessResponse(liveChatResponse=$liveChatResponse)"
        }
    }

    data class Error(val error: NetworkError?) : LiveChatResult()
}
