/*
 * Request body for an Assist warm-up call that carries only a query.
 */
package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AssistWarmUpRequest(
    @Expose val query: String,
)
