/*
 * Names the page and cache key for a search criteria request.
 */
package com.cynorix.mobile.android.core.domain.booking.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class SearchCriteriaRequest(
    @Expose val pageName: String,
    @Expose val cacheKey: String,
)
