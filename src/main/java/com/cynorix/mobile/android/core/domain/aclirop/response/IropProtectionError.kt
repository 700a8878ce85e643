/*
 * Models an error reply: an optional message plus nested details, both null when absent.
 */
package com.cynorix.mobile.android.core.domain.aclirop.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class IropProtectionError(
    @Expose
    val message: String? = null,
    @Expose
    val error: IropProtectionErrorDetails? = null
)
