/*
 * Holds the device id for a warm-up, which may be null.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class AssistWarmUpVariables(
    @Expose val deviceId: String?
)
