/*
 * Wraps the single query string of an assistant warm-up request.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AssistWarmUpRequest(
    @Expose val query: String
)
