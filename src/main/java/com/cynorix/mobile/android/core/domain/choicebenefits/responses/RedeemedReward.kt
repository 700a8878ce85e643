package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A promotion the member has already redeemed for a benefit, with the members it was gifted to.
 */
@Keep
data class RedeemedReward(
    @field:Expose val choiceCode: String = "",
    @field:Expose val promotionCode: String = "",
    @field:Expose val giftedTo: List<GiftRecipient>? = null,
)
