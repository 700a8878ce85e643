/*
 * Carries the nested error's code, message and header as strings, each null unless the reply
 * supplies it.
 */
package com.cynorix.mobile.android.core.domain.aclirop.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class IropProtectionErrorDetails(
    @Expose
    val code: String? = null,
    @Expose
    val message: String? = null,
    @Expose
    val header: String? = null
)
