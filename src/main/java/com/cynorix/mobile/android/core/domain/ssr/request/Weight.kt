package com.cynorix.mobile.android.core.domain.ssr.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Battery weight of a wheelchair in the unit named by [type].
 */
@Keep
data class Weight(
    @field:Expose val value: Int = 0,
    @field:Expose val type: String? = null,
)
