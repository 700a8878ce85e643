package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A promotion a member can redeem for a benefit.
 */
@Keep
data class Promotion(
    @field:Expose val promotionCode: String = "",
    @field:Expose val promotionType: String = "",
    @field:Expose val needsAffiliations: Boolean = false,
    @field:Expose val affiliationTypeCode: String? = null,
    @field:Expose val totalChoicesUsedPerSelection: Int = 0,
    @field:Expose val giftable: Boolean = false,
    @field:Expose val giftSelectionNum: Int = 0,
)
