/*
 * Sends user feedback text for one response. The callback pairs the text with the captured
 * response's id and passes both to the conversation's feedback sender.
 */
package com.cynorix.mobile.android.assist.composables

import com.cynorix.mobile.android.assist.model.AssistConversationParameters
import com.cynorix.mobile.android.assist.model.AssistResponse

internal class SpeakAreaSuccessFeedbackCallback(
    private val conversationParameters: AssistConversationParameters,
    private val response: AssistResponse
) : (String) -> Unit {
    override fun invoke(feedback: String) {
        conversationParameters.sendFeedback().invoke(response.id(), feedback)
    }
}
