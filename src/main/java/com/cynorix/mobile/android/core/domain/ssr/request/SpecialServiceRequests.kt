package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One special service request (e.g. WCHC) with its status and, for wheelchairs, its size and weight.
 */
@Keep
data class SpecialServiceRequests(
    @field:Expose val specialServiceCode: String = "",
    @field:Expose val operStatusCode: String = "",
    @field:Expose val dimensions: List<Dimensions>? = null,
    @field:Expose val weight: Weight? = null,
)
