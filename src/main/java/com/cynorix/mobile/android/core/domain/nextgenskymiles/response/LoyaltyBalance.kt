package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One balance of the member (MQDs, rollover, …) and its state. */
@Keep
data class LoyaltyBalance(
    @Expose val balanceTypeCode: String? = null,
    @Expose val balanceTypeDescription: String? = null,
    @Expose val balanceAmount: Int? = null,
)
