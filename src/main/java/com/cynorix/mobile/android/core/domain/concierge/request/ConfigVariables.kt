/*
 * Holds the conversation id that a config-values request carries.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class ConfigVariables(
    @Expose val conversationId: String
)
