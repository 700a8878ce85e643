/*
 * Carries device, message and conversation ids with a feedback value for Gson; the optional
 * feedback text list stays null unless given.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.cynorix.mobile.android.core.domain.assist.model.ConversationFeedback
import com.google.gson.annotations.Expose

@Keep
data class FeedbackVariables(
    @Expose val deviceId: String,
    @Expose val messageId: String,
    @Expose val conversationId: String,
    @Expose val feedback: ConversationFeedback,
    @Expose val feedbackMessage: List<String>? = null
)
