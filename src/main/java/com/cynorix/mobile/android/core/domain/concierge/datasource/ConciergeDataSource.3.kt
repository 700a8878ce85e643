package com.cynorix.mobile.android.core.domain.concierge.datasource

import com.cynorix.mobile.dorlefen.makeRequest
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.concierge.ConciergeConfigValuesAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConciergeConnectionInitializeAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConciergeWarmUpAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConversationFeedbackAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.ConversationSendMessageAirlineRequest
import com.cynorix.mobile.android.core.domain.concierge.response.AssistWarmUpResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeConfigValuesResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeConnectionInitializeResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationFeedbackResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationSendMessageResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every method suspends and returns an ApiResult holding either the typed response or a
 * NetworkError, so callers can start these from the main thread.
 */
class ConciergeDataSource {
    suspend fun initiateAssistWarmUp(conciergeWarmUpAirlineRequest: ConciergeWarmUpAirlineRequest): ApiResult<AssistWarmUpResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            // The request runs inside withContext(Dispatchers.IO), so a blocking network call
            // never ties up the caller's dispatcher. Each method repeats the same wrapping.
            makeRequest<AssistWarmUpResponse>(conciergeWarmUpAirlineRequest)
        }

    /**
     * Unlike the other methods, this one builds its own request from the conversation id instead
     * of taking a prebuilt one.
     */
    suspend fun retrieveConfigValues(conversationId: String): ApiResult<ConciergeConfigValuesResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            makeRequest<ConciergeConfigValuesResponse>(ConciergeConfigValuesAirlineRequest(conversationId))
        }

    suspend fun sendConversationFeedback(conversationFeedbackAirlineRequest: ConversationFeedbackAirlineRequest): ApiResult<ConversationFeedbackResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            makeRequest<ConversationFeedbackResponse>(conversationFeedbackAirlineRequest)
        }

    suspend fun sendConversationUserMessage(conversationSendMessageAirlineRequest: ConversationSendMessageAirlineRequest): ApiResult<ConversationSendMessageResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            makeRequest<ConversationSendMessageResponse>(conversationSendMessageAirlineRequest)
        }

    suspend fun startConnectionInitializeRequest(conciergeConnectionInitializeAirlineRequest: ConciergeConnectionInitializeAirlineRequest): ApiResult<ConciergeConnectionInitializeResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            makeRequest<ConciergeConnectionInitializeResponse>(conciergeConnectionInitializeAirlineRequest)
        }
}
