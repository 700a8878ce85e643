/*
 * Carries the error fields of a flight status reply; every field is nullable, so Gson leaves any
 * absent field null.
 */
package com.cynorix.mobile.android.basemodule.commons.models

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.Expose

@Keep
@StabilityInferred(parameters = 0)
data class FlightStatusError(
    @Expose
    val genericBackendFallback: String?,
    @Expose
    val code: String?,
    @Expose
    val description: String?,
    @Expose
    val inputParam: String?,
    @Expose
    val message: String?
)
