package com.cynorix.mobile.android.core.domain.choicebenefits.requests

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Charity a donation benefit goes to.
 */
@Keep
data class Charity(
    @field:Expose val code: String = "",
)
