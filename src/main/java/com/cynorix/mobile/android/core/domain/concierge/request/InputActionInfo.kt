/*
 * Pairs an action with its status and optional encoded data, null unless given.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class InputActionInfo(
    @Expose val action: ActionType,
    @Expose val status: ActionStatus,
    @Expose val encodedData: String? = null
)
