package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Content of one benefit level (matched to the member's level by [eligiblePromotionCode]).
 */
@Keep
data class InnerChoiceBenefitLevel(
    @field:Expose val eligiblePromotionCode: String = "",
    @field:Expose val choiceBenefitsYear: String = "",
    @field:Expose val choiceBenefitHeaderContent: ChoiceBenefitHeaderContent = ChoiceBenefitHeaderContent(),
    @field:Expose val choices: List<ContentChoice> = emptyList(),
)
