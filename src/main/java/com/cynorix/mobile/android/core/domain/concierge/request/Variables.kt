/*
 * Reports consent for Gson; consentReceived is true when no value is passed.
 */
package com.cynorix.mobile.android.core.domain.concierge.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class Variables(
    @Expose val consentReceived: Boolean = true
)
