package com.cynorix.mobile.android.core.domain.accountactivity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** What an activity added to one balance in all. */
@Keep
data class TotalActivityReward(
    @Expose val balanceTypeCode: String? = null,
    @Expose val balanceAmount: Int? = null,
)
