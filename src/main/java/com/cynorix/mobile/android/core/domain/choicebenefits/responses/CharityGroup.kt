package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A group of charities.
 */
@Keep
data class CharityGroup(
    @field:Expose val code: String = "",
    @field:Expose val name: String = "",
    @field:Expose val charities: List<CharityOption> = emptyList(),
)
