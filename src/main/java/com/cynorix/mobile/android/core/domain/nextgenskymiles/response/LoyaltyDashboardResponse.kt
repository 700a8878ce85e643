package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The member's loyalty dashboard: this year's Medallion Qualifying Dollars by category. */
@Keep
data class LoyaltyDashboardResponse(
    @Expose val currentYearDashboard: List<Dashboard>? = null,
)
