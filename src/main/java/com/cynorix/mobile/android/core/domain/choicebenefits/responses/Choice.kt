package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A benefit the member's level offers, with how many picks it has and takes.
 */
@Keep
data class Choice(
    @field:Expose val choiceCode: String = "",
    @field:Expose val eligible: Boolean = false,
    @field:Expose val promotions: List<Promotion> = emptyList(),
    @field:Expose val totalPossibleNumberOfChoices: Int = 0,
    @field:Expose val totalNumberOfSelectedChoices: Int = 0,
    @field:Expose val totalRemainingNumberOfChoices: Int = 0,
)
