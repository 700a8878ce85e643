/*
 * Request body for starting an Assist connection: a query string plus its Variables, both marked
 * @Expose for Gson serialization.
 */
package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Constants for Assist request configuration
 */
private const val TRAVEL_CONTEXT = "Travel"
private const val SKYMILES_INFO_CONTEXT = "skymiles_info"

@Keep
data class AssistConnectionInitializeRequest(
    @Expose val query: String,
    @Expose val variables: Variables
)
