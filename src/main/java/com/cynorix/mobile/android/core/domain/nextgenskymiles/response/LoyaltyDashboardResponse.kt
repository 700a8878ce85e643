package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * The member's loyalty dashboard: last year's and this year's Medallion Qualifying Dollars by
 * category, for the given SkyMiles number.
 */
@Keep
data class LoyaltyDashboardResponse(
    @Expose val previousYearDashboard: List<Dashboard>? = null,
    @Expose val currentYearDashboard: List<Dashboard>? = null,
    @Expose val loyaltyMemberId: String? = null,
)
