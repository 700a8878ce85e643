package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A length in the unit named by [type].
 */
@Keep
data class Measure(
    @field:Expose val value: Int = 0,
    @field:Expose val type: String? = null,
)
