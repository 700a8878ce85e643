/*
 * Wraps a single nullable gate identifier, mapped by Gson through @Expose and kept through code
 * shrinking by @Keep.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class GateInfo(
    @Expose
    val identifier: String?
)
