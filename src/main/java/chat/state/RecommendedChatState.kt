package chat.state

import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.concierge.model.AssistantMessagesModel
import com.cynorix.mobile.android.concierge.model.RecommendedChatResponseModel

sealed class RecommendedChatState {
    object RecommendedChatIdle : RecommendedChatState()
    data class RecommendedChatSuccess(val response: AssistantMessagesModel) : RecommendedChatState()

    /**
     * error may be null. recommendedChatResponse defaults to null, so a RecommendedChatError can still carry
     * recommendation responses when they are given.
     */
    data class RecommendedChatError(
        val error: NetworkError?,
        val recommendedChatResponse: List<RecommendedChatResponseModel>? = null
    ) : RecommendedChatState()
}
