package com.cynorix.mobile.android.core.commons.oauth

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Claims absent from the token leave mdc and mid null.
 */
@Keep
data class Payload(
    // Member FFP MDC Code
    @Expose val mdc: Int? = null,
    // Mobile Identifier
    @Expose val mid: String? = null,
    // Expires
    @Expose val exp: Long
)
