package com.cynorix.mobile.android.core.domain.assist

import com.cynorix.mobile.dorlefen.DorleFen
import com.cynorix.mobile.dorlefen.models.ApiResult
import com.cynorix.mobile.android.basemodule.network.models.NetworkError
import com.cynorix.mobile.android.core.domain.concierge.response.ConciergeConnectionInitializeResponse
import com.cynorix.mobile.android.core.domain.concierge.response.AssistInitialChipRecommendationResponse
import com.cynorix.mobile.android.core.domain.concierge.response.AssistWarmUpResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationFeedbackResponse
import com.cynorix.mobile.android.core.domain.concierge.response.ConversationSendMessageResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Data source for Assist service requests, built on top of DorleFen.
 *
 * ## Dispatcher usage
 * - All network operations run on [Dispatchers.IO]
 *
 * ## Response Models
 * - [AssistWarmUpResponse] - Response for warm-up endpoint
 * - [AssistInitialChipRecommendationResponse] - Response for chip recommendations
 * - [ConversationSendMessageResponse] - Response for sending messages
 * - [ConversationFeedbackResponse] - Response for feedback submission
 * - [ConciergeConnectionInitializeResponse] - Response for connection initialization
 */
class AssistDataSource {

    /**
     * Initiates warm up request for Assist.
     *
     * Runs on [Dispatchers.IO].
     *
     * @param assistWarmUpAirlineRequest Request to send
     * @return a successful result with [AssistWarmUpResponse], or a failed result with [NetworkError]
     */
    suspend fun initiateAssistWarmUp(
        assistWarmUpAirlineRequest: AssistWarmUpAirlineRequest
    ): ApiResult<AssistWarmUpResponse, NetworkError> =
        withContext(Dispatchers.IO) {
            // The result from DorleFen is returned as is, with no mapping, retry or logging
            // here, so callers handle each NetworkError failure themselves. Moving this call off
            // Dispatchers.IO would run the network work on the caller's dispatcher, which may be
            // the main thread.
            DorleFen.makeRequest(assistWarmUpAirlineRequest)
        }


    /**
     * Retrieves initial chip recommendations from Assist.
     *
     * Runs on [Dispatchers.IO].
     *
     * @param assistInitialChipRecommendationAirlineRequest Request to send
     * @return a successful result with [AssistInitialChipRecommendationResponse], or a failed result with [NetworkError]
     */
    suspend fun retrieveInitialChipRecommendation(
        assistInitialChipRecommendationAirlineRequest: AssistInitialChipRecommendationAirlineRequest
    ): ApiResult<AssistInitialChipRecommendationResponse, NetworkError> =
        withContext(
            context = Dispatchers.IO,
            block = {
                DorleFen.makeRequest(assistInitialChipRecommendationAirlineRequest)
            }
        )

    /**
     * Sends a question/message to Assist conversation endpoint.
     *
     * Runs on [Dispatchers.IO].
     *
     * @param conversationSendMessageAirlineRequest Request to send
     * @return a successful result with [ConversationSendMessageResponse], or a failed result with [NetworkError]
     */
    suspend fun sendConversationUserMessage(
        conversationSendMessageAirlineRequest: ConversationSendMessageAirlineRequest
    ): ApiResult<ConversationSendMessageResponse, NetworkError> =
        withContext(
            context = Dispatchers.IO,
            block = {
                DorleFen.makeRequest(conversationSendMessageAirlineRequest)
            }
        )

    /**
     * Submits feedback for a conversation response.
     *
     * Runs on [Dispatchers.IO].
     *
     * @param conversationFeedbackAirlineRequest Request to send
     * @return a successful result with [ConversationFeedbackResponse], or a failed result with [NetworkError]
     */
    suspend fun sendConversationFeedback(
        conversationFeedbackAirlineRequest: ConversationFeedbackAirlineRequest
    ): ApiResult<ConversationFeedbackResponse, NetworkError> = withContext(
        context = Dispatchers.IO,
        block = {
            DorleFen.makeRequest(conversationFeedbackAirlineRequest)
        }
    )

    /**
     * Starts connection initialization for Assist.
     *
     * Runs on [Dispatchers.IO].
     *
     * @param assistConnectionInitializeAirlineRequest Request to send
     * @return a successful result with [ConciergeConnectionInitializeResponse], or a failed result with [NetworkError]
     */
    suspend fun startConnectionInitializeRequest(
        assistConnectionInitializeAirlineRequest: AssistConnectionInitializeAirlineRequest
    ): ApiResult<ConciergeConnectionInitializeResponse, NetworkError> {
        // The block's type matches withContext's block parameter, a suspend extension on
        // CoroutineScope, so it can be passed by name. Creating it only captures the request.
        // Nothing is sent until withContext runs it on the IO dispatcher below.
        val conversationFeedbackAirlineRequestBlock: suspend CoroutineScope.() -> ApiResult<ConciergeConnectionInitializeResponse, NetworkError> =
            {
                DorleFen.makeRequest(assistConnectionInitializeAirlineRequest)
            }
        // The caller stays suspended until the request finishes, and gets the block's
        // AirlineResult back unchanged. If the calling coroutine is cancelled, withContext checks
        // for that when it returns and throws CancellationException instead of handing back a
        // result.
        return withContext(
            context = Dispatchers.IO,
            block = conversationFeedbackAirlineRequestBlock
        )
    }
}
