package com.cynorix.mobile.android.payment.airlinerequest

import androidx.annotation.Keep
import com.google.gson.annotations.Expose

/**
 * Body of the retrieve-eligible-FOP call: "Y" with the member's details when signed in, "N"
 * with none otherwise.
 */
@Keep
data class RetrieveEligibleFormOfPaymentRequest(
    @Expose val skyMilesDetails: SkyMilesDetails?,
    @Expose val skyMilesIndicator: String
)
