package com.cynorix.mobile.android.core.domain.accountactivity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

@Keep
data class MileageReward(
    @Expose val balanceTypeCode: String? = null,
    @Expose val balanceAmt: Int = 0,
)
