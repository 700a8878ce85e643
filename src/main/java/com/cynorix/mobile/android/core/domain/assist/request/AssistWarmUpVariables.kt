/*
 * Gson variables for a warm-up call, where deviceId may be null.
 */
package com.cynorix.mobile.android.core.domain.assist.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AssistWarmUpVariables(
    @Expose val deviceId: String?,
)
