package com.cynorix.mobile.android.core.domain.accountactivity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** A reward of an activity and the balances it added. */
@Keep
data class ActivityReward(
    @Expose val rewardTypeCode: String? = null,
    @Expose val rewardDescription: String? = null,
    @Expose val postingLocalDate: String? = null,
    @Expose val mileageRewards: List<MileageReward>? = null,
)
