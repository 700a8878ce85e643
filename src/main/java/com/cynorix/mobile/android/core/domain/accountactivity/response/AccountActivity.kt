package com.cynorix.mobile.android.core.domain.accountactivity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** One activity of the member's account: a flight or a partner purchase and what it earned. */
@Keep
data class AccountActivity(
    @Expose val activityTypeCode: String? = null,
    @Expose val activityLocalDate: String? = null,
    @Expose val organizationCode: String? = null,
    @Expose val organizationCategoryCode: String? = null,
    @Expose val airActivityRecord: AirActivityRecord? = null,
    @Expose val nonAirActivityRecord: NonAirActivityRecord? = null,
    @Expose val activityRewards: List<ActivityReward>? = null,
    @Expose val totalActivityRewards: List<TotalActivityReward>? = null,
)
