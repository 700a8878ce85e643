package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The charities offered for donation benefits.
 */
@Keep
data class CharityContent(
    @field:Expose val groups: List<CharityGroup> = emptyList(),
)
