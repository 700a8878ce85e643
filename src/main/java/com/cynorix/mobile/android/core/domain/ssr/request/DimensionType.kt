package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Which wheelchair dimension a [Dimensions] entry gives: WIDTH, LENGTH or HEIGHT.
 */
@Keep
data class DimensionType(
    @field:Expose val code: String? = null,
)
