package com.cynorix.mobile.android.core.domain.choicebenefits.responses

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * A member a redeemed reward was gifted to: name and loyalty number, as the gift form shows them
 * again.
 */
@Keep
data class GiftRecipient(
    @field:Expose val personName: PersonName = PersonName(),
    @field:Expose val loyaltyMemberId: String = "",
)
