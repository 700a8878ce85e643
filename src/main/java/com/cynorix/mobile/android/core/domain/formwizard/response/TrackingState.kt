/*
 * Carries one page string, parsed by Gson, for form wizard tracking.
 */
package com.cynorix.mobile.android.core.domain.formwizard.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class TrackingState(
    @Expose val page: String,
)
