/*
 * Pairs a query string with ConfigVariables, which carries the conversation id, for a
 * config-values request.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConciergeConfigValuesRequest(
    @Expose val query: String,
    @Expose val variables: ConfigVariables
)
