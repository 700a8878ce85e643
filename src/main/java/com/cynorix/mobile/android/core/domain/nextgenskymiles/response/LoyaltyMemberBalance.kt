package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The balances of one period of the member's loyalty program. */
@Keep
data class LoyaltyMemberBalance(
    @Expose val balanceStartLocalDate: String? = null,
    @Expose val loyaltyBalances: List<LoyaltyBalance>? = null,
)
