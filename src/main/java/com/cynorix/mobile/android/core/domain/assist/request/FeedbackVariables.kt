/*
 * Carries the device, message and conversation ids plus a feedback value as request variables,
 * with each field marked for Gson exposure.
 */
package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep

import com.cynorix.mobile.android.core.domain.assist.model.ConversationFeedback
import com.google.gson.annotations.Expose

@Keep
data class FeedbackVariables(
    @Expose
    val deviceId: String,
    @Expose
    val messageId: String,
    @Expose
    val conversationId: String,
    @Expose
    val feedback: ConversationFeedback,
)
