package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Request for sending a message to the Assist conversation.
 */
@Keep
data class ConversationSendMessageRequest(
    @Expose val query: String,
    @Expose val variables: SendMessageVariables
)
