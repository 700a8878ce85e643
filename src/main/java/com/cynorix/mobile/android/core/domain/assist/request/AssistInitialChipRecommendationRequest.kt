package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Request for fetching initial chip recommendations from the Assist API.
 */
@Keep
data class AssistInitialChipRecommendationRequest(
    @Expose val query: String,
    @Expose val variables: AssistInitialChipRecommendationVariables
)
