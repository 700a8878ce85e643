package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Request for submitting conversation feedback to the Assist API
 */
@Keep
data class ConversationFeedbackRequest(
    @Expose val query: String,
    @Expose val variables: FeedbackVariables
)
