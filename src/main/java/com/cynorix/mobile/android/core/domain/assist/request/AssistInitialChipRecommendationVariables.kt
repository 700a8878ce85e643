package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Variables for fetching initial chip recommendations for a conversation.
 */
@Keep
data class AssistInitialChipRecommendationVariables(
    @Expose val conversationId: String
)
