/*
 * Pairs a query string with FeedbackVariables for a conversation feedback request.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConversationFeedbackRequest(
    @Expose val query: String,
    @Expose val variables: FeedbackVariables
)
