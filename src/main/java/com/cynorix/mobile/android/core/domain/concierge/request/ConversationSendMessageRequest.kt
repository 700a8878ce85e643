/*
 * Pairs a query string with SendMessageVariables for a conversation send-message request.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConversationSendMessageRequest(
    @Expose val query: String,
    @Expose val variables: SendMessageVariables
)
