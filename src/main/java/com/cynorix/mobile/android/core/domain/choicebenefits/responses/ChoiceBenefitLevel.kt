package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * One of the member's benefit levels for a year, with its picks and redeemed rewards.
 */
@Keep
data class ChoiceBenefitLevel(
    @field:Expose val tierLevelCode: String = "",
    @field:Expose val eligiblePromotionCode: String = "",
    @field:Expose val choiceBenefitYear: String = "",
    @field:Expose val choiceBenefitTitle: String = "",
    @field:Expose val choiceBenefitEndLocalDate: String = "",
    @field:Expose val totalPossibleNumberOfChoices: Int = 0,
    @field:Expose val totalNumberOfSelectedChoices: Int = 0,
    @field:Expose val totalRemainingNumberOfChoices: Int = 0,
    @field:Expose val choices: List<Choice> = emptyList(),
    @field:Expose val redeemedRewards: List<RedeemedReward>? = null,
)
