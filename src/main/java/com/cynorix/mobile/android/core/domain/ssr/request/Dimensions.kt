package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One wheelchair dimension.
 */
@Keep
data class Dimensions(
    @field:Expose val dimensionCode: DimensionType? = null,
    @field:Expose val measure: Measure? = null,
)
