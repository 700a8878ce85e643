package com.cynorix.mobile.android.payment.airlinerequest

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/** The signed-in member's loyalty program code and number, sent with the eligible-FOP request. */
@Keep
data class SkyMilesDetails(
    @Expose val loyaltyProgramCode: String?,
    @Expose val loyaltyMemberId: String?
)
