package com.cynorix.mobile.android.core.domain.nextgenskymiles.response

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** Balances the member will earn from flights already booked. */
@Keep
data class NextGenFutureActivitiesResponse(
    @Expose val totalFutureBalances: List<LoyaltyBalance>? = null,
)
