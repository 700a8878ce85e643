package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Progress towards one Medallion threshold. */
@Keep
data class LoyaltyMemberThreshold(
    @Expose val balanceAmount: Int?,
    @Expose val percentCompleteNumber: String?,
    @Expose val percentRemainingNumber: String?,
    @Expose val remainderAmount: Int?,
    @Expose val rolloverAmount: Int?,
    @Expose val thresholdAchievedLocalDate: String?,
    @Expose val thresholdAmount: Int?,
    @Expose val thresholdMet: Boolean?,
    @Expose val thresholdTypeCode: String?,
    @Expose val thresholdTypeDescription: String?,
)
