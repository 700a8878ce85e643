package com.cynorix.mobile.android.booking.seatmap.postpurchase.model.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The SkyMiles member paying with miles, with the codes the miles payment needs. */
@Keep
data class LoyaltyMember(
    @Expose val loyaltyMemberId: String?,
    @Expose val loyaltyProgramTierCode: String?,
    @Expose val partnerCode: String?,
    @Expose val productCode: String?,
    @Expose val locationCode: String?,
    @Expose val alternateAwardRuleCode: String?,
    @Expose val loyaltyBalance: LoyaltyBalance?
)

/** Miles held, miles left after this purchase, and whether the held miles fall short. */
@Keep
data class LoyaltyBalance(
    @Expose val availableMiles: Double?,
    @Expose val remainingMiles: Double?,
    @Expose val insufficientMiles: Boolean?
)
