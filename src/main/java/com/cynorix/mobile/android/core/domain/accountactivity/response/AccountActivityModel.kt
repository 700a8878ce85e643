package com.cynorix.mobile.android.core.domain.accountactivity.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The member's SkyMiles account activity, pending and posted, with the counts the service gives. */
@Keep
data class AccountActivityModel(
    @Expose val pendingActivities: List<AccountActivity>? = null,
    @Expose val postedActivities: List<AccountActivity>? = null,
    @Expose val pendingActivityCount: Int? = null,
    @Expose val postedActivityCount: Int? = null,
)
