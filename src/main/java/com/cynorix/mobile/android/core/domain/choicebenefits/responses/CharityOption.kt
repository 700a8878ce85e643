package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A charity a benefit can be donated to.
 */
@Keep
data class CharityOption(
    @field:Expose val code: String = "",
    @field:Expose val name: String = "",
)
