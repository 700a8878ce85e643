/*
 * Pairs a query string with Variables for a connection-initialize request.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConciergeConnectionInitializeRequest(
    @Expose val query: String,
    @Expose val variables: Variables
)
