package com.cynorix.mobile.android.payment.model.request

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The loyalty award codes sent when a purchase is paid with miles. */
@Keep
data class LoyaltyRequest(
    @Expose val partnerCode: String? = null,
    @Expose val productCode: String? = null,
    @Expose val locationCode: String? = null,
    @Expose val alternateAwardRuleCode: String? = null
)
